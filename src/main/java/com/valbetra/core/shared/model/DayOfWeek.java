package com.valbetra.core.shared.model;

/**
 * A day of the week.
 */
public enum DayOfWeek {
}
