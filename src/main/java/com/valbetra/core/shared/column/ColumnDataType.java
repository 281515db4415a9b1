package com.valbetra.core.shared.column;

/**
 * The type of the values shown in a {@link ListColumn}.
 */
public enum ColumnDataType {

    KEY,

    DATE,

    ENUM,

    STRING
}
