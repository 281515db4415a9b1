package com.valbetra.core.shared.data;

/**
 * The kind of a {@link FilterElement}: against fixed values, or relative to the current date.
 */
public enum FilterElementType {

    ABSOLUTE,

    RELATIVE
}
