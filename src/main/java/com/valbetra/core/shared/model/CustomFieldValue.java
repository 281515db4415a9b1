package com.valbetra.core.shared.model;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.helper.StringUtils;

import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class for custom field values
 * 
 */
@PersistenceCapable(detachable = "true")
public class CustomFieldValue implements SortedListEntry, FieldAuditableEntity, HasEncodedKey {

    private static final long serialVersionUID = 6494492551557627960L;

    public static final String CUSTOM_FIELD_ID = "customFieldID";

    public static final String CUSTOM_FIELD_SET_GROUP_INDEX = "customFieldSetGroupIndex";

    public static final String VALUE = "value";

    public static final String LINKED_ENTITY_KEY_VALUE = "linkedEntityKeyValue";

    // Serves as a missing entry in DB for customFieldSetGroupIndex
    public static Integer MISSING_SET_GROUP_INDEX = -1;

    ///
    /// Persistent fields
    ///////////////////////////////////////////////

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The ID of the parent entity for which this custom field value is defined.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String parentKey;

    /**
     * The ID of the template (custom field object) for which this custom field is defined.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String customFieldKey;

    /**
     * Not stored, so a value read from the store has no definition until setCustomField is called.
     * getEntityName and getDynamicFieldNameKey dereference it and fail while it is null.
     */
    @NotPersistent
    private CustomField customField;

    /**
     * The actual value bound to the field
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.CUSTOM_FIELD_VALUE)
    @SerializedName(VALUE)
    @Column(jdbcType = "VARCHAR", length = 2048)
    private String value;

    /**
     * The linked entity key value (id)
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "LINKEDENTITYKEYVALUE", jdbcType = "VARCHAR", length = 32)
    @SerializedName(LINKED_ENTITY_KEY_VALUE)
    private String linkedEntityKeyValue;

    /**
     * Held in memory only and left out of the copy constructor, so a copy starts with a null
     * selection key.
     */
    @NotPersistent
    private String selectionKey;

    /**
     * The linked entity summary details
     */
    @NotPersistent
    @CaptureChanges(field = FieldChangeName.AUDITABLE_CUSTOM_FIELD_VALUE, dynamicFieldName = true)
    private CustomFieldLinkedEntitySummary linkedEntityDetails;

    /**
     * Amount value.
     */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal amount = null;

    /**
     * Index in the list.
     */
    @Persistent
    private Integer indexInList = -1;

    /**
     * Kept in memory only and never stored, so every instance read from the store starts at false.
     */
    @NotPersistent
    private Boolean toBeDeleted = false;

    /**
     * Not stored. It is filled only through setCustomFieldId or the copy constructor, and
     * serialized under the name customFieldID.
     */
    @NotPersistent
    @SerializedName(CUSTOM_FIELD_ID)
    private String customFieldId;

    /**
     * Defaults to MISSING_SET_GROUP_INDEX (-1) rather than null. hasSetGroupIndex treats both -1
     * and null as no group. This field is part of equals and hashCode.
     */
    @Persistent
    private Integer customFieldSetGroupIndex = MISSING_SET_GROUP_INDEX;

    /**
     * A flag that indicates whether to skip the unique value validation.
     */
    @NotPersistent
    private Boolean skipUniqueValidation = false;

    public CustomFieldValue() {}

    /**
     * Copies the field references as they are, so the source and the copy share the definition,
     * summary and amount objects. The encoded key, selection key and skipUniqueValidation are not
     * copied. The copy has a null key, so the store generates a new one when it is persisted, and
     * skipUniqueValidation falls back to false.
     */
    public CustomFieldValue(final CustomFieldValue customFieldValue) {
        this.parentKey = customFieldValue.getParentKey();
        this.customFieldKey = customFieldValue.getCustomFieldKey();
        this.customField = customFieldValue.getCustomField();
        this.value = customFieldValue.getValue();
        this.linkedEntityKeyValue = customFieldValue.getLinkedEntityKeyValue();
        this.linkedEntityDetails = customFieldValue.getLinkedEntitySummary();
        this.amount = customFieldValue.getAmount();
        this.indexInList = customFieldValue.getIndexInList();
        this.toBeDeleted = customFieldValue.isToBeDeleted();
        this.customFieldId = customFieldValue.getCustomFieldId();
        this.customFieldSetGroupIndex = customFieldValue.getCustomFieldSetGroupIndex();
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }

