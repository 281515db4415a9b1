package com.valbetra.loans.shared.model;

/**
 * How the due dates of a repayment schedule are set.
 */
public enum ScheduleDueDatesMethod {

    INTERVAL, FIXED_DAYS_OF_MONTH;
}
