/*
 * Lists the native columns of an activity data item. Each constant fixes its data type and whether
 * the column can be displayed, sorted and filtered, and it may point at a linked field. The
 * getters hand these values to the shared data field framework. Item type and field type are the
 * same for every constant: ACTIVITY and NATIVE.
 */
package com.valbetra.activityfeed.shared.column;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

/**
 * Native columns of an activity data item, read from an activity of the activity feed.
 */
public enum ActivityDataField implements DataField {

    /**
     * ENCODED_KEY and USER_KEY are key columns that cannot be shown, sorted or filtered.
     * ActivityDataItem reads ENCODED_KEY as the item's key.
     */
    ENCODED_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    USER_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    TIMESTAMP(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    /**
     * This column is sortable but not filterable, unlike TIMESTAMP, which allows both.
     */
    TRANSACTION_ID(DataType.LONG,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * Holds an ActivityType.
     */
    TYPE(DataType.ENUM,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.FILTERABLE),

    /**
     * Links USER to USER_KEY, which getLinkedDataField returns for this constant alone. USER_KEY
     * is declared above USER because an enum constant cannot name a later constant in its
     * arguments.
     */
    USER(DataType.STRING,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.UNFILTERABLE,
            USER_KEY),

    NOTES(DataType.STRING,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE);

    /**
     * Set only in the constructor, as are the other fields.
     */
    private DataType columnType;
    private final DisplayingCapabilities displayingCapabilities;
    private final SortingCapabilities sortingCapabilities;
    private final FilteringCapabilities filteringCapabilities;
    private ActivityDataField linkedDataField;

    private ActivityDataField(DataType columnType,
            DisplayingCapabilities displayingCapabilities,
            SortingCapabilities sortingCapabilities,
            FilteringCapabilities filteringCapabilities) {
        // Delegates with a null link, so every constant built this way reports no linked data
        // field.
        this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
    }

    private ActivityDataField(DataType columnType,
            DisplayingCapabilities displayingCapabilities,
            SortingCapabilities sortingCapabilities,
            FilteringCapabilities filteringCapabilities,
            ActivityDataField linkedDataField) {
        this.columnType = columnType;
        this.displayingCapabilities = displayingCapabilities;
        this.sortingCapabilities = sortingCapabilities;
        this.filteringCapabilities = filteringCapabilities;
        this.linkedDataField = linkedDataField;
    }

    @Override
    public DataType getDataType() {
        return columnType;
    }

    @Override
    public DataItemType getDataItemType() {
        // Fixed for every constant, whatever its column.
        return DataItemType.ACTIVITY;
    }

    @Override
    public DataFieldType getDataFieldType() {
        return DataFieldType.NATIVE;
    }

    @Override
    public DisplayingCapabilities getDisplayingCapabilities() {
        return displayingCapabilities;
    }

    @Override
    public SortingCapabilities getSortingCapabilities() {
        return sortingCapabilities;
    }

    @Override
    public FilteringCapabilities getFilteringCapabilities() {
        return filteringCapabilities;
    }

    @Override
    public ActivityDataField getLinkedDataField() {
        return linkedDataField;
    }
}
