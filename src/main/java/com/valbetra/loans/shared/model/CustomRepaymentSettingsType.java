package com.valbetra.loans.shared.model;

/**
 * The part of a repayment that was set by hand instead of by the schedule.
 */
public enum CustomRepaymentSettingsType {

    CUSTOM_DUE_DATE, CUSTOM_PRINCIPAL;
}
