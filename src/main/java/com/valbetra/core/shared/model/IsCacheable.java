package com.valbetra.core.shared.model;

/**
 * Marks an entity that may be kept in a cache.
 */
public interface IsCacheable {
}
