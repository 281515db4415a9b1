package com.valbetra.linesofcredit.shared.model;

/**
 * A product that says whether its accounts must be part of a line of credit.
 */
public interface HasLineOfCreditRequirement {

    LineOfCreditRequirement getLineOfCreditRequirement();

    void setLineOfCreditRequirement(LineOfCreditRequirement lineOfCreditRequirement);
}
