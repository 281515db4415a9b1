package com.valbetra.core.shared.data;

/**
 * Tells whether a list can be filtered on a {@link DataField}.
 */
public enum FilteringCapabilities {

    FILTERABLE,

    UNFILTERABLE
}
