package com.valbetra.core.shared.model;

/**
 * An entity that custom fields can be defined for and that holds their values.
 */
public interface EntityWithCustomFields extends HasCustomFields {
}
