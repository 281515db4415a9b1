/*
 * Declares the group table columns, each with a data type and its display, sort and filter
 * capabilities. All are reported as NATIVE fields of DataItemType.GROUP. The four key columns come
 * first and are hidden, unsortable and unfilterable. GROUP_NAME and the credit officer, branch and
 * centre name columns link to a key through the five-argument constructor. The other columns use
 * the four-argument form and get a null link. DEFAULT_CONFIGURATION names the columns a groups
 * table starts with.
 */
package com.valbetra.clients.shared.data;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

import java.util.Arrays;
import java.util.List;

/**
 * Represents the available columns for groups table.
 */
public enum GroupsDataField implements DataField {
    /**
     * Keys must stay above the constants that link to them. A simple-name forward reference in a
     * constant's arguments does not compile.
     */
    GROUP_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    BRANCH_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    CENTRE_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    CREDIT_OFFICER_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    /**
     * GROUP_NAME links to GROUP_KEY, which pairs the displayed name with the group's key.
     */
    GROUP_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE, GROUP_KEY),
    CREATION_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    LAST_MODIFIED_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    ID(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    DEPOSITS_BALANCE(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    LOANS_BALANCE(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    TOTAL_BALANCE(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    /**
     * NUMBER_OF_MEMBERS and LOAN_CYCLE are NUMBER columns, and both are sortable and filterable.
     */
    NUMBER_OF_MEMBERS(DataType.NUMBER, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    LOAN_CYCLE(DataType.NUMBER, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    /**
     * The officer, branch and centre name columns can be sorted but not filtered.
     */
    CREDIT_OFFICER_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE, CREDIT_OFFICER_KEY),
    BRANCH_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE, BRANCH_KEY),
    CENTRE_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE, CENTRE_KEY);

    /**
     * This is a fixed-size list shared by all callers, in the order name, ID, credit officer,
     * loans balance, last modified date. Unlike the client default, it shows LOANS_BALANCE rather
     * than TOTAL_BALANCE and has no state column.
     */
    public static final List<GroupsDataField> DEFAULT_CONFIGURATION = Arrays.asList(GROUP_NAME, ID,
            CREDIT_OFFICER_NAME, LOANS_BALANCE, LAST_MODIFIED_DATE);

    private DataType columnType;
    private final DisplayingCapabilities displayingCapabilities;
    private final SortingCapabilities sortingCapabilities;
    private final FilteringCapabilities filteringCapabilities;
    private GroupsDataField linkedDataField;

    private GroupsDataField(DataType columnType, DisplayingCapabilities displayingCapabilities, 
                            SortingCapabilities sortingCapabilities, FilteringCapabilities filteringCapabilities) {
        // The null passed here is what getLinkedDataField returns for unlinked group columns.
        this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
    }

    private GroupsDataField(DataType columnType, DisplayingCapabilities displayingCapabilities, 
                            SortingCapabilities sortingCapabilities, FilteringCapabilities filteringCapabilities,
                            GroupsDataField linkedDataField) {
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
        return DataItemType.GROUP;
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
    public GroupsDataField getLinkedDataField() {
        // The result can be null for unlinked columns, such as ID or the balance columns.
        return linkedDataField;
    }
}
