package com.valbetra.core.shared.data;

import com.valbetra.core.shared.model.CustomField;

/**
 * Represents custom fields as {@link DataField}'s
 */
public class CustomDataField implements DataField {

    /**
     * Null after the no-argument constructor. Until setCustomField is called, getDataItemType,
     * getKey, getName and getDataType throw NullPointerException.
     */
    private CustomField customField;

    public CustomDataField() {}

    public CustomDataField(CustomField customField) {
        this.customField = customField;
    }

    @Override
    public DataItemType getDataItemType() {
        return customField.getDataItemType();
    }

    @Override
    public DataFieldType getDataFieldType() {
        return DataFieldType.CUSTOM;
    }

    /**
     * Custom fields can be filtered on, but are never shown as list columns or sorted.
     */
    @Override
    public DisplayingCapabilities getDisplayingCapabilities() {
        return DisplayingCapabilities.UNDISPLAYABLE;
    }

    @Override
    public SortingCapabilities getSortingCapabilities() {
        return SortingCapabilities.UNSORTABLE;
    }

    @Override
    public FilteringCapabilities getFilteringCapabilities() {
        return FilteringCapabilities.FILTERABLE;
    }

    /**
     * With no linked field, DataItem.getKey always returns null for a custom field.
     */
    @Override
    public DataField getLinkedDataField() {
        return null;
    }

    public String getKey() {
        return customField.getEncodedKey();
    }

    public String getName() {
        return customField.getName();
    }

    @Override
    public DataType getDataType() {
        return CustomField.DataType.getCustomFieldType(customField.getDataType());
    }

    public void setCustomField(CustomField customField) {
        this.customField = customField;
    }

    public CustomField getCustomField() {
        return customField;
    }

}
