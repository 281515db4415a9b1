/*
 * Defines each column a loan row can hold, every constant fixing its data type, whether it can be
 * displayed, sorted or filtered, and optionally a linked column it depends on. LoanDataItem keys
 * its values by these constants, and every constant reports DataItemType.LOANS and
 * DataFieldType.NATIVE. DEFAULT_CONFIGURATION lists nine of the displayable columns in a fixed
 * order. Linked columns form chains, such as RECIPIENT to ACCOUNT_HOLDER_KEY to
 * ACCOUNT_HOLDER_TYPE, and a linked target must be declared above the constant naming it, since
 * Java rejects forward references in enum constant arguments.
 */
package com.valbetra.loans.shared.data;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

import java.util.Arrays;
import java.util.List;

public enum LoansDataField implements DataField {

    /**
     * Stored as ENUM and converted by LoanDataItem.getEnumValue into AccountHolderType; hidden,
     * unsortable and unfilterable, it sits at the end of the RECIPIENT link chain.
     */
    ACCOUNT_HOLDER_TYPE(DataType.ENUM,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * Linked to ACCOUNT_HOLDER_TYPE and itself the linked field of RECIPIENT, giving a two-step
     * chain.
     */
    ACCOUNT_HOLDER_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE,
            ACCOUNT_HOLDER_TYPE),

    /**
     * Read by LoanDataItem.getEncodedKey as the row's identity, and the linked field of both
     * LOAN_NAME and ACCOUNT_ID.
     */
    ACCOUNT_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * The only KEY column marked FILTERABLE, even though the PRODUCT_NAME column linked to it is
     * unfilterable.
     */
    PRODUCT_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.FILTERABLE),

    /**
     * BRANCH_KEY, CENTRE_KEY and CREDIT_OFFICER_KEY are hidden, unsortable, unfilterable keys that
     * serve as the linked fields of the matching name columns further down.
     */
    BRANCH_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    CENTRE_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    CREDIT_OFFICER_KEY(DataType.KEY,
            DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * LOAN_NAME and ACCOUNT_ID both name ACCOUNT_KEY as their linked field, so one key backs both
     * visible STRING columns.
     */
    LOAN_NAME(DataType.STRING,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE,
            ACCOUNT_KEY),

    ACCOUNT_ID(DataType.STRING,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE,
            ACCOUNT_KEY),

    /**
     * The date columns from here through CLOSED_DATE are all displayable, sortable and filterable,
     * with no linked field.
     */
    CREATION_DATE(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    APPROVAL_DATE(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    LAST_MODIFIED_DATE(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    DISBUSEMENT_DATE(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    EXPECTED_DISBURSEMENT_DATE(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    LAST_SET_TO_ARREARS_DATE(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    CLOSED_DATE(DataType.DATE,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    /**
     * A NUMBER rather than a DATE column, with the same full display, sort and filter
     * capabilities.
     */
    DAYS_IN_ARREARS(DataType.NUMBER,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    /**
     * The only displayable ENUM column; LoanDataItem.getEnumValue converts it to AccountState, yet
     * it can be neither sorted nor filtered.
     */
    ACCOUNT_STATE(DataType.ENUM,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.UNSORTABLE,
            FilteringCapabilities.UNFILTERABLE),

    /**
     * From LOAN_AMOUNT through PENALTY_BALANCE every column is MONEY except NUM_INSTALLMENTS,
     * which is a NUMBER, and all are displayable, sortable and filterable.
     */
    LOAN_AMOUNT(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    NUM_INSTALLMENTS(DataType.NUMBER,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    PRINCIPAL_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    PRINCIPAL_PAID(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    PRINCIPAL_BALANCE(DataType.MONEY,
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

    INTEREST_BALANCE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    INTEREST_ACCRUED(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    FEES_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),
    FEES_BALANCE(DataType.MONEY,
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
            FilteringCapabilities.FILTERABLE),
    PENALTY_BALANCE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    /**
     * Typed BIG_DECIMAL rather than MONEY, unlike the amount columns around it.
     */
    INTEREST_RATE(DataType.BIG_DECIMAL,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),

    TOTAL_PAID(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),
    TOTAL_BALANCE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),
    TOTAL_DUE(DataType.MONEY,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE),
    /**
     * A displayed STRING linked to ACCOUNT_HOLDER_KEY; unlike the name columns below it, it stays
     * filterable.
     */
    RECIPIENT(DataType.STRING,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.FILTERABLE,
            ACCOUNT_HOLDER_KEY),

    /**
     * PRODUCT_NAME, CREDIT_OFFICER_NAME, BRANCH_NAME and CENTRE_NAME are sortable but
     * unfilterable, each linked to the key column of the same prefix declared earlier.
     */
    PRODUCT_NAME(DataType.STRING,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.UNFILTERABLE,
            PRODUCT_KEY),

    CREDIT_OFFICER_NAME(DataType.STRING,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.UNFILTERABLE,
            CREDIT_OFFICER_KEY),

    BRANCH_NAME(DataType.STRING,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.UNFILTERABLE,
            BRANCH_KEY),

    CENTRE_NAME(DataType.STRING,
            DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE,
            FilteringCapabilities.UNFILTERABLE,
            CENTRE_KEY);

    /**
     * Arrays.asList gives a fixed-size list backed by an array: set works but add and remove throw
     * UnsupportedOperationException, and since this field is shared, a set call would change the
     * order seen by every caller.
     */
    public static final List<LoansDataField> DEFAULT_CONFIGURATION = Arrays.asList(LoansDataField.LOAN_NAME, LoansDataField.ACCOUNT_ID, LoansDataField.RECIPIENT,
            LoansDataField.ACCOUNT_STATE,
            LoansDataField.LOAN_AMOUNT, LoansDataField.PRINCIPAL_DUE,
            LoansDataField.TOTAL_DUE, LoansDataField.TOTAL_PAID, LoansDataField.LAST_MODIFIED_DATE);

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
     * A specific column can be linked to another column. For example a linked field to LOAN_NAME would be ACCOUNT_KEY. Fields
     * like RECIPIENT depend on the ACCOUNT_HOLDER_KEY and that's why its linked field is the ACCOUNT_HOLDER_KEY.
     * 
     * If this column is null it means that no linked field exists for it.
     */
    private LoansDataField linkedDataField;

    /**
     * Shorthand for constants with no linked column; it delegates with null, so getLinkedDataField
     * returns null for them.
     */
    private LoansDataField(DataType columnType,
            DisplayingCapabilities displayingCapabilities,
            SortingCapabilities sortingCapabilities,
            FilteringCapabilities filteringCapabilities) {
        this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
    }

    /**
     * Stores all five settings; linkedDataField may be null, and when set it can only be an
     * earlier-declared constant because of Java's forward-reference rule.
     */
    private LoansDataField(DataType columnType,
            DisplayingCapabilities displayingCapabilities,
            SortingCapabilities sortingCapabilities,
            FilteringCapabilities filteringCapabilities,
            LoansDataField linkedDataField) {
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
        // Fixed for every constant, tying these columns to the DataItemType.LOANS that
        // LoanDataItem passes to its superclass.
        return DataItemType.LOANS;
    }

    @Override
    public DataFieldType getDataFieldType() {
        // Every constant reports NATIVE; no per-constant field changes this.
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
    public LoansDataField getLinkedDataField() {
        // Returns one step of the chain only: for RECIPIENT this is ACCOUNT_HOLDER_KEY, and a
        // second call on that result is needed to reach ACCOUNT_HOLDER_TYPE.
        return linkedDataField;
    }

}
