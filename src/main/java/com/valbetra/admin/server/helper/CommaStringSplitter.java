package com.valbetra.admin.server.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a comma separated string into its parts.
 */
public class CommaStringSplitter {

    /** The separator between the parts */
    private static final String COMMA = ",";

    /**
     * Splits the given string at each comma.
     *
     * @param commaSeparatedValues the comma separated string
     *
     * @return the parts between the commas, in their order
     */
    public List<String> splitString(final String commaSeparatedValues) {
        return new ArrayList<>(Arrays.asList(commaSeparatedValues.split(COMMA)));
    }
}
