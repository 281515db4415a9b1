package com.valbetra.core.shared.helper;

import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A helper class for {@link BigDecimal}s.
 * 
 */
public class BigDecimalUtils {

	/** Whether a BigDecimal is positive - greater than zero. */
	public static boolean isPositive(final BigDecimal bigDecimal) {
		// Null is neither positive, negative nor zero here: each sign check returns false for null
		// instead of throwing.
		if (bigDecimal == null) {
			return false;
		}
		return bigDecimal.compareTo(BigDecimal.ZERO) > 0;
	}

	/** Whether a {@link BigDecimal} is negative. */
	public static boolean isNegative(final BigDecimal bigDecimal) {
		if (bigDecimal == null) {
			return false;
		}
		return bigDecimal.compareTo(BigDecimal.ZERO) < 0;
	}

	/** Whether a {@link BigDecimal} is negative or zero. */
	public static boolean isNegativeOrZero(final BigDecimal bigDecimal) {
		if (bigDecimal == null) {
			return false;
		}
		// compareTo ignores scale, so 0.00 counts as zero just as 0 does.
		return bigDecimal.compareTo(BigDecimal.ZERO) < 0 || isZero(bigDecimal);
	}

	/** Whether a {@link BigDecimal} is 0. */
	public static boolean isZero(final BigDecimal bigDecimal) {
		if (bigDecimal == null) {
			return false;
		}
		return bigDecimal.compareTo(BigDecimal.ZERO) == 0;
	}

	/**
	 * True if value1 is equal to value2
	 */
	public static boolean isEqual(BigDecimal value1, BigDecimal value2) {

		// Unlike the sign checks above, these three comparisons throw a NullPointerException when
		// either value is null. compareTo ignores scale, so 2.0 and 2.00 are equal.
		return value1.compareTo(value2) == 0;
	}

	/**
	 * True if value1 less than value2
	 */
	public static boolean isLessThan(BigDecimal value1, BigDecimal value2) {

		return value1.compareTo(value2) < 0;
	}

	/**
	 * True if value1 greater than value2
	 */
	public static boolean isMoreThan(BigDecimal value1, BigDecimal value2) {

		return value1.compareTo(value2) > 0;
	}

	/**
	 * Helper method for calculating percentile between numbers. Always check if result useful here!
	 * 
	 * Returns zero if either number is null or if the whole part is not greater than zero.
	 */
	public static BigDecimal getPercent(final Number sharedPart, final Number wholePart) {
		// if there's no "wholePart" or there's nothing "sharedPart"
		// then the shared part is 0 from the whole
		BigDecimal percent = BigDecimal.ZERO;
		// A whole part of zero or below yields zero, so there is never a division by zero.
		if (sharedPart != null && wholePart != null && wholePart.doubleValue() > 0) {
			// The result keeps the scale of the dividend, which is the shared part's scale plus
			// two from 100.00. Example: 25 of 200 gives 2500.00 / 200 = 12.50; 1 of 3 gives 33.33
			// after HALF_UP rounding.
			percent = toBigDecimal(sharedPart)
					.multiply(new BigDecimal("100.00"))
					.divide(toBigDecimal(wholePart), RoundingMode.HALF_UP);
		}
		return percent;
	}

	private static BigDecimal toBigDecimal(final Number number) {
		if (number instanceof BigDecimal) {
			return (BigDecimal) number;
		}
		if (number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte) {
			return BigDecimal.valueOf(number.longValue());
		}
		return BigDecimal.valueOf(number.doubleValue());
	}

	/**
	 * Helper check for minimum default and maximum values. * first number is default value, second is minimum, and
	 * third is maximum
	 * 
	 * If any value is null, the check is not applied for that value.
	 * 
	 * @param defaultValue The value to check
	 * @param minimum The minimum value
	 * @param maximum The maximum value
	 * 
	 * @return true if the triple is valid and false otherwise
	 */
	@SuppressWarnings("nls")
	public static boolean isValidMinMaxDefaultPair(BigDecimal defaultValue, BigDecimal minimum, BigDecimal maximum) {

		// Each bound is checked only when both values of its pair are present, and equal values
		// pass. Example: minimum 5, no default, maximum 3 gives false; minimum 5, default 5, no
		// maximum gives true.
		boolean isValid = true;

		if (minimum != null && defaultValue != null) {
			isValid = (isValid && minimum.compareTo(defaultValue) <= 0);
		}
		if (defaultValue != null && maximum != null) {
			isValid = (isValid && defaultValue.compareTo(maximum) <= 0);
		}
		if (minimum != null && maximum != null) {
			isValid = (isValid && minimum.compareTo(maximum) <= 0);
		}

		return isValid;
	}

