package com.valbetra.accounting.shared.model;

/**
 * When accrued interest is booked to the general ledger; the code only names NONE (never).
 */
public enum InterestAccruedAccountingMethod {
    NONE
}
