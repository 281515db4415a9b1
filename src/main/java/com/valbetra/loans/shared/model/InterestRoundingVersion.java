package com.valbetra.loans.shared.model;

/**
 * Version of the interest rounding rules a loan account was computed with; new accounts use VERSION_2.
 */
public enum InterestRoundingVersion {

    VERSION_1, VERSION_2;
}
