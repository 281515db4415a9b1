package com.valbetra.loans.shared.model;

/**
 * How a repayment is spread over the repayment elements.
 */
public enum PaymentMethod {

    HORIZONTAL;
}
