package com.valbetra.accounts.shared.model;

/**
 * The unit in which the review period of an index based interest rate is counted (the same
 * units as the older nested LoanProduct.InterestRateReviewUnit).
 */
public enum InterestRateReviewUnit {
    DAYS,
    WEEKS,
    MONTHS
}
