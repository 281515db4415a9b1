package com.valbetra.loans.shared.model;

/**
 * The kind of grace period of a loan.
 */
public enum GracePeriodType {

    NONE;
}
