package com.valbetra.core.shared.data;

import java.util.Arrays;
import java.util.List;

/**
 * Various views used for dataFields
 * 
 */
public enum DataViewType {

    /**
     * Views built with a list allow both native and custom fields.
     */
    LOANS(Arrays.asList(DataFieldType.NATIVE, DataFieldType.CUSTOM)),
    LOAN_ACCOUNT_OVERVIEW(Arrays.asList(DataFieldType.NATIVE, DataFieldType.CUSTOM)),
    SAVINGS(Arrays.asList(DataFieldType.NATIVE, DataFieldType.CUSTOM)),
    CLIENT(Arrays.asList(DataFieldType.NATIVE, DataFieldType.CUSTOM)),

    CLIENT_OVERVIEW(Arrays.asList(DataFieldType.NATIVE, DataFieldType.CUSTOM)),
    SAVINGS_OVERVIEW(Arrays.asList(DataFieldType.NATIVE, DataFieldType.CUSTOM)),

    GROUP(Arrays.asList(DataFieldType.NATIVE, DataFieldType.CUSTOM)),
    GROUP_OVERVIEW(Arrays.asList(DataFieldType.NATIVE, DataFieldType.CUSTOM)),

    /**
     * Constants with no arguments take the default constructor and show native fields only. The
     * exceptions are BRANCH_OVERVIEW and USER_OVERVIEW, which list both types.
     */
    LOAN_TRANSACTIONS_LOOKUP,
    SAVINGS_TRANSACTIONS_LOOKUP,
    ACTIVITIES_LOOKUP,
    TRANSACTION,
    JOURNAL_ENTRY,
    BRANCH,
    BRANCH_OVERVIEW(Arrays.asList(DataFieldType.NATIVE, DataFieldType.CUSTOM)),
    CENTRE,
    USER,
    USER_OVERVIEW(Arrays.asList(DataFieldType.NATIVE, DataFieldType.CUSTOM)),
    NOTIFICATION_MESSAGE,
    ALL_TASKS,
    REPAYMENT,
    LINE_OF_CREDIT,

    REPAYMENT_REPAYMENTS_COLLECTION,
    LOANS_REPAYMENTS_COLLECTION,
    DEPOSITS_COLLECTION,

    PORTAL_ACCOUNT_TRANSACTION,

    CLOSED_ACCOUNTS,

    FINANCIAL_REPORTS,

    ACCOUNTS_AGING_ANALYSIS;

    /**
     * The custom and native fields that are allowed in a specific view.
     */
    private List<DataFieldType> displayedFieldTypes;

    /**
     * Empty constructor. Displayed fields are native.
     */
    DataViewType() {
        // The list from Arrays.asList is fixed in size.
        this(Arrays.asList(DataFieldType.NATIVE));
    }

    /**
     * Constructor
     * 
     * @param displayedFieldTypes The allowed custom and native fields in a specific view.
     */
    DataViewType(final List<DataFieldType> displayedFieldTypes) {
        this.displayedFieldTypes = displayedFieldTypes;
    }

    /**
     * @return Checks whether custom field should be displayed in view.
     */
    public boolean hasDisplayedCustomFieldTypes() {
        // True only for views whose list includes CUSTOM.
        return displayedFieldTypes.contains(DataFieldType.CUSTOM);
    }
}
