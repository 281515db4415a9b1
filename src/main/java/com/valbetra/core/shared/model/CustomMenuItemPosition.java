/*
 * Persists where one custom menu item sits in an ordering, as a row pairing the menu item's key
 * with an integer index, and reports that key as the managed entity key of the position holder.
 * The menu item key refers to the CUSTOMMENUITEM table with cascade delete, so deleting a menu
 * item also deletes its position rows, and persisting a position whose key is null raises an
 * exception.
 */
package com.valbetra.core.shared.model;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class for holding a custom menu item position
 * 
 */
@PersistenceCapable(detachable = "true")
public class CustomMenuItemPosition implements Serializable, IsPositionHolder {

    private static final long serialVersionUID = 4787753882010291785L;

    /**
     * The key is generated as a hexadecimal UUID when the object is persisted, so a new instance
     * holds null here until then.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * An index never set stays 0, the int default; being in the default fetch group, it is loaded
     * together with the object.
     */
    @Persistent(defaultFetchGroup = "true")
    private int index;

    @ForeignKey(name = "FK_CUSTOMMENUITEMPOSITION_CUSTOMMENUITEM_ENCODEDKEY", deleteAction = ForeignKeyAction.CASCADE, table = "CUSTOMMENUITEM", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String menuItemKey;

    public CustomMenuItemPosition() {
    }

    /**
     * create a complete position object
     * 
     * @param menuItemKey to link
     * @param index the position to insert
     */
    public CustomMenuItemPosition(final String menuItemKey, final int index) {
        this.setMenuItemKey(menuItemKey);
        this.setIndex(index);
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public String getMenuItemKey() {
        return menuItemKey;
    }

    public void setMenuItemKey(final String menuItemKey) {
        this.menuItemKey = menuItemKey;
    }

    /**
     * @return the menu item key
     */
    @Override
    public String getManagedEntityKey() {
        // Delegates to getMenuItemKey, so the managed entity is the menu item this position points
        // at.
        return getMenuItemKey();
    }

}
