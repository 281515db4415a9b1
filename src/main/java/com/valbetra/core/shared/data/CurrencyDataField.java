package com.valbetra.core.shared.data;

/**
 * The collection of fields for currency columns.
 * 
 */

public enum CurrencyDataField implements DataField {

    /**
     * The name field.
     */
    NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * The symbol field.
     */
    SYMBOL(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * The code field.
     */
    CODE(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE);

    private DataType columnType;
    private final DisplayingCapabilities displayingCapabilities;
    private final SortingCapabilities sortingCapabilities;
    private final FilteringCapabilities filteringCapabilities;
    /**
     * Every constant here uses the four-argument constructor, so this is always null.
     * getLinkedDataField then returns null, and DataItem.getKey yields null for currency columns.
     */
    private final CurrencyDataField linkedDataField;

    /**
     * Constructor.
     * 
     * @param columnType the type of the column.
     * @param displayingCapabilities the displaying capabilities
     * @param sortingCapabilities the sorting capabilities
     * @param filteringCapabilities the filtering capabilities
     */
    CurrencyDataField(final DataType columnType,
            final DisplayingCapabilities displayingCapabilities,
            final SortingCapabilities sortingCapabilities,
            final FilteringCapabilities filteringCapabilities) {
        // Fields without a linked field pass null here.
        this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
    }

    /**
     * Constructor.
     * 
     * @param columnType the type of the column.
     * @param displayingCapabilities the displaying capabilities
     * @param sortingCapabilities the sorting capabilities
     * @param filteringCapabilities the filtering capabilities
     * @param linkedDataField the data field linked to this one
     */
    CurrencyDataField(final DataType columnType,
            final DisplayingCapabilities displayingCapabilities,
            final SortingCapabilities sortingCapabilities,
            final FilteringCapabilities filteringCapabilities,
            final CurrencyDataField linkedDataField) {
        this.columnType = columnType;
        this.displayingCapabilities = displayingCapabilities;
        this.sortingCapabilities = sortingCapabilities;
        this.filteringCapabilities = filteringCapabilities;
        this.linkedDataField = linkedDataField;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataType getDataType() {
        return columnType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataItemType getDataItemType() {
        // Every constant belongs to CURRENCY, which names this enum as its field class. Stored
        // keys are resolved back to these constants by name.
        return DataItemType.CURRENCY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataFieldType getDataFieldType() {
        // All constants are native, so DataItem.getDataFieldValue looks them up by constant name
        // rather than under the "CFV" prefix.
        return DataFieldType.NATIVE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DisplayingCapabilities getDisplayingCapabilities() {
        return displayingCapabilities;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SortingCapabilities getSortingCapabilities() {
        return sortingCapabilities;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FilteringCapabilities getFilteringCapabilities() {
        // All three currency columns are displayable, but none can be sorted or filtered.
        return filteringCapabilities;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CurrencyDataField getLinkedDataField() {
        return linkedDataField;
    }
}
