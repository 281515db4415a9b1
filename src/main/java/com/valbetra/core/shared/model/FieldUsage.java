package com.valbetra.core.shared.model;

/**
 * Whether a constant of an enum (a field, column, type or method) is in use. Deprecated constants
 * are kept so that stored values naming them still resolve.
 */
public enum FieldUsage {

    /** In use and offered for new values. */
    ACTIVE,

    /** Still valid for stored values, but no longer offered for new ones. */
    INACTIVE,

    /** Not used at all. */
    UNUSED;

    /**
     * @return <code>true</code> if the constant is in use and offered for new values
     */
    public boolean isActive() {
        return this == ACTIVE;
    }

    /**
     * @return <code>true</code> if the constant may still be used, that is it is not unused
     */
    public boolean isAvailable() {
        return this != UNUSED;
    }
}
