package com.valbetra.core.shared.helper;

/**
 * Helper methods for {@link String}s.
 */
public class StringUtils {

    /**
     * @return <code>true</code> if the string is null or has no characters
     */
    public static boolean isEmpty(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * @return <code>true</code> if the string is not null and has at least one character that is not
     *         whitespace
     */
    public static boolean isNotBlank(String string) {
        return string != null && !string.trim().isEmpty();
    }

    /**
     * Joins the given strings with a single space between them. For example, "Ana" and "Silva" give
     * "Ana Silva".
     */
    public static String toStringWithSpaceSeparator(String... strings) {
        StringBuilder builder = new StringBuilder();
        for (String string : strings) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(string);
        }
        return builder.toString();
    }
}
