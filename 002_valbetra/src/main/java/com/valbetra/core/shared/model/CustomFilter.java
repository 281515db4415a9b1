/*
 * Persists a named filter that a user saves for one data item type, made up of a list of
 * constraint records. The constraints are dependent elements fetched with the filter, so loading a
 * filter brings them in and deleting it removes them. Callers stamp audit dates through touch,
 * which sets the creation date once and the modification date every time.
 */
package com.valbetra.core.shared.model;

import com.valbetra.core.shared.data.DataItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Use this class to add custom filters to Data Item views.
 * 
 */
@PersistenceCapable (detachable = "true")
public class CustomFilter implements Serializable
{

    private static final long serialVersionUID = -9093553662376492492L;

    // JDO generates this as a 32-character hex UUID on persist; no setter exists.
    @PrimaryKey
    @Persistent (valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column (jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * This is the user that made this filter.
     */
    @Persistent
    @Column (jdbcType = "VARCHAR", length = 32)
    @ForeignKey(
            name = "CUSTOMFILTER_FK1",
            deleteAction = ForeignKeyAction.CASCADE,
            table   = "USER",
            columns = @Column(name = "ENCODEDKEY") )
    private String userKey;
    
    /**
     * The name of the filter.
     */
    @Persistent (nullValue = NullValue.EXCEPTION)
    private String name;

    /**
     * Whether the filter is shared with everyone in the organization
     * or not.
     */
    @Persistent (nullValue = NullValue.EXCEPTION)
    private boolean shared = false;
    
    /**
     * what is the data item type this filter is assigned?
     */
    @Persistent (nullValue = NullValue.EXCEPTION)
    private DataItemType dataItemType;

    /**
     * The constraints that make up this filter.
     */
    @Persistent (nullValue = NullValue.EXCEPTION, defaultFetchGroup = "true")
    @Element (dependent = "true")
    private ArrayList<CustomFilterConstraint> filterConstraints = new ArrayList<CustomFilterConstraint>();

    /**
     * Filter creation date
     */
    @Persistent
    @Extension(vendorName="datanucleus", key="is-second-class", value="false")
    private Date creationDate;
    
    /**
     * Filter Last Modified Date
     */
    @Persistent
    @Extension(vendorName="datanucleus", key="is-second-class", value="false")
    private Date lastModifiedDate;
    
    
    
    
    // -- getters/setters
    
    
    
    /**
     * This is a unique filter identifier.
     */
    public String getEncodedKey() {
        return encodedKey;
    }
    
    
    // The key column is a foreign key to USER with cascading delete, so removing the user deletes
    // this filter row.
    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserKey() {
        return userKey;
    }

    // Name is mapped with NullValue.EXCEPTION, so persisting a filter whose name is null throws.
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShared() {
        return shared;
    }

    // The field starts as an empty list and rejects null on persist, so pass an empty list rather
    // than null to clear it.
    public void setFilterConstraints(ArrayList<CustomFilterConstraint> filterConstraints) {
        this.filterConstraints = filterConstraints;
    }

    public ArrayList<CustomFilterConstraint> getFilterConstraints() {
        return filterConstraints;
    }

    // Call on each save with the current time. The first call sets both dates and later calls move
    // only lastModifiedDate: touch(t1) then touch(t2) leaves creation at t1 and modification at
    // t2.
    public void touch(Date dateTimeStamp) {
        
        if (creationDate == null) {
            creationDate = dateTimeStamp;
        }
            
        lastModifiedDate = dateTimeStamp;

    }
    
    
    // There is no setter, so this date comes only from the first touch or from storage. Both dates
    // are mapped as non-second-class for DataNucleus, so assign a new Date rather than mutating
    // the one returned.
    public Date getCreationDate() {
        return creationDate;
    }


    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }


    // Required on persist; a null data item type throws.
    public void setDataItemType(DataItemType dataItemType) {
        this.dataItemType = dataItemType;
    }


    public DataItemType getDataItemType() {
        return dataItemType;
    }
    
}
