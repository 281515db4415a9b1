package com.valbetra.core.shared.data;

/**
 * Tells whether a {@link DataField} can be shown as a list column.
 */
public enum DisplayingCapabilities {

    DISPLAYABLE,

    UNDISPLAYABLE,

    /**
     * No longer offered; stored configurations holding it drop it when they are read.
     */
    DEPRECATED;

    /**
     * @return true only for {@link #DISPLAYABLE}
     */
    public boolean isDisplayable() {
        return this == DISPLAYABLE;
    }
}
