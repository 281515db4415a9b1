package com.valbetra.loans.shared.model;

/**
 * Where a fixed due day falls in a month too short to hold it.
 */
public enum ShortMonthHandlingMethod {

}
