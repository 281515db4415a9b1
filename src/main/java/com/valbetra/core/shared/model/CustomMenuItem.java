package com.valbetra.core.shared.model;

import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.security.HasUsageRightsSettings;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class CustomMenuItem implements Serializable, HasEncodedKey, HasPositionHolder, HasUsageRightsSettings,
        CanBeTouched {
    private static final long serialVersionUID = -2810916099481755748L;

    /**
     * setName does not check this limit.
     */
    public static final int MAX_MENU_ITEM_NAME_LENGTH = 32;

    ////////////////////////////////////////////////////////////////////////////
    // Persistent fields
    ////////////////////////////////////////////////////////////////////////////

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    /**
     * Cascading foreign key: deleting the referenced USER row deletes this menu item.
     */
    @ForeignKey(name = "FK_CUSTOMMENUITEM_USER_USERKEY", deleteAction = ForeignKeyAction.CASCADE, table = "USER", columns = @Column(name = "ENCODEDKEY"))
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String userKey;

    /**
     * Name and type are required when persisting; the store rejects null.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String name;

    /** type of the menu item, it hold the data item for which the menu is for */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private DataItemType type;

    /** The usage rights that control who can view this menu. */
    @Persistent(defaultFetchGroup = "true", nullValue = NullValue.EXCEPTION)
    @Column(name = "VIEWUSAGERIGHTSKEY")
    private UsageRights viewRights;

    /**
     * New items start as ACTIVE. Null is rejected when persisting.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private CustomMenuItemState state = CustomMenuItemState.ACTIVE;

    @Persistent
    private boolean includeCollections = false;

    /**
     * Standard constructor
     */
    public CustomMenuItem() {
        // Starts with fresh usage rights, so getViewRoles and isAccessibleByAllUsers can call
        // through without a null check.
        this.viewRights = new UsageRights();
    }

    /**
     * Specialized constructor that sets the name and type of the menu item
     * 
     * @param name the menu item name to set
     * @param type the menu item type to set
     */
    public CustomMenuItem(final String name, final DataItemType type) {
        // Chains to the default constructor first, so viewRights is set before the name and type.
        this();
        setName(name);
        setType(type);
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * Touches the entity
     * 
     * @param date the creation/last edited date to set
     */
    @Override
    public void touch(final Date date) {
        // The creation date is set only on the first touch; later touches move only
        // lastModifiedDate. Touching with null leaves creationDate null, so the next touch sets
        // it.
        if (creationDate == null) {
            creationDate = date;
        }
        lastModifiedDate = date;
    }

    /**
     * @return the creation date
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * @return the lastModifiedDate
     */
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * Sets the ID of the user that creates the entity
     */
    public void setUserKey(final String userKey) {
        this.userKey = userKey;
    }

    /**
     * Gets the user key of the user that creates the entity
     */
    @Override
    public String getUserKey() {
        return userKey;
    }

    /**
     * Sets the name of the entity
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Gets the name of the entity
     */
    public String getName() {
        return name;
    }

    public void setType(final DataItemType dataItemType) {
        this.type = dataItemType;
    }

    public DataItemType getType() {
        return type;
    }

    /**
     * Gets the view rights of the menu.
     */
    public UsageRights getViewRights() {
        return viewRights;
    }

    /**
     * Allows setting the usage rights for this menu.
     * 
     * @param viewRights
     */
    public void setViewRights(final UsageRights viewRights) {
        // Null is accepted here, but getViewRoles and isAccessibleByAllUsers then fail, and
        // persisting is rejected.
        this.viewRights = viewRights;
    }

    @Override
    public List<String> getViewRoles() {
        return viewRights.getRoles();
    }

    @Override
    public boolean isAccessibleByAllUsers() {
        return viewRights.isAccessibleByAllUsers();
    }

    /**
     * @return the state
     */
    public CustomMenuItemState getState() {
        return state;
    }

    /**
     * @param state the state to set
     */
    public void setState(final CustomMenuItemState state) {
        this.state = state;
    }

    /**
     * @return the includeCollections
     */
    public boolean isIncludeCollections() {
        return includeCollections;
    }

    /**
     * @param includeCollections the includeCollections to set
     */
    public void setIncludeCollections(final boolean includeCollections) {
        this.includeCollections = includeCollections;
    }
}
