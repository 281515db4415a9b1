package com.valbetra.savings.shared.model;

/**
 * The unit of the minimum, maximum and default maturity periods of a term savings product. No unit
 * is named by the code yet.
 */
public enum MaturityPeriodUnit {
}
