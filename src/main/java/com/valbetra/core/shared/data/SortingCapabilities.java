package com.valbetra.core.shared.data;

/**
 * Tells whether a list can be sorted on a {@link DataField}.
 */
public enum SortingCapabilities {

    SORTABLE,

    UNSORTABLE
}
