package com.valbetra.core.shared.model;

/**
 * How the elements of a repayment are rounded.
 */
public enum RepaymentElementsRoundingMethod {
    NO_ROUNDING
}
