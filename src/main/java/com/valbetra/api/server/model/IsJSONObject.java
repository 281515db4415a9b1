package com.valbetra.api.server.model;

/**
 * An object read from or written to JSON by the API, identified by the encoded key of the entity it holds.
 */
public interface IsJSONObject {

    /**
     * @return the encoded key of the entity this object holds
     */
    String getEncodedKey();
}
