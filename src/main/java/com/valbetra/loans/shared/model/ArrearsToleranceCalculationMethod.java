package com.valbetra.loans.shared.model;

/**
 * How the arrears tolerance of a loan is measured.
 */
public enum ArrearsToleranceCalculationMethod {

    ARREARS_TOLERANCE_PERIOD;
}
