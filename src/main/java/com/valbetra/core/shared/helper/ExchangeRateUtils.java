package com.valbetra.core.shared.helper;

/**
 * Helpers for exchange rates.
 */
public class ExchangeRateUtils {

    /**
     * The general type of an exchange rate: the rate at which a currency is bought or sold.
     */
    public enum ExchangeRateType {
        BUY, SELL
    }
}
