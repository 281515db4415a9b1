/*
 * Carries one centre as a row for the generic data view. Values are kept in the inherited
 * dataFieldValues map keyed by each field's toString. The row also keeps the centre key and
 * separate edit and delete permission flags, which are only stored here and never computed.
 */
package com.valbetra.organization.shared.data;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;

import java.util.HashMap;

public class CentreDataItem extends DataItem<CentreDataField> {

    private static final long serialVersionUID = -3781183392163757549L;

    /**
     * The encoded key of the Centre represented by this data item.
     */
    private String encodedKey;

    /**
     * If this item can be edited
     */
    private boolean canBeEdited;

    /**
     * If this item can be deleted
     */
    private boolean canBeDeleted;

    /**
     * Sets the item type to CENTRE and puts a fresh map in place for putValue to write into.
     */
    public CentreDataItem() {
        super(DataItemType.CENTRE);

        this.dataFieldValues = new HashMap<String, Object>();
    }

    /**
     * With a typed parameter, the instanceof test rejects only null, which returns null. Any other
     * field falls to the default case and is read through the inherited getFieldValue.
     */
    @Override
    public Object getValue(final CentreDataField sortableColumn) {

        if (!(sortableColumn instanceof CentreDataField)) {
            return null;
        }

        final CentreDataField column = sortableColumn;

        switch (column) {
            default: {
                return this.getFieldValue(column);
            }
        }
    }

    @Override
    public Object getKey(final CentreDataField sortableColumn) {
        return null;
    }

    public void putValue(final DataField column, final Object value) {
        dataFieldValues.put(column.toString(), value);
    }

    public void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    @Override
    public void put(final Object column, final Object value) {
    }

    public void setCanBeEdited(final boolean canBeEdited) {
        this.canBeEdited = canBeEdited;
    }

    public boolean canBeEdited() {
        return canBeEdited;
    }

    public void setCanBeDeleted(final boolean canBeDeleted) {
        this.canBeDeleted = canBeDeleted;
    }

    public boolean canBeDeleted() {
        return canBeDeleted;
    }
}
