package com.valbetra.core.shared.model;

/**
 * How repayment amounts are rounded to the currency.
 */
public enum RepaymentCurrencyRounding {
    NO_ROUNDING
}
