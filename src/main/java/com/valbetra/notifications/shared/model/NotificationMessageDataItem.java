/*
 * Holds one row of a notification message listing, keyed by NotificationMessageDataField. Both put
 * overloads end in the typed one, which keeps STATE out of the parent's value map and stores it as
 * a MessageState. getFieldValue reads STATE back from that field and everything else from the
 * parent.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;

public class NotificationMessageDataItem extends DataItem<NotificationMessageDataField>{

    private static final long serialVersionUID = -7946744962607250468L;
    
    /**
     * The state of the message retrieved from the {@link MessageState} enum
     */
    private MessageState messageState;    

    public NotificationMessageDataItem() {
        super(DataItemType.NOTIFICATION_MESSAGE);
    }

    @Override
    public void put(Object columnVal, Object value) {
        // Column names are turned into constants with valueOf, so an unknown name throws
        // IllegalArgumentException and a null one throws NullPointerException.
        put(NotificationMessageDataField.valueOf(columnVal.toString()), value);
    }

    @Override
    public void put(NotificationMessageDataField column, Object value) {
        if(column == NotificationMessageDataField.STATE) {
            // The value's string form must be a MessageState name, such as "SENT"; anything else
            // throws IllegalArgumentException.
            messageState =  MessageState.valueOf(value.toString());
        }else {
            super.put(column, value);
        }
    }
    
    @Override
    protected Object getFieldValue(NotificationMessageDataField listColumn) {
        // Returns null while the parent's value map is absent, even for STATE.
        if(dataFieldValues == null) {
            return null;
        }
        if(listColumn == NotificationMessageDataField.STATE) {
            return messageState;
        }else {
            return super.getFieldValue(listColumn);
        }
    }

    @Override
    public String getEncodedKey() {
        // Requires a NOTIFICATION_KEY value to have been put, since toString is called on it
        // directly.
        return getFieldValue(NotificationMessageDataField.NOTIFICATION_KEY).toString();
    }

}
