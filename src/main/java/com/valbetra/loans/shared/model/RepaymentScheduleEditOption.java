package com.valbetra.loans.shared.model;

/**
 * A change to the repayment schedule a loan product allows.
 */
public enum RepaymentScheduleEditOption {

}
