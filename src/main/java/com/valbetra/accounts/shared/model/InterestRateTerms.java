package com.valbetra.accounts.shared.model;

/**
 * How the interest rate applies to the balance: one fixed rate, or rates by balance tiers.
 */
public enum InterestRateTerms {
    FIXED,
    TIERED;

    public boolean isTiered() {
        return this == TIERED;
    }
}
