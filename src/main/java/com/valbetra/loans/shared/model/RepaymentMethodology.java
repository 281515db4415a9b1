package com.valbetra.loans.shared.model;

/**
 * Repayment methodology for loan accounts.
 */
public enum RepaymentMethodology
{
    /** Repayment at a regular interval */
    INTERVAL,
    /** Repayment at fixed days of the month */
    FIXED_DAYS_OF_MONTH;
}
