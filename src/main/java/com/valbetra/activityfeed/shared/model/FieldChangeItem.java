package com.valbetra.activityfeed.shared.model;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * This records one changed field of an activity. The old and new values are kept as text.
 */
@PersistenceCapable(detachable = "true")
public class FieldChangeItem implements Serializable {

    /** Class Serial Version UID. */
    private static final long serialVersionUID = 1L;

    /**
     * The id is assigned by the store's increment strategy when the item is persisted.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.INCREMENT)
    private Long id;

    /**
     * The store throws if this is null on persist. The no-argument constructor leaves it null, so
     * setField must be called before saving.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private FieldChangeName fieldChangeName;

    /** Used to identify the field that has changed. */
    @Persistent
    private String fieldDetailName;

    /** Used to identify the field that has changed. */
    @Persistent
    private String fieldDetailKey;

    /**
     * The values are stored as LONGVARCHAR, so they are not cut the way activity notes are.
     */
    @Persistent
    @Column(jdbcType = "LONGVARCHAR")
    private String originalValue = null;

    @Persistent
    @Column(jdbcType = "LONGVARCHAR")
    private String newValue = null;

    /* Needed for JDO */
    @SuppressWarnings("unused")
	FieldChangeItem() {}

    /**
     * Constructor
     * 
     * Use to set the name of the changed field.
     * 
     * @param fieldChangeName
     */
    public FieldChangeItem(FieldChangeName fieldChangeName) {
        this.fieldChangeName = fieldChangeName;
    }

    /**
     * Constructor
     * 
     * Use to set the name of the changed field, the original value and the
     * new value.
     * 
     * @param fieldChangeName
     * @param originalValue
     * @param newValue
     */
    public FieldChangeItem(FieldChangeName fieldChangeName, String originalValue, String newValue) {
        this.fieldChangeName = fieldChangeName;
        this.originalValue = originalValue;
        this.newValue = newValue;
    }

    /**
     * This reads fieldChangeName, despite the shorter accessor name.
     */
    public FieldChangeName getField() {
        return fieldChangeName;
    }

    public void setField(FieldChangeName fieldChangeName) {
        this.fieldChangeName = fieldChangeName;
    }

    public String getFieldDetailName() {
        return fieldDetailName;
    }

    public void setFieldDetailName(String fieldDetailName) {
        this.fieldDetailName = fieldDetailName;
    }

    public String getFieldDetailKey() {
        return fieldDetailKey;
    }

    public void setFieldDetailKey(String fieldDetailKey) {
        this.fieldDetailKey = fieldDetailKey;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    /**
     * Getter for id property
     * 
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * Is this FieldChangeItem describing a change (ie are both my original value
     * and my new value non-empty)
     */
    public boolean isChange() {
        // A null or empty value counts as absent. For example, "a" to "b" is a change only, "" to
        // "x" is an addition, and "x" to "" is a deletion. Null to null is both an addition and a
        // deletion, but not a change.
        return originalValue != null &&
               newValue != null &&
               !originalValue.isEmpty() &&
               !newValue.isEmpty();
    }

    /**
     * Check if this Item is an addition (ie: if my original value is null or
     * empty)
     */
    public boolean isAddition() {
        return originalValue == null || originalValue.isEmpty();
    }

    /**
     * Check if this Item is a deletion (ie: if my new value is null or empty)
     */
    public boolean isDeletion() {
        return newValue == null || newValue.isEmpty();
    }

}
