package com.valbetra.accounts.shared.model;

/**
 * The unit of the period of a period interval setting. No unit is named by the code yet.
 */
public enum PeriodUnit {
}
