package com.valbetra.core.shared.data;

/**
 * Tells whether a {@link DataField} is a native field of an entity or a custom field.
 */
public enum DataFieldType {

    NATIVE,

    CUSTOM
}
