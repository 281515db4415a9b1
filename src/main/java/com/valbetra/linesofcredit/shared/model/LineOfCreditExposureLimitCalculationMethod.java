package com.valbetra.linesofcredit.shared.model;

/**
 * What the exposure limit of a line of credit is measured against.
 */
public enum LineOfCreditExposureLimitCalculationMethod {

    APPROVED_AMOUNT;
}
