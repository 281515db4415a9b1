package com.valbetra.savings.shared.model;

/**
 * When the interest of a savings account is paid into it. No point is named by the code yet.
 */
public enum InterestPaymentPoint {
}
