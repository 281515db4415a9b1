package com.valbetra.core.shared.model;

/**
 * An entity with a name.
 */
public interface HasName {

    String getName();
}
