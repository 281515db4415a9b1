package com.valbetra.loans.shared.model;

/**
 * How a loan product spreads principal over the repayment schedule.
 */
public enum AmortizationMethod {

    STANDARD_PAYMENTS, BALLOON_PAYMENTS, OPTIMIZED_PAYMENTS;

    public boolean isBalloonPayment() {
        return this == BALLOON_PAYMENTS;
    }

    public boolean isOptimizedPayments() {
        return this == OPTIMIZED_PAYMENTS;
    }
}
