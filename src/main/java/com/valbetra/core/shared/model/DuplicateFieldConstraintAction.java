package com.valbetra.core.shared.model;

/**
 * What is done when a duplicate field value is found.
 */
public enum DuplicateFieldConstraintAction {
    WARNING
}
