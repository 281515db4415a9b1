package com.valbetra.core.shared.column;

/**
 * Tells whether a list can be sorted on a {@link ListColumn}.
 */
public enum SortingOptions {

    SORTABLE,

    UNSORTABLE
}
