package com.valbetra.linesofcredit.shared.model;

/**
 * Whether a product's accounts must be part of a line of credit.
 */
public enum LineOfCreditRequirement {

    OPTIONAL;
}
