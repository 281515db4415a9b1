package com.valbetra.core.shared.data;

/**
 * Defines the accepted types within lists.
 */
public enum DataType {
    BIG_DECIMAL,

    DATE,

    /**
     * A date kept in UTC.
     */
    DATE_UTC,

    ENUM,

    KEY,

    LONG,

    MONEY,

    NUMBER,

    PERCENT,

    OBJECT,

    STRING,

    BOOLEAN;

    /**
     * Only BIG_DECIMAL, MONEY and NUMBER count as numeric; LONG does not.
     */
    public boolean isNumber() {
        return this == BIG_DECIMAL || this == MONEY || this == NUMBER;
    }
}
