package com.valbetra.core.shared.model;

/**
 * An entity that can be summed up by its key and name.
 */
public interface HasEntitySummary {

    String getEncodedKey();

    String getName();
}
