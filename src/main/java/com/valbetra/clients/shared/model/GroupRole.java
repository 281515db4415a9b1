package com.valbetra.clients.shared.model;

import com.valbetra.core.shared.model.SortedListEntry;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Entity used for assigning a role to a Client a part of a group
 * 
 */

@PersistenceCapable(detachable = "true")
public class GroupRole implements SortedListEntry {

    private static final long serialVersionUID = 6732391584808928464L;

    /* Unique identifier key. The key is auto-generated. */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /** The encoded key of the Group object */
    @ForeignKey(table = "GROUP", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String groupKey;

    /** The encoded key of the GroupRoleName object */
    @ForeignKey(table = "GROUPROLENAME", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String groupRoleNameKey;

    /** The encoded key of the Client object */
    @ForeignKey(table = "CLIENT", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String clientKey;

    /** The name of the role, not persisted */
    @NotPersistent
    private String roleName;

    /** Default constructor */
    public GroupRole() {
    }

    /**
     * Constructor with mandatory fields
     * 
     * @param encodedGroupRoleNameKey the referenced role key
     * @param clientKey the encoded key of the client
     */
    public GroupRole(String encodedGroupRoleNameKey, String clientKey) {
        // Leaves groupKey null. Because groupKey rejects null on persist, setParentKey must be
        // called before saving.
        this.groupRoleNameKey = encodedGroupRoleNameKey;
        this.clientKey = clientKey;
    }

    /**
     * Constructor with mandatory fields
     * 
     * @param groupKey the encoded key of the group
     * @param groupRoleNameKey the referenced role key
     * @param clientKey the encoded key of the client
     */
    public GroupRole(String groupKey, String groupRoleNameKey, String clientKey) {
        // Argument order is group, role name, then client, which differs from the two-argument
        // constructor.
        this.groupKey = groupKey;
        this.groupRoleNameKey = groupRoleNameKey;
        this.clientKey = clientKey;
    }

    /** @return the encodedKey */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#getParentKey()
     */
    @Override
    public String getParentKey() {
        // The parent of a role is its group.
        return groupKey;
    }

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#setParentKey(java.lang.String)
     */
    @Override
    public void setParentKey(String parentKey) {
        // Writes groupKey, which must be non-null by the time the role is persisted.
        this.groupKey = parentKey;

    }

    /**
     * @return the referenced GroupRoleName entity key
     */
    public String getGroupRoleNameKey() {
        return groupRoleNameKey;
    }

    /**
     * @param encodedGroupRoleNameKey the referenced GroupRoleName entity key
     */
    public void setGroupRoleNameKey(String encodedGroupRoleNameKey) {
        // The role name key also rejects null on persist.
        this.groupRoleNameKey = encodedGroupRoleNameKey;
    }

    /**
     * @return the encoded key of the client in this role
     */
    public String getClientKey() {
        return clientKey;
    }

    /**
     * @param clientKey the encoded key of the client
     */
    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    /**
     * @return the roleName, if it was set
     */
    public String getRoleName() {
        // The role name is not persisted. It stays null after loading unless it is filled in
        // again.
        return roleName;
    }

    /**
     * @param roleName the roleName to set
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /** The index in the list of GroupRoles the current group role is in */
    @Persistent
    private Integer indexInList = -1;

    /** Flag to be used on save to indicate whether the role should be deleted or not */
    @NotPersistent
    private Boolean toBeDeleted = false;

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#getIndexInList()
     */
    @Override
    public Integer getIndexInList() {
        // Returns -1 until the role has been given a position in its list.
        return indexInList;
    }

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#isToBeDeleted()
     */
    @Override
    public Boolean isToBeDeleted() {
        // Not persisted, so only meaningful within a single save.
        return toBeDeleted;
    }

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#setIndexInList(java.lang.Integer)
     */
    @Override
    public void setIndexInList(Integer newIndex) {
        indexInList = newIndex;
    }

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#setToBeDeleted(java.lang.Boolean)
     */
    @Override
    public void setToBeDeleted(Boolean deleteItem) {
        toBeDeleted = deleteItem;
    }
}
