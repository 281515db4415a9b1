/*
 * Holds one user row for a generic data table. Column values live in the inherited dataFieldValues
 * map, keyed by the field's toString() name. Identity, role flags, access rights and per-row
 * permission flags are kept in plain fields beside that map. putValue writes into the map and
 * getValue reads back through the inherited getFieldValue. The boolean flags stay false until
 * their setters are called.
 */
package com.valbetra.admin.shared.column;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.model.UserAccessRight;

import java.util.HashMap;
import java.util.List;

public class UserDataItem extends DataItem<UserDataField> {
    private static final long serialVersionUID = -3781183392163757549L;

    private String encodedKey;

    private boolean isActive;
    private boolean isAdministrator;
    private boolean isCreditOfficer;
    private List<UserAccessRight> accessRights;

    private boolean canBeEdited;
    private boolean canBeDeleted;
    private boolean canHavePermissionsEdited;
    private boolean canHaveStateChanged;

    public UserDataItem() {
        super(DataItemType.USER);
        // Assigns a new empty HashMap to the inherited map, so each instance starts with no column
        // values.
        dataFieldValues = new HashMap<String, Object>();
    }

    @Override
    public Object getValue(UserDataField sortableColumn) {
        if (! (sortableColumn instanceof UserDataField)) {
            return null;
        }

        final UserDataField column = (UserDataField) sortableColumn;
        // The switch has only a default branch, so every column is read from the stored values
        // through getFieldValue.
        switch (column) {
            default:
                return getFieldValue(column);
        }
    }

    @Override
    public Object getKey(UserDataField sortableColumn) {
        return null;
    }

    @Override
    public void put(Object columnVal, Object value) {

    }

    /**
     * Keys by column.toString(), which for these enum constants is the constant name. Any
     * DataField whose toString matches a user column's name therefore writes to the same slot.
     */
    public void putValue(DataField column, Object value) {
        dataFieldValues.put(column.toString(), value);
    }

    /**
     * The encoded key is set explicitly by the caller. Client and group items instead read theirs
     * from a key column.
     */
    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public void setAdministrator(boolean isAdministrator) {
        this.isAdministrator = isAdministrator;
    }

    public boolean isAdministrator() {
        return isAdministrator;
    }

    public void setCreditOfficer(boolean isCreditOfficer) {
        this.isCreditOfficer = isCreditOfficer;
    }

    public boolean isCreditOfficer() {
        return isCreditOfficer;
    }

    public void setAccessRights(List<UserAccessRight> accessRights) {
        // Keeps the caller's list reference as given, so later changes to that list show through
        // getAccessRights.
        this.accessRights = accessRights;
    }

    public List<UserAccessRight> getAccessRights() {
        return accessRights;
    }

    public void setCanBeEdited(boolean canBeEdited) {
        // These permission flags are values supplied by the caller; the item computes none of them
        // itself.
        this.canBeEdited = canBeEdited;
    }

    public boolean canBeEdited() {
        return canBeEdited;
    }

    public void setCanBeDeleted(boolean canBeDeleted) {
        this.canBeDeleted = canBeDeleted;
    }

    public boolean canBeDeleted() {
        return canBeDeleted;
    }

    public void setCanHavePermissionsEdited(boolean canHavePermissionsEdited) {
        this.canHavePermissionsEdited = canHavePermissionsEdited;
    }

    public boolean canHavePermissionsEdited() {
        return canHavePermissionsEdited;
    }

    public void setCanHaveStateChanged(boolean canHaveStateChanged) {
        this.canHaveStateChanged = canHaveStateChanged;
    }

    public boolean canHaveStateChanged() {
        return canHaveStateChanged;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isActive() {
        return isActive;
    }
}
