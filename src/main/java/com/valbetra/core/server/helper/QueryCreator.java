package com.valbetra.core.server.helper;

/**
 * Creates pieces of SQL text.
 */
public class QueryCreator {

    /**
     * Builds the bracketed list of an IN clause. Each value is a quoted literal with quotes and
     * backslashes doubled, as in {@link SqlQuery}: "a" and "it's" give ('a', 'it''s').
     * 
     * @param values the values of the list
     * @return the list in brackets, with the values separated by commas
     */
    public static String getSQLArray(Object... values) {
        DelimiterStringBuilder list = new DelimiterStringBuilder(", ");
        for (Object value : values) {
            list.append("'" + value.toString().replace("\\", "\\\\").replace("'", "''") + "'");
        }
        return "(" + list.toString() + ")";
    }
}
