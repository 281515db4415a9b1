/*
 * Holds one notification-template record as values keyed by NotificationTemplateDataField. Untyped
 * column names are resolved to constants by enum name, and stored EVENT and TYPE values are
 * converted to their enums.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;

public class NotificationTemplateDataItem extends DataItem<NotificationTemplateDataField> {

    private static final long serialVersionUID = 4673533799157413948L;

    public NotificationTemplateDataItem() {
        super(DataItemType.NOTIFICATION_TEMPLATE);
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.data.DataItem#put(java.lang.Object, java.lang.Object)
     */
    @Override
    public void put(final Object columnVal, final Object value) {
        // The column's toString must match a constant name exactly, or valueOf throws
        // IllegalArgumentException; a null column throws NullPointerException.
        put(NotificationTemplateDataField.valueOf(columnVal.toString()), value);
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.data.DataItem#getEnumValue(java.lang.Object, java.lang.Object)
     */
    @Override
    public Enum<?> getEnumValue(final NotificationTemplateDataField column, final Object value) {
        final NotificationTemplateDataField dataField = NotificationTemplateDataField.valueOf(column.toString());
        // The column lookup runs before this check, so a null column fails even when the value is
        // null.
        if (value == null) {
            return null;
        }

        switch (dataField) {
        case EVENT:
            return NotificationEvent.valueOf(value.toString());
        case TYPE:
            return NotificationType.valueOf(value.toString());
        // IS_ACTIVE and the two key columns land here and yield null.
        default:
            return null;
        }
    }

    @Override
    public String getEncodedKey() {
        return getFieldValue(NotificationTemplateDataField.ENCODED_KEY).toString();
    }
}
