package com.valbetra.loans.shared.model;

/**
 * How repayment elements are recalculated when a schedule changes.
 */
public enum ElementsRecalculationMethod {

}
