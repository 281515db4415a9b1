package com.valbetra.core.shared.model;

/**
 * An entity identified by a generated encoded key.
 */
public interface HasEncodedKey {

    String getEncodedKey();
}
