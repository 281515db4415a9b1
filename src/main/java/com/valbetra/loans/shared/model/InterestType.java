package com.valbetra.loans.shared.model;

/**
 * How interest is charged on a loan.
 */
public enum InterestType {

    SIMPLE_INTEREST, CAPITALIZED_INTEREST;
}
