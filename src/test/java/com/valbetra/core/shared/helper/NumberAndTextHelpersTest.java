/*
 * Exercises small shared helpers: Money arithmetic and null handling, the fixed-amount test for
 * decimal and integer bounds, ellipsis truncation of marked-up text, delimiter joining that skips
 * empty parts, and ISO date formatting with zero padding.
 */
package com.valbetra.core.shared.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valbetra.core.server.helper.DelimiterStringBuilder;
import com.valbetra.core.shared.model.DateDTO;
import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;

import org.junit.Test;

public class NumberAndTextHelpersTest {

    @Test
    public void moneyArithmetic() {
        // 100.50 - 40 + 0.25 = 60.75; compareTo is used because BigDecimal equals also compares
        // scale.
        Money balance = Money.from(new BigDecimal("100.50")).subtract(Money.from(40)).add(Money.from(0.25));

        assertEquals(0, new BigDecimal("60.75").compareTo(balance.getAmount()));
        // 60.75 minus 60.750 is zero despite the differing scales.
        assertTrue(balance.subtract(Money.from(new BigDecimal("60.750"))).isZero());
        assertNull(Money.from((BigDecimal) null));
        assertTrue(MoneyUtils.moneyOrZero(null).isZero());
    }

    @Test
    public void amountIsFixedNeedsEqualNonNegativeBounds() {
        assertTrue(BigDecimalUtils.amountIsFixed(BigDecimal.ZERO, new BigDecimal("0.00")));
        assertFalse(BigDecimalUtils.amountIsFixed(new BigDecimal("-0.5"), new BigDecimal("-0.5")));
        assertFalse(BigDecimalUtils.amountIsFixed(BigDecimal.ONE, null));
        // Counts are fixed only when strictly positive.
        assertTrue(BigDecimalUtils.amountIsFixed(12, 12));
        assertFalse(BigDecimalUtils.amountIsFixed(0, 0));
    }

    @Test
    public void textHelpers() {
        // With a limit of 8, the expected result drops the tags and ends after the second word
        // with an ellipsis.
        assertEquals("Lorem ipsum...", StringSplitter.splitStringWithEllipse("Lorem <b>ipsum</b> dolor", 8));

        DelimiterStringBuilder builder = new DelimiterStringBuilder(", ");
        builder.append("a");
        // Empty and null parts are expected to add neither text nor a delimiter.
        builder.append("");
        builder.append(null);
        builder.append("b");
        assertEquals("a, b", builder.toString());

        // Year, month and day are padded to four, two and two digits.
        assertEquals("0007-03-09", new DateDTO(7, 3, 9).toISOString());
    }
}
