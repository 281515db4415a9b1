package com.valbetra.core.shared.model;

/**
 * How the end of day processing is started.
 */
public enum EODProcessingMethod {
    AUTOMATIC
}
