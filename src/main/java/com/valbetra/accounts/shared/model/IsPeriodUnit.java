package com.valbetra.accounts.shared.model;

/**
 * Marks an enum whose constants are units of a time period.
 */
public interface IsPeriodUnit {
}
