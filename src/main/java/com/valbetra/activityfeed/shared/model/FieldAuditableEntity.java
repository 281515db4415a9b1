package com.valbetra.activityfeed.shared.model;

/**
 * An auditable entity recorded as one field of its owner, under a field name taken from the entity
 * itself (see CaptureChanges#dynamicFieldName).
 */
public interface FieldAuditableEntity extends BaseAuditableEntity {

    /**
     * The key of the name the change is recorded under (the FieldChangeItem field detail name).
     */
    String getDynamicFieldNameKey();

    /**
     * The key of the entity the change refers to (the FieldChangeItem field detail key); null when
     * there is none.
     */
    default String getDynamicFieldKey() {
        return null;
    }
}
