package com.valbetra.core.shared.model;

/**
 * How the ids of an entity are generated.
 */
public enum IdGeneratorType {
    RANDOM_PATTERN
}