    @Override
    /**
     * The key to the parent object that this custom object is linked to.
     */
    public String getParentKey() {
        return parentKey;
    }

    /**
     * The key to the parent object that this custom object is linked to.
     */
    @Override
    public void setParentKey(final String parentKey) {
        this.parentKey = parentKey;
    }

    /**
     * retrieve the field value
     */
    public String getValue() {
        return value;
    }

    /**
     * set the field value
     */
    public void setValue(final String value) {
        this.value = value;
    }

    /**
     * get the linked entity id for this custom field value
     */
    public String getLinkedEntityKeyValue() {
        return linkedEntityKeyValue;
    }

    /**
     * set the linked entity id for this custom field value
     */
    public void setLinkedEntityKeyValue(final String linkedEntityKeyValue) {
        this.linkedEntityKeyValue = linkedEntityKeyValue;
    }

    /**
     * sets a field that's only used with the linked entity to identify the selected cf
     * 
     * @param selectionKey the selection id
     */
    public void setSelectionKey(String selectionKey) {
        this.selectionKey = selectionKey;
    }

    /**
     * gets a field that's only used with the linked entity to identify the selected cf
     * 
     * @return the selection id
     */
    public String getSelectionKey() {
        return selectionKey;
    }

    /**
     * Returns the linked entity summary details.
     * 
     * @return the detailed summary.
     */
    public CustomFieldLinkedEntitySummary getLinkedEntitySummary() {
        return linkedEntityDetails;
    }

    /**
     * Sets the linked entity summary details.
     * 
     * @param linkedEntityDetails the details like ACCOUNT creator name, etc.
     */
    public void setLinkedEntitySummary(final CustomFieldLinkedEntitySummary linkedEntityDetails) {
        this.linkedEntityDetails = linkedEntityDetails;
    }

    /**
     * Retrieve the field value
     */
    public String getValue(final CustomFieldDataType dataType) {
        // A null type is rejected rather than guessed, because the type decides which of the two
        // columns holds the value.
        if (dataType == null) {
            throw new RuntimeException("Invalid custom field data type");
        }

        // when the custom field is a linked entity then we return the stored linked entity ID
        return dataType.isLinkedEntityTypeCustomField() ? linkedEntityKeyValue : value;
    }

    /**
     * Checks if the value is empty depending on data type.
     */
    public boolean isEmptyValue(final CustomFieldDataType dataType) {
        // Only the column chosen by the data type is checked; text in the other column is ignored.
        // A null type throws, as in getValue.
        return StringUtils.isEmpty(getValue(dataType));
    }

    /**
     * set the field value depending on the data type
     */
    public void setValue(final CustomFieldDataType dataType, final String value) {
        // Writes exactly one of the two columns and leaves the other untouched. Changing a field's
        // data type can therefore leave an old value in the column that is no longer read.
        if (dataType == null) {
            throw new RuntimeException("Invalid custom field data type");
        }
        if (dataType.isLinkedEntityTypeCustomField()) {
            linkedEntityKeyValue = value;
        } else {
            this.value = value;
        }
    }

    /**
     * retrieve the specific order index of this list item
     */
    @Override
    public Integer getIndexInList() {
        return indexInList;
    }

    @Override
    public Boolean isToBeDeleted() {
        return toBeDeleted;
    }

    @Override
    public void setIndexInList(final Integer newIndex) {
        this.indexInList = newIndex;
    }

