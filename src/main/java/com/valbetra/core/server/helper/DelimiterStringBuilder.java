package com.valbetra.core.server.helper;

import org.apache.commons.lang.StringUtils;

/**
 * String builder used to insert string elements to the inner {@link StringBuilder} instance,
 * separated by a given delimiter.
 */
public class DelimiterStringBuilder {

    StringBuilder builder = new StringBuilder();

    private String delimiter;

    boolean existContent = false;

    /**
     * Creates a builder using the given delimiter.
     * 
     * @param delimiter The delimiter to be used while {@link #append(String)} is called.
     */
    public DelimiterStringBuilder(String delimiter) {

        this.delimiter = delimiter;
    }

    /**
     * Adds the given string at the end of the builder, separated by the delimiter.
     * 
     * @param content The string to be appended to the builder.
     */
    public void append(String content) {

        // Null or empty content is ignored entirely and adds no delimiter.
        if (!StringUtils.isEmpty(content)) {
            // The delimiter goes only between pieces. With ", ", appending "a", "" and "b" gives
            // "a, b".
            if (!StringUtils.isEmpty(delimiter) && existContent) {

                builder.append(delimiter);
            }

            existContent = true;
            builder.append(content);
        }
    }

    @Override
    public String toString() {

        return builder.toString();
    }
}
