/*
 * Holds fixed currency attributes for each constant, assigned once by the constructor and only
 * read back through the getters.
 */
package com.valbetra.core.shared.model;

/**
 * A predefined currency, from which a {@link Currency} is created.
 */
public enum CurrencyPreset {
    ;

    private final String name;

    private final String code;

    private final String symbol;

    /**
     * Digits after the decimal point; a value of 2 means amounts are written as, for example,
     * 10.25.
     */
    private final int digitsAfterDecimal;

    CurrencyPreset(String name, String code, String symbol, int digitsAfterDecimal) {
        this.name = name;
        this.code = code;
        this.symbol = symbol;
        this.digitsAfterDecimal = digitsAfterDecimal;
    }

    public String getName() {
        return name;
    }

    /** @return the ISO 4217 code */
    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getDigitsAfterDecimal() {
        return digitsAfterDecimal;
    }
}
