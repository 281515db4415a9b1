/*
 * Presents a custom field as a list column by wrapping a CustomField. The item type, key, name and
 * data type come from the wrapped field. The column's own traits are fixed: custom type, not
 * displayable, not sortable, filterable, and no linked field. DataItem stores and reads values
 * under the string that toString returns.
 */
package com.valbetra.core.shared.data;

import com.valbetra.core.shared.helper.ListColumnsUtil;
import com.valbetra.core.shared.model.CustomField;
import com.valbetra.core.shared.model.CustomFieldDataType;

/**
 * Represents custom fields as {@link DataField}'s
 */
public class CustomDataField implements DataField {

    /**
     * Null after the no-argument constructor; until setCustomField runs, the methods that read
     * from it throw NullPointerException.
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

    @Override
    public DataField getLinkedDataField() {
        // With no linked field, DataItem.getKey always returns null for this column.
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
        // The custom field's own data type is mapped to the list DataType through
        // CustomFieldDataType.
        return CustomFieldDataType.getCustomFieldType(customField.getDataType());
    }

    public void setCustomField(CustomField customField) {
        this.customField = customField;
    }

    public CustomField getCustomField() {
        return customField;
    }

    /**
     * A column configuration stores a custom field column under this name: the custom field
     * prefix followed by the custom field key.
     */
    @Override
    public String toString() {
        // DataItem keys its value map by this string, so the key and the prefix decide where
        // values are stored and found.
        return ListColumnsUtil.CUSTOM_DATA_FIELD_PREFIX + getKey();
    }

}
