/*
 * Group row whose column values are keyed by GroupsDataField. put resolves any column object to a
 * constant by its string name, and an unknown name throws IllegalArgumentException. The encoded
 * key is read from the GROUP_KEY column.
 */
package com.valbetra.clients.shared.data;

import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;

/**
 * Represents a Group entity in a generic data manipulation process
 */
public class GroupDataItem extends DataItem<GroupsDataField> {
    private static final long serialVersionUID = -5191058978672220301L;

    public GroupDataItem() {
	super(DataItemType.GROUP);
    }
    
    @Override
    public void put(Object columnVal, Object value) {
    	super.put(GroupsDataField.valueOf(columnVal.toString()), value);
    }

    @Override
    public String getEncodedKey() {
	return getValue(GroupsDataField.GROUP_KEY).toString();
    }
}
