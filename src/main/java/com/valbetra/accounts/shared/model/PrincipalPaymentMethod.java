package com.valbetra.accounts.shared.model;

/**
 * How the principal part of a payment is worked out: a flat amount or a percentage of the total
 * balance.
 */
public enum PrincipalPaymentMethod {
    FLAT,
    TOTAL_BALANCE_PERCENTAGE
}
