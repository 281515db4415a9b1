package com.valbetra.activityfeed.shared.model;

/**
 * An entity whose changes are recorded in the activity feed: it names itself by a key and a name.
 */
public interface BaseAuditableEntity {

    /**
     * The key of the stored entity; null for one that has none of its own.
     */
    default String getEncodedKey() {
        return null;
    }

    /**
     * The key the entity's changes are recorded under; its encoded key unless it says otherwise.
     */
    default String getEntityKey() {
        return getEncodedKey();
    }

    /**
     * The name shown for the entity in its recorded changes.
     */
    String getEntityName();

    /**
     * Tells whether the given entity is the same one as this, as far as the audit goes: both have the
     * same, non-null entity key.
     */
    default boolean equalsForAudit(BaseAuditableEntity auditableEntity) {
        return auditableEntity != null && getEntityKey() != null
                && getEntityKey().equals(auditableEntity.getEntityKey());
    }
}
