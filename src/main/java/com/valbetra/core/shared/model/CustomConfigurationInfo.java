/*
 * Stores a user's saved view configuration as a JDO entity: a name, a data view type, a shared
 * flag and a position in a list, linked to its owning user. The owner link is a database foreign
 * key with cascading delete, so deleting the user row deletes its configurations too. The creation
 * and modification dates can only be set through touch, and the key is generated on persist, since
 * the class has no setters for them.
 */
package com.valbetra.core.shared.model;

import com.valbetra.core.shared.data.DataViewType;

import java.io.Serializable;
import java.util.Date;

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
public class CustomConfigurationInfo implements Serializable, CanBeTouched {

    private static final long serialVersionUID = 7336755510210958308L;

    public static final int MAX_VIEW_NAME_LENGTH = 256;

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @ForeignKey(
        name = "CUSTOMCONFIGURATIONINFO_FK1",
        deleteAction = ForeignKeyAction.CASCADE,
        table = "USER",
        columns = { @Column(name = "ENCODEDKEY") }
    )
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String userKey;

    /**
     * Persisting with a null name makes the store throw instead of writing a null; the same rule
     * covers dataViewType.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String name;

    @Persistent(nullValue = NullValue.EXCEPTION)
    private boolean shared = false;

    @Persistent(nullValue = NullValue.EXCEPTION)
    private DataViewType dataViewType;

    /**
     * Starts at -1 until a position is assigned; as an Integer it can also be set to null through
     * the setter.
     */
    @Persistent
    private Integer indexInList = -1;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    public String getEncodedKey() {
        return encodedKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    /**
     * Returns the primitive flag boxed as a Boolean, so the result is never null.
     */
    public Boolean isShared() {
        return shared;
    }

    @Override
    public void touch(final Date dateOfAction) {
        // Only the first touch fixes the creation date, while each touch replaces the last
        // modified date.
        if (this.creationDate == null) {
            this.creationDate = dateOfAction;
        }

        this.lastModifiedDate = dateOfAction;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setDataViewType(DataViewType viewType) {
        this.dataViewType = viewType;
    }

    public DataViewType getDataViewType() {
        return dataViewType;
    }

    public Integer getIndexInList() {
        return indexInList;
    }

    public void setIndexInList(Integer indexInList) {
        this.indexInList = indexInList;
    }
}
