package com.valbetra.loans.shared.model;

/**
 * Whether non-working days count towards the days an account spends in arrears.
 */
public enum ArrearsNonWorkingDaysMethod {

    EXCLUDED;
}
