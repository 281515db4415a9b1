package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An immutable monetary amount wrapping a BigDecimal. The factory methods return null for a null
 * input, so callers keep their null checks; the arithmetic methods return new instances.
 */
public final class Money implements Serializable {

    private static final long serialVersionUID = 1L;

    private final BigDecimal amount;

    private Money(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * @return a Money holding the given amount, or null when the amount is null
     */
    public static Money from(BigDecimal amount) {
        return amount == null ? null : new Money(amount);
    }

    /**
     * @return a Money holding the given amount, or null when the amount is null
     */
    public static Money from(Double amount) {
        return amount == null ? null : new Money(BigDecimal.valueOf(amount));
    }

    /**
     * @return a Money holding the given amount, or null when the amount is null
     */
    public static Money from(Integer amount) {
        return amount == null ? null : new Money(BigDecimal.valueOf(amount.longValue()));
    }

    /**
     * @return the same amount, or null when the given Money is null
     */
    public static Money from(Money money) {
        return money == null ? null : new Money(money.amount);
    }

    /**
     * @return a Money of amount zero
     */
    public static Money zero() {
        return new Money(BigDecimal.ZERO);
    }

    /**
     * @return the amount of the given Money, or null when it is null
     */
    public static BigDecimal toBigDecimal(Money money) {
        return money == null ? null : money.amount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Money add(Money other) {
        return new Money(amount.add(other.amount));
    }

    public Money subtract(Money other) {
        return new Money(amount.subtract(other.amount));
    }

    public boolean isZero() {
        return amount.signum() == 0;
    }

    public boolean isPositive() {
        return amount.signum() > 0;
    }

    public boolean isNegativeOrZero() {
        return amount.signum() <= 0;
    }

    public Money setScale(int newScale, RoundingMode roundingMode) {
        return new Money(amount.setScale(newScale, roundingMode));
    }

    /**
     * Two amounts are equal when they are numerically equal, whatever their scale (1.0 equals 1.00).
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Money)) {
            return false;
        }
        return amount.compareTo(((Money) obj).amount) == 0;
    }

    @Override
    public int hashCode() {
        return amount.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return amount.toPlainString();
    }
}
