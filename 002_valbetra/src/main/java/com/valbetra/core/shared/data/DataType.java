package com.valbetra.core.shared.data;

/**
 * Defines the accepted types within lists.
 */
public enum DataType {
    BIG_DECIMAL,

    DATE,

    ENUM,

    KEY,

    LONG,

    MONEY,

    NUMBER,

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
