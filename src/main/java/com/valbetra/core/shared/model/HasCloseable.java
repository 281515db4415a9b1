package com.valbetra.core.shared.model;

/**
 * An entity that can be closed.
 */
public interface HasCloseable {

    boolean isClosed();
}
