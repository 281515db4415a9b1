package com.valbetra.accounts.shared.model;

/**
 * The unit in which the review period of an index based interest rate is counted. No unit is named
 * by the code yet.
 */
public enum InterestRateReviewUnit {
}
