package com.valbetra.core.shared.model;

/**
 * The state of a centre.
 */
public enum CentreState {
    ACTIVE
}
