/*
 * Two sort directions; toQueryString renders them as ASC or DESC.
 */
package com.valbetra.core.shared.data;

/**
 * Defines the types of ordering.
 */
public enum SortingOrder {

    ASCENDING, DESCENDING;

    public String toQueryString() {

        switch (this) {
            case ASCENDING:
                return "ASC";
            case DESCENDING:
                return "DESC";
        }

        // Reached only by a constant the switch does not handle.
        return "";
    }
};
