/*
 * Describes each native column of the repayment data item: its data type and whether it may be
 * displayed, sorted and filtered. The enum constructors store these flags, and the DataField
 * getters hand them to whatever builds, sorts or filters the repayment list. RepaymentDataItem
 * keys its values by these constants and resolves incoming column names to them by name.
 */
package com.valbetra.loans.shared.data;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

/**
 * Native columns of a repayment data item, read from a repayment (installment) of a loan account.
 */
public enum RepaymentDataField implements DataField {

    /**
     * The key columns are hidden and cannot be sorted or filtered; ENCODED_KEY still has to be
     * filled, since RepaymentDataItem.getEncodedKey reads it.
     */
    ENCODED_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    PARENT_ACCOUNT_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * Both date columns, like every money column below, are displayable, sortable and filterable.
     */
    DUE_DATE(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    REPAID_DATE(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    /**
     * Holds a Repayment.State.
     */
    STATE(DataType.ENUM,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * Money columns come in due and paid pairs for principal, interest, fees and penalty, the four
     * elements a repayment is split into.
     */
    PRINCIPAL_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    PRINCIPAL_PAID(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    INTEREST_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    INTEREST_PAID(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    FEES_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    FEES_PAID(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    PENALTY_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    PENALTY_PAID(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE);

    private DataType columnType;
    private final DisplayingCapabilities displayingCapabilities;
    private final SortingCapabilities sortingCapabilities;
    private final FilteringCapabilities filteringCapabilities;
    /**
     * Every constant above is declared with four arguments, so this is null for all of them.
     */
    private RepaymentDataField linkedDataField;

    private RepaymentDataField(DataType columnType,
            DisplayingCapabilities displayingCapabilities,
            SortingCapabilities sortingCapabilities,
            FilteringCapabilities filteringCapabilities) {
        // Passes null as the linked field, so the four-argument form declares a column with no
        // linked column.
        this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
    }

    private RepaymentDataField(DataType columnType,
            DisplayingCapabilities displayingCapabilities,
            SortingCapabilities sortingCapabilities,
            FilteringCapabilities filteringCapabilities,
            RepaymentDataField linkedDataField) {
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
        // Fixed for every constant, matching the DataItemType.REPAYMENT that RepaymentDataItem
        // passes to its superclass.
        return DataItemType.REPAYMENT;
    }

    @Override
    public DataFieldType getDataFieldType() {
        // Every constant reports NATIVE; no column here has another DataFieldType.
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
    public RepaymentDataField getLinkedDataField() {
        // Returns null for each constant, since none is declared with a linked field.
        return linkedDataField;
    }
}
