package com.valbetra.loans.shared.model;

/**
 * Whether taxes are included in an amount or added on top of it.
 */
public enum TaxCalculationMethod {

    INCLUSIVE, EXCLUSIVE;

    public boolean isExclusive() {
        return this == EXCLUSIVE;
    }
}
