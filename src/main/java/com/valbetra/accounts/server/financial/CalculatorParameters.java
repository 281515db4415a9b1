package com.valbetra.accounts.server.financial;

import java.math.RoundingMode;

/**
 * Parameters shared by the financial calculations.
 */
public final class CalculatorParameters {

    /**
     * Rounding used when a calculated amount is brought to its number of decimals.
     */
    public static final RoundingMode CALC_ROUNDING = RoundingMode.HALF_UP;

    private CalculatorParameters() {
    }
}
