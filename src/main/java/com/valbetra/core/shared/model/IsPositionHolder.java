package com.valbetra.core.shared.model;

/**
 * Keeps the position of another entity.
 */
public interface IsPositionHolder {

    /**
     * @return the key of the entity whose position this holds
     */
    String getManagedEntityKey();
}
