/*
 * Carries one branch as a row for the generic data view. Field values go into the inherited
 * dataFieldValues map keyed by the field's toString, which for a BranchDataField such as NAME is
 * its name "NAME". The row also keeps the branch key, an edit permission flag and the branch
 * holidays.
 */
package com.valbetra.organization.shared.data;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.organization.shared.model.Holiday;

import java.util.HashMap;
import java.util.List;

public class BranchDataItem extends DataItem<BranchDataField> {

    private static final long serialVersionUID = -3781183392163757549L;

    /**
     * The encoded key of the Branch represented by this data item.
     */
    private String encodedKey;

    /**
     * If this item can be edited
     */
    private boolean canBeEdited;

    private List<Holiday> branchHolidays;

    /**
     * The super call fixes the item type to BRANCH, then a fresh map is put in place for putValue
     * to write into.
     */
    public BranchDataItem() {
        super(DataItemType.BRANCH);

        this.dataFieldValues = new HashMap<String, Object>();
    }

    /**
     * The parameter is already typed BranchDataField, so the instanceof test fails only for null,
     * which returns null. Every other field goes through the single default case to the inherited
     * getFieldValue.
     */
    @Override
    public Object getValue(final BranchDataField sortableColumn) {

        if (!(sortableColumn instanceof BranchDataField)) {
            return null;
        }

        final BranchDataField column = sortableColumn;

        switch (column) {
            default: {
                return this.getFieldValue(column);
            }
        }
    }

    @Override
    public Object getKey(final BranchDataField sortableColumn) {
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

    public void setBranchHolidays(final List<Holiday> branchHolidays) {
        this.branchHolidays = branchHolidays;
    }

    public List<Holiday> getBranchHolidays() {
        return branchHolidays;
    }

    public void setCanBeEdited(final boolean canBeEdited) {
        this.canBeEdited = canBeEdited;
    }

    public boolean canBeEdited() {
        return canBeEdited;
    }
}
