package com.valbetra.loans.shared.model.filter;

/**
 * When interest is applied on a prepayment.
 */
public enum ApplyInterestOnPrepaymentMethod {

}
