package com.valbetra.savings.shared.model;

/**
 * Which balance the interest of a savings product is calculated on. No method is named by the
 * code yet.
 */
public enum InterestCalculationBalance {
}
