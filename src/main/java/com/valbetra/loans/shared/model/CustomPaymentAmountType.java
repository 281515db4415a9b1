package com.valbetra.loans.shared.model;

/**
 * The element a {@link CustomPaymentAmount} pays.
 */
public enum CustomPaymentAmountType {

}