	/**
	 * Helper check for minimum default and maximum values. * first number is default value, second is minimum, and
	 * third is maximum
	 * 
	 * If any value is null, the check is not applied for that value.
	 * 
	 * @param defaultValue The value to check
	 * @param minimum The minimum value
	 * @param maximum The maximum value
	 * 
	 * @return true if the triple is valid and false otherwise
	 */
	public static boolean isValidMinMaxDefaultPair(Money defaultValue, Money minimum, Money maximum) {

		// A null Money skips its checks in the same way as a null amount.
		BigDecimal currentDefaultValue = (defaultValue == null) ? null : defaultValue.getAmount();
		BigDecimal currentMinimum = (minimum == null) ? null : minimum.getAmount();
		BigDecimal currentMaximum = (maximum == null) ? null : maximum.getAmount();

		return isValidMinMaxDefaultPair(currentDefaultValue, currentMinimum, currentMaximum);
	}

	/**
	 * Helper check for minimum default and maximum values. * first number is default value, second is minimum, and
	 * third is maximum
	 * 
	 * If any value is null, the check is not applied for that value.
	 * 
	 * @param defaultValue The value to check
	 * @param minimum The minimum value
	 * @param maximum The maximum value
	 * 
	 * @return true if the triple is valid and false otherwise
	 */
	@SuppressWarnings("nls")
	public static boolean isValidMinMaxDefaultPair(Integer defaultValue, Integer minimum, Integer maximum) {

		// Integers become BigDecimals with scale zero, so the same comparisons apply.
		BigDecimal newDefaultValue = (defaultValue == null) ? null : new BigDecimal(defaultValue);
		BigDecimal newMinimum = (minimum == null) ? null : new BigDecimal(minimum);
		BigDecimal newMaximum = (maximum == null) ? null : new BigDecimal(maximum);

		return isValidMinMaxDefaultPair(newDefaultValue, newMinimum, newMaximum);
	}

	/**
	 * Helper method for checking if two BigDecimal are equals or BigDecimal instances are null
	 * 
	 * @param bigDecimal1 the first value
	 * @param bigDecimal2 the second value
	 * @return true if both are null or both are equal, false otherwise
	 */
	public static boolean equalsOrNull(BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
		// Unlike isEqual, this uses equals, which also compares scale: 2.0 and 2.00 are not equal
		// here.
		if (bigDecimal1 == null && bigDecimal2 == null) {
			// both are null - they are equal
			return true;
		} else if (bigDecimal1 != null && bigDecimal2 != null) {
			// none are null - we must compare their values
			if (bigDecimal1.equals(bigDecimal2)) {
				// their values are equal - great !
				return true;
			} else {
				// their values are NOT equal
				return false;
			}
		} else {
			// either one of them are null - they are not equal
			return false;
		}
	}

	/** Whether a {@link BigDecimal} is positive or zero. Null is neither. */
	public static boolean isPositiveOrZero(final BigDecimal bigDecimal) {
		if (bigDecimal == null) {
			return false;
		}
		return bigDecimal.compareTo(BigDecimal.ZERO) >= 0;
	}

	/**
	 * True if value1 is less than or equal to value2
	 */
	public static boolean isLessOrEqual(BigDecimal value1, BigDecimal value2) {

		return value1.compareTo(value2) <= 0;
	}

	/**
	 * True if value1 is greater than or equal to value2
	 */
	public static boolean isMoreOrEqual(BigDecimal value1, BigDecimal value2) {

		return value1.compareTo(value2) >= 0;
	}

	/**
	 * True if both values are equal once trailing zeros are dropped, so 105.0000000000 equals 105.
	 */
	public static boolean trimmedValuesAreEqual(BigDecimal value1, BigDecimal value2) {

		return value1.stripTrailingZeros().compareTo(value2.stripTrailingZeros()) == 0;
	}

	/**
	 * A range of amounts is fixed when both bounds are set, not negative and equal, so min = max = 0
	 * is fixed.
	 */
	public static boolean amountIsFixed(final BigDecimal minAmount, final BigDecimal maxAmount) {
		if (minAmount == null || maxAmount == null) {
			return false;
		}
		return !isNegative(minAmount) && !isNegative(maxAmount) && isEqual(minAmount, maxAmount);
	}

	/**
	 * A range of counts (installments, grace periods) is fixed when both bounds are set, strictly
	 * positive and equal, so min = max = 0 is not fixed.
	 */
	public static boolean amountIsFixed(final Integer minAmount, final Integer maxAmount) {
		if (minAmount == null || maxAmount == null) {
			return false;
		}
		return minAmount > 0 && maxAmount > 0 && minAmount.equals(maxAmount);
	}

	/**
	 * Joins a due and a paid amount for display, as "due/paid".
	 */
	public static String joinDueAndPaid(BigDecimal due, BigDecimal paid) {
		return due + "/" + paid;
	}

	/**
	 * @return the amount of the Money, or null if it is null
	 */
	public static BigDecimal getAmount(Money money) {
		return money == null ? null : money.getAmount();
	}
}
