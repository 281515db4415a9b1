package com.valbetra.core.shared.model;

/**
 * How the exposure of a client is limited.
 */
public enum ExposureType {
    UNLIMITED
}
