package com.valbetra.accounts.shared.model;

/**
 * How the interest commission of the funders of a loan is allocated.
 */
public enum FunderInterestCommissionAllocationType {
    /** A fixed interest commission. */
    FIXED;

    public boolean isFixed() {
        return this == FIXED;
    }
}
