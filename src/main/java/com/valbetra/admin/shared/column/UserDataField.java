/*
 * Lists the column descriptors for user rows. Each constant pairs a data type with display, sort
 * and filter capabilities that are fixed when the constant is built. Every constant belongs to
 * DataItemType.USER, is reported as a NATIVE field and has no linked field. getDisplayableFields
 * walks values() and keeps the constants whose displaying capability reports displayable.
 */
package com.valbetra.admin.shared.column;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

import java.util.ArrayList;

public enum UserDataField implements DataField {
    /**
     * Every user column is displayable and sortable but unfilterable. All are strings except
     * LAST_LOGIN, which is a date.
     */
    DISPLAY_NAME(
        DataType.STRING,
        DisplayingCapabilities.DISPLAYABLE,
        SortingCapabilities.SORTABLE,
        FilteringCapabilities.UNFILTERABLE),
    USER_NAME(
        DataType.STRING,
        DisplayingCapabilities.DISPLAYABLE,
        SortingCapabilities.SORTABLE,
        FilteringCapabilities.UNFILTERABLE),
    TITLE(
        DataType.STRING,
        DisplayingCapabilities.DISPLAYABLE,
        SortingCapabilities.SORTABLE,
        FilteringCapabilities.UNFILTERABLE),
    EMAIL(
        DataType.STRING,
        DisplayingCapabilities.DISPLAYABLE,
        SortingCapabilities.SORTABLE,
        FilteringCapabilities.UNFILTERABLE),
    LAST_LOGIN(
        DataType.DATE,
        DisplayingCapabilities.DISPLAYABLE,
        SortingCapabilities.SORTABLE,
        FilteringCapabilities.UNFILTERABLE);

    /**
     * Set only by the constructor and returned unchanged by getDataType.
     */
    private DataType columnType;
    private final DisplayingCapabilities displayingCapabilities;
    private final SortingCapabilities sortingCapabilities;
    private final FilteringCapabilities filteringCapabilities;

    private UserDataField(DataType columnType, DisplayingCapabilities displayingCapabilities,
            SortingCapabilities sortingCapabilities, FilteringCapabilities filteringCapabilities) {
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
        return DataItemType.USER;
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
    public UserDataField getLinkedDataField() {
        return null;
    }

    /**
     * Builds a new list on each call, so a caller may change it without touching the enum. Entries
     * keep the order of values(), which is declaration order.
     */
    public static ArrayList<UserDataField> getDisplayableFields() {
        final ArrayList<UserDataField> displayableFields = new ArrayList<UserDataField>();

        for (UserDataField dataField : UserDataField.values()) {
            if (dataField.getDisplayingCapabilities().isDisplayable()) {
                displayableFields.add(dataField);
            }
        }

        return displayableFields;
    }
}
