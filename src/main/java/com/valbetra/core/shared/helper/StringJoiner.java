package com.valbetra.core.shared.helper;

import java.util.List;

/**
 * Joins strings with a separator.
 */
public class StringJoiner {

    /**
     * Joins the elements with the separator between them. Null or empty elements are left out and
     * add no separator: "Passport", null and "X123" joined with " - " give "Passport - X123".
     */
    public static String joinElements(List<String> elements, String separator) {
        StringBuilder builder = new StringBuilder();
        for (String element : elements) {
            if (StringUtils.isEmpty(element)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(element);
        }
        return builder.toString();
    }
}
