package com.valbetra.core.shared.model;

/**
 * An entity with both an id and an encoded key.
 */
public interface HasIdAndEncodedKey {

    String getId();

    String getEncodedKey();
}
