package com.valbetra.accounting.shared.model;

/**
 * When accrued interest is booked to the general ledger: never, daily or at the end of each month.
 */
public enum InterestAccruedAccountingMethod {
    NONE,
    DAILY,
    END_OF_MONTH
}
