package com.valbetra.core.shared.model;

/**
 * An entity that can be found by a search and shown among its results.
 */
public interface Searchable {

    String getEncodedKey();

    String getId();

    /**
     * @return the name the entity is found and shown by in search results
     */
    String getSearchName();

    /**
     * @return true when the result is a custom field
     */
    boolean isCustomField();
}
