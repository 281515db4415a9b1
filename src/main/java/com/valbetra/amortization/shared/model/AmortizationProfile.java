package com.valbetra.amortization.shared.model;

/**
 * How a fee is amortized over the life of an account.
 */
public enum AmortizationProfile {

    NONE;
}
