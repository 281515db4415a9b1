package com.valbetra.core.shared.model;

/**
 * Marks an entity whose position is kept by a separate position holder.
 */
public interface HasPositionHolder {
}
