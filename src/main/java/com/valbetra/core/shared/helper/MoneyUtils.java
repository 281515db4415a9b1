package com.valbetra.core.shared.helper;

import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;

/**
 * Helper methods for {@link Money}.
 */
public class MoneyUtils {

    /**
     * @return the amount as Money, or zero Money if the amount is null
     */
    public static Money moneyOrZero(BigDecimal amount) {
        return amount == null ? Money.zero() : Money.from(amount);
    }
}
