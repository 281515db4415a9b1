package com.valbetra.admin.server.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a comma separated string into its parts and trims the white space around each part.
 */
public class CommaStringSplitterTrimmer extends CommaStringSplitter {

    /**
     * Splits the given string at each comma and trims every part.
     *
     * @param commaSeparatedValues the comma separated string
     *
     * @return the trimmed parts between the commas, in their order
     */
    @Override
    public List<String> splitString(final String commaSeparatedValues) {
        final List<String> trimmedValues = new ArrayList<>();
        for (String value : super.splitString(commaSeparatedValues)) {
            trimmedValues.add(value.trim());
        }
        return trimmedValues;
    }
}
