package com.valbetra.core.shared.model;

/**
 * The logical operator that links a filter constraint to the previous one.
 */
public enum ExpressionOperator {
    AND
}
