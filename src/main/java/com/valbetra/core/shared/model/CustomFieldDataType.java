package com.valbetra.core.shared.model;

import com.valbetra.core.shared.data.DataType;

/**
 * The type of the values a custom field holds. The link types hold the key of a linked client or
 * group rather than a typed-in value.
 */
public enum CustomFieldDataType {

    STRING, SELECTION, NUMBER, CHECKBOX, CLIENT_LINK, GROUP_LINK;

    /**
     * @return true when the value is the key of a linked entity, stored apart from the plain value
     */
    public boolean isLinkedEntityTypeCustomField() {
        return this == CLIENT_LINK || this == GROUP_LINK;
    }

    /**
     * Maps to the shared data type: SELECTION becomes ENUM, CHECKBOX becomes BOOLEAN and the link
     * types, shown by the linked entity's name, become STRING. A null argument throws from the
     * switch.
     */
    public static DataType getCustomFieldType(CustomFieldDataType dataType) {

        switch (dataType) {
            case STRING:
            case CLIENT_LINK:
            case GROUP_LINK:
                return DataType.STRING;
            case SELECTION:
                return DataType.ENUM;
            case NUMBER:
                return DataType.NUMBER;
            case CHECKBOX:
                return DataType.BOOLEAN;
            default:
                return null;
        }
    }
}
