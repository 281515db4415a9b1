package com.valbetra.core.shared.model;

/**
 * Where the rounding remainder of a repayment schedule goes.
 */
public enum RoundingRepaymentScheduleMethod {
    ROUND_REMAINDER_INTO_LAST_REPAYMENT
}
