package com.valbetra.core.shared.model;

/**
 * How many loans a client may have at once.
 */
public enum MultipleLoans {
    UNLIMITED
}
