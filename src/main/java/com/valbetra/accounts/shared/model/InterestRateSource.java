package com.valbetra.accounts.shared.model;

/**
 * Where an interest rate comes from: a fixed rate set on the account, or an index rate plus a
 * spread.
 */
public enum InterestRateSource {
    FIXED_INTEREST_RATE,
    INDEX_INTEREST_RATE;

    public boolean isFixed() {
        return this == FIXED_INTEREST_RATE;
    }

    public boolean isIndex() {
        return this == INDEX_INTEREST_RATE;
    }
}
