package com.valbetra.accounts.shared.model;

/**
 * The kind of interval of a period interval setting. No kind is named by the code yet.
 */
public enum IntervalType {
}
