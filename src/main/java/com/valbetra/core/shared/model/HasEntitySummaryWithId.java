package com.valbetra.core.shared.model;

/**
 * An entity that can be summed up by its key, name and id.
 */
public interface HasEntitySummaryWithId extends HasEntitySummary {

    String getId();
}
