package com.valbetra.core.shared.model;

/**
 * How a repayment falling on a non-working day is moved.
 */
public enum RepaymentReschedulingMethod {
    NEXT_WORKING_DAY
}
