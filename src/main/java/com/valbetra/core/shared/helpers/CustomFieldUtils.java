package com.valbetra.core.shared.helpers;

import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.model.CustomFieldType;

/**
 * Helper methods for custom fields.
 */
public class CustomFieldUtils {

    /**
     * Returns the data item type whose entities a custom field of the given type belongs to. The
     * client, group, loan account and savings account types are mapped: any other type gives null,
     * and a null type throws from the switch.
     */
    public static DataItemType getDataItemType(CustomFieldType type) {
        switch (type) {
            case CLIENT_INFO:
                return DataItemType.CLIENT;
            case GROUP_INFO:
                return DataItemType.GROUP;
            case LOAN_ACCOUNT_INFO:
                return DataItemType.LOANS;
            case SAVINGS_ACCOUNT_INFO:
                return DataItemType.SAVINGS;
            default:
                return null;
        }
    }
}
