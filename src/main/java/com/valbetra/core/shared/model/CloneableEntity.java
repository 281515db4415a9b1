package com.valbetra.core.shared.model;

/**
 * Marks an entity that may be copied into a new entity.
 */
public interface CloneableEntity {
}
