package com.valbetra.core.server.helper.dataitem;

/**
 * The kind of query a generator builds.
 */
public enum QueryType {

    /** A query selecting the data of the listed fields. */
    SELECT_DATA
}
