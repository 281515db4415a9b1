package com.valbetra.core.shared.helper;

/**
 * Helper methods for {@link Integer}s.
 */
public class IntegerUtils {

    /**
     * @return <code>true</code> if the value is null or zero
     */
    public static boolean isZeroOrNull(Integer value) {
        return value == null || value.intValue() == 0;
    }
}
