package com.valbetra.loans.shared.model;

/**
 * The balance interest is charged on: principal only, or principal plus interest (compounding).
 */
public enum InterestBalanceCalculationMethod {

    PRINCIPAL_ONLY, PRINCIPAL_AND_INTEREST;

    public boolean isPrincipalAndInterest() {
        return this == PRINCIPAL_AND_INTEREST;
    }
}
