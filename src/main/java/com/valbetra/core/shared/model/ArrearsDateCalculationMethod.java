package com.valbetra.core.shared.model;

/**
 * The date from which a loan account's days in arrears are counted.
 */
public enum ArrearsDateCalculationMethod {
    DATE_ACCOUNT_FIRST_WENT_TO_ARREARS
}
