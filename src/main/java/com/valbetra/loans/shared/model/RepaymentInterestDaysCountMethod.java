package com.valbetra.loans.shared.model;

/**
 * How the days of an installment are counted for interest.
 */
public enum RepaymentInterestDaysCountMethod {

}
