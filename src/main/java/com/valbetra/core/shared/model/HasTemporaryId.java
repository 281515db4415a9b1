package com.valbetra.core.shared.model;

/**
 * An entity that carries a temporary id before it is stored.
 */
public interface HasTemporaryId {

    String getTemporaryId();

    void setTemporaryId(String temporaryId);
}
