package com.valbetra.organization.shared.data;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

/**
 * Native centre columns for list views. Every field is displayable and sortable, and none is
 * filterable; changing that means editing the constant's arguments. Renaming a constant changes
 * the key CentreDataItem.putValue stores its value under, since that key is the constant name.
 */
public enum CentreDataField implements DataField {

    // native fields

    NAME(DataType.STRING, // column type
            DisplayingCapabilities.DISPLAYABLE, // display capability
            SortingCapabilities.SORTABLE, // sorting capability
            FilteringCapabilities.UNFILTERABLE), // filtering capability

    ID(DataType.STRING, // column type
            DisplayingCapabilities.DISPLAYABLE, // display capability
            SortingCapabilities.SORTABLE, // sorting capability
            FilteringCapabilities.UNFILTERABLE), // filtering capability

    ADDRESS(DataType.STRING, // column type
            DisplayingCapabilities.DISPLAYABLE, // display capability
            SortingCapabilities.SORTABLE, // sorting capability
            FilteringCapabilities.UNFILTERABLE), // filtering capability

    CREATION_DATE(DataType.DATE, // column type
            DisplayingCapabilities.DISPLAYABLE, // display capability
            SortingCapabilities.SORTABLE, // sorting capability
            FilteringCapabilities.UNFILTERABLE), // filtering capability

    LAST_MODIFIED_DATE(DataType.DATE, // column type
            DisplayingCapabilities.DISPLAYABLE, // display capability
            SortingCapabilities.SORTABLE, // sorting capability
            FilteringCapabilities.UNFILTERABLE), // filtering capability

    ;


    /**
     * The datatype of the field
     */
    private DataType columnType;

    /**
     * The capabilities of field regarding the display
     */
    private final DisplayingCapabilities displayingCapabilities;

    /**
     * The capabilities of field regarding the sorting
     */
    private final SortingCapabilities sortingCapabilities;

    /**
     * The capabilities of field regarding the filtering
     */
    private final FilteringCapabilities filteringCapabilities;


    /**
     * Arguments follow the trailing comments on each constant: type, display, sorting, then
     * filtering.
     */
    private CentreDataField(final DataType columnType,
            final DisplayingCapabilities displayingCapabilities,
            final SortingCapabilities sortingCapabilities,
            final FilteringCapabilities filteringCapabilities) {

        this.columnType = columnType;
        this.displayingCapabilities = displayingCapabilities;
        this.sortingCapabilities = sortingCapabilities;
        this.filteringCapabilities = filteringCapabilities;
    }

    @Override
    public DataType getDataType() {
        return columnType;
    }

    @Override
    public DataItemType getDataItemType() {
        // Fixed to CENTRE for every constant.
        return DataItemType.CENTRE;
    }

    @Override
    public DataFieldType getDataFieldType() {
        // All constants report NATIVE, matching the section they are declared in.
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

    /**
     * Native fields derive from no other field, so this is always null.
     */
    @Override
    public BranchDataField getLinkedDataField() {
        return null;
    }
}
