package com.valbetra.core.shared.model;

/**
 * How entities are selected by a filter.
 */
public enum SelectionType {
    ALL
}
