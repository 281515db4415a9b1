package com.valbetra.core.shared.model;

/**
 * How the penalty of a loan is calculated.
 */
public enum LoanPenaltyCalculationMethod {
    NONE
}
