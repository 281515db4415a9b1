/*
 * Client row whose column values are keyed by ClientsDataField. put resolves any column object to
 * a constant by its string name before storing. getEnumValue turns a raw value into a Gender or
 * ClientState constant, and the encoded key is read from the CLIENT_KEY column.
 */
package com.valbetra.clients.shared.data;

import com.valbetra.clients.shared.model.ClientState;
import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.model.Gender;

/**
 * Represents a Client entity in a generic data manipulation process
 */
public class ClientDataItem extends DataItem<ClientsDataField> {
    private static final long serialVersionUID = -8828204909973943958L;

    public ClientDataItem() {
        super(DataItemType.CLIENT);
    }

    @Override
    public Enum<?> getEnumValue(ClientsDataField column, Object value) {
        // Enum.valueOf throws IllegalArgumentException for an unknown name, and this happens
        // before the null check on the value.
        final ClientsDataField clientColumn = ClientsDataField.valueOf(column.toString());
        if(null == value) {
            return null;
        }
        
        switch(clientColumn) {
            case GENDER:
                return Gender.valueOf(value.toString());
            case CLIENT_STATE:
                return ClientState.valueOf(value.toString());
            default:
                return null;
        }
    }
    
    @Override
    public void put(Object columnVal, Object value) {
    	super.put(ClientsDataField.valueOf(columnVal.toString()), value);
    }

    @Override
    public String getEncodedKey() {
        // If getValue yields null for CLIENT_KEY, the toString call throws NullPointerException.
        return getValue(ClientsDataField.CLIENT_KEY).toString();
    }
}
