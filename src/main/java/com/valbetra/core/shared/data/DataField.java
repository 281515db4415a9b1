package com.valbetra.core.shared.data;

/**
 * Defines the data field interface.
 */
public interface DataField {

    /**
     * Returns the data item type this field belongs to.
     */
    public DataItemType getDataItemType();

    /**
     * Returns the wrapped type.
     */
    public DataType getDataType();

    /**
     * Returns the field type in a data item.
     */
    public DataFieldType getDataFieldType();

    /**
     * Returns the displaying capabilities within a list.
     */
    public DisplayingCapabilities getDisplayingCapabilities();

    /**
     * Returns the sorting capabilities.
     */
    public SortingCapabilities getSortingCapabilities();

    /**
     * Returns the filtering capabilities.
     */
    public FilteringCapabilities getFilteringCapabilities();

    /**
     * Returns the linked data field.
     */
    public DataField getLinkedDataField();

}
