package com.valbetra.core.shared.formatter;

/**
 * Formats the names of entities for display.
 */
public class NamesFormatter {

    /**
     * @return the id followed by the name, for example "C-01 - Ana Silva"
     */
    public static String getIdAndNameString(String id, String name) {
        return id + " - " + name;
    }
}
