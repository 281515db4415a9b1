/*
 * Defines the columns of a repayment collection row for RepaymentCollectionDataItem, each with a
 * data type, display, sort and filter capabilities and an optional linked column, in the same
 * shape as LoansDataField. Every constant reports DataItemType.REPAYMENT_COLLECTION and
 * DataFieldType.NATIVE. No column is filterable, and only DUE_DATE is sortable.
 * getDisplayableFields walks the constants in declaration order and keeps the displayable ones, so
 * reordering constants changes the order of that list.
 */
package com.valbetra.loans.shared.data;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

import java.util.ArrayList;
import java.util.List;

public enum RepaymentCollectionDataField implements DataField {

    /**
     * Read by RepaymentCollectionDataItem.getEncodedKey as the row's identity.
     */
    ENCODED_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * Read by getLoanAccountKey, and the linked field of LOAN_ACCOUNT_NAME.
     */
    LOAN_ACCOUNT_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * Converted to AccountHolderType by RepaymentCollectionDataItem.getEnumValue; the end of the
     * ACCOUNT_HOLDER_NAME chain.
     */
    ACCOUNT_HOLDER_TYPE(DataType.ENUM,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    ACCOUNT_HOLDER_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE,
            ACCOUNT_HOLDER_TYPE),

    /**
     * Linked to ACCOUNT_HOLDER_KEY, which links on to ACCOUNT_HOLDER_TYPE, so the name reaches the
     * type in two steps.
     */
    ACCOUNT_HOLDER_NAME(DataType.STRING,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE,
            ACCOUNT_HOLDER_KEY),

    /**
     * The only sortable column in this enum.
     */
    DUE_DATE(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * Written through RepaymentCollectionDataItem.setDatePaid rather than through put.
     */
    DATE_PAID(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    LOAN_ACCOUNT_NAME(DataType.STRING,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE,
            LOAN_ACCOUNT_KEY),

    /**
     * A MONEY column with no linked field, unlike LOAN_ACCOUNT_NAME above it.
     */
    LOAN_ACCOUNT_BALANCE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * The due amounts from here through PENALTY_DUE are visible but neither sortable nor
     * filterable.
     */
    TOTAL_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    PRINCIPAL_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    INTEREST_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    FEES_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    PENALTY_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * Written through setAmountPaid; the item's edited and isAmountPaidValid flags sit beside it
     * as plain fields, not as columns.
     */
    AMOUNT_PAID(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE);

    /**
     * Value returned by getDataType, assigned only in the constructor.
     */
    private DataType columnType;

    /**
     * Describes how this data is to be displayed.
     */
    private final DisplayingCapabilities displayingCapabilities;

    /**
     * Describes whether or not an item can be sorted
     */
    private final SortingCapabilities sortingCapabilities;

    /**
     * Describes whether or not an item can be filtered
     */
    private final FilteringCapabilities filteringCapabilities;

    /**
     * A specific column can be linked to another column. For example a linked field to LOAN_ACCOUNT_NAME would be
     * LOAN_ACCOUNT_KEY, and ACCOUNT_HOLDER_NAME depends on the ACCOUNT_HOLDER_KEY.
     * 
     * If this column is null it means that no linked field exists for it.
     */
    private RepaymentCollectionDataField linkedDataField;

    /**
     * Delegates with a null linked field for columns that depend on no other column.
     */
    private RepaymentCollectionDataField(DataType columnType,
            DisplayingCapabilities displayingCapabilities,
            SortingCapabilities sortingCapabilities,
            FilteringCapabilities filteringCapabilities) {
        this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
    }

    /**
     * A linked field passed here must be declared above the constant, as Java forbids forward
     * references in enum constant arguments.
     */
    private RepaymentCollectionDataField(DataType columnType,
            DisplayingCapabilities displayingCapabilities,
            SortingCapabilities sortingCapabilities,
            FilteringCapabilities filteringCapabilities,
            RepaymentCollectionDataField linkedDataField) {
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
        // Fixed for all constants, matching the type RepaymentCollectionDataItem passes to its
        // superclass.
        return DataItemType.REPAYMENT_COLLECTION;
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
    public RepaymentCollectionDataField getLinkedDataField() {
        // One step only: ACCOUNT_HOLDER_NAME returns ACCOUNT_HOLDER_KEY, and a second call is
        // needed to reach ACCOUNT_HOLDER_TYPE.
        return linkedDataField;
    }

    /**
     * Returns all the fields that are able to be displayed.
     * 
     * @return the displayable fields, in declaration order
     */
    public static List<? extends DataField> getDisplayableFields() {
        // A new list on each call, so callers may change it without affecting later calls; the
        // wildcard return type keeps them from adding DataField values through it.
        List<RepaymentCollectionDataField> displayableFields = new ArrayList<>();
        RepaymentCollectionDataField[] values = RepaymentCollectionDataField.values();
        for (RepaymentCollectionDataField dataField : values) {
            // Keeps constants whose capabilities report displayable; if DISPLAYABLE reports true,
            // the four hidden key and type columns drop out and eleven remain, from
            // ACCOUNT_HOLDER_NAME through AMOUNT_PAID.
            if (dataField.getDisplayingCapabilities().isDisplayable()) {
                displayableFields.add(dataField);
            }
        }
        return displayableFields;
    }

}
