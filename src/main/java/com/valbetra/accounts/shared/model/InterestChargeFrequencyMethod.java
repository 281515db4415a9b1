package com.valbetra.accounts.shared.model;

/**
 * The period an interest rate is expressed for.
 */
public enum InterestChargeFrequencyMethod {
    /** The rate is a yearly rate. */
    ANNUALIZED
}
