package com.valbetra.loans.shared.model;

/**
 * How a loan keeps its repayment schedule: none, fixed, or recomputed (dynamic).
 */
public enum RepaymentScheduleMethod {

    NONE, FIXED, DYNAMIC;

    public boolean isNone() {
        return this == NONE;
    }
}