    @Override
    public void setToBeDeleted(final Boolean deleteItem) {
        this.toBeDeleted = deleteItem;
    }

    /**
     * Sets the ID of the template used in the definition of the custom field value
     * 
     * @param customFieldKey the encoded key of the custom field definition.
     */
    public void setCustomFieldKey(final String customFieldKey) {
        this.customFieldKey = customFieldKey;
    }

    /**
     * Returns the ID of the template used in the definition of the custom field value
     */
    public String getCustomFieldKey() {
        return customFieldKey;
    }

    /**
     * Allows the setting of the monetary amount for this custom field
     * 
     * @param amount
     */
    public void setAmount(final BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * @return amount for this kind of custom field
     */
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Allows to set the custom field
     * 
     * @param customField
     */
    public void setCustomField(final CustomField customField) {
        this.customField = customField;
    }

    /**
     * @return custom field
     */
    public CustomField getCustomField() {
        return customField;
    }

    /**
     * Allows to set the customFieldID
     * 
     * @param customFieldId
     */
    public void setCustomFieldId(final String customFieldId) {
        this.customFieldId = customFieldId;
    }

    /**
     * @return custom field ID
     */
    public String getCustomFieldId() {
        return customFieldId;
    }

    /**
     * @return the customFieldSetGroupIndex
     */
    public Integer getCustomFieldSetGroupIndex() {
        return customFieldSetGroupIndex;
    }

    /**
     * @param customFieldSetGroupIndex the customFieldSetGroupIndex to set
     */
    public void setCustomFieldSetGroupIndex(final Integer customFieldSetGroupIndex) {
        this.customFieldSetGroupIndex = customFieldSetGroupIndex;
    }

    /**
     * Precondition: customField must be set. For linked entity types linkedEntityDetails must also
     * be set. Neither is stored, so both are null on an instance just read from the store.
     */
    @Override
    public String getEntityName() {
        return customField.getDataType().isLinkedEntityTypeCustomField()
                ? linkedEntityDetails.getNameWithDetails() : value;
    }

    /**
     * Requires customField to be set. The returned name comes from the definition, not from this
     * value.
     */
    @Override
    public String getDynamicFieldNameKey() {
        return customField.getName();
    }

    @Override
    public String getEntityKey() {
        return getEncodedKey();
    }

    @Override
    public String getDynamicFieldKey() {
        return customFieldKey;
    }

    /**
     * Example: null and -1 give false; 0 and any other index give true.
     */
    public boolean hasSetGroupIndex() {
        return customFieldSetGroupIndex != null && !customFieldSetGroupIndex.equals(MISSING_SET_GROUP_INDEX);
    }

    /**
     * Built from the same three fields as equals. Two values for the same field, parent and group
     * hash alike, whatever their value or amount. Changing any of the three while the object sits
     * in a hash-based collection leaves it under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(parentKey, customFieldKey, customFieldSetGroupIndex);
    }

    @Override
    public boolean equals(final Object value) {
        if (value == null) {
            return false;
        }

        if (!(value instanceof CustomFieldValue)) {
            return false;
        }

        if (this == value) {
            return true;
        }

        final CustomFieldValue other = (CustomFieldValue) value;

        // Identity is the parent, the field definition and the set group index. The value, amount,
        // linked key and encoded key play no part, so equal objects may hold different values.
        return Objects.equal(parentKey, other.getParentKey())
                && Objects.equal(customFieldKey, other.getCustomFieldKey())
                && Objects.equal(customFieldSetGroupIndex, other.getCustomFieldSetGroupIndex());
    }

    /**
     * @return the skipUniqueValidation
     */
    public Boolean getSkipUniqueValidation() {
        return skipUniqueValidation;
    }

    /**
     * @param skipUniqueValidation the skipUniqueValidation to set
     */
    public void setSkipUniqueValidation(final Boolean skipUniqueValidation) {
        this.skipUniqueValidation = skipUniqueValidation;
    }
}
