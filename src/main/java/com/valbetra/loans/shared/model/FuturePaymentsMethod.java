package com.valbetra.loans.shared.model;

/**
 * Whether payments that fall before their due date are accepted.
 */
public enum FuturePaymentsMethod {

    NO_FUTURE_PAYMENTS;
}
