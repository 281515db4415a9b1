package com.valbetra.core.shared.model;

/**
 * The type of an index rate source.
 */
public enum IndexType {
}
