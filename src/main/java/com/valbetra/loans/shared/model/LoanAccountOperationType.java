package com.valbetra.loans.shared.model;

/**
 * An operation that can be locked on a loan account.
 */
public enum LoanAccountOperationType {

}
