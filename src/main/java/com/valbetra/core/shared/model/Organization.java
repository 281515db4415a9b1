/*
 * Persists one organization's name, contact phone and email, time zone, and creation and
 * modification timestamps as a detachable, cacheable JDO entity. The datastore assigns the key.
 * Callers fill the other fields through plain setters, and touch stamps the two dates. The name,
 * phone and email fields carry CaptureChanges markers, and the time zone defaults to UTC and may
 * not be stored as null.
 */
package com.valbetra.core.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Holds the organization details
 */
@PersistenceCapable( detachable = "true", cacheable = "true" )
public class Organization implements Serializable, CanBeTouched, HasEncodedKey, HasLastModifiedDate, IsCacheable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Default for timeZoneID, applied by the field initializer and so kept by the no-argument
     * constructor; the two-argument constructor overwrites it with whatever it is given.
     */
    public static final String DEFAULT_TIMEZONE_ID = "UTC";

    /**
     * JDO generates the key as a UUID hex string when the object is persisted, so a new instance
     * has a null key until then; setEncodedKey is protected, so only subclasses can assign it.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
@Column( jdbcType = "VARCHAR", length = 32 )
    private String encodedKey;
    
    @Persistent
    @CaptureChanges( field = FieldChangeName.NAME )
    private String name;
    
    @Persistent
    @Extension( vendorName = "datanucleus", key = "is-second-class", value = "false" )
    private Date creationDate;
    
    @Persistent
    @Extension( vendorName = "datanucleus", key = "is-second-class", value = "false" )
    private Date lastModifiedDate;
    
    @Persistent
    @CaptureChanges( field = FieldChangeName.MOBILE_PHONE )
    private String phoneNo;
    
    @Persistent
    @CaptureChanges( field = FieldChangeName.EMAIL_ADDRESS )
    private String emailAddress;
    
    /**
     * NullValue.EXCEPTION makes JDO throw when persisting a null value, so passing null to the
     * constructor or to setTimeZoneID leaves an instance that cannot be stored.
     */
    @Persistent ( nullValue = NullValue.EXCEPTION )
    private String timeZoneID = DEFAULT_TIMEZONE_ID;

    /**
     * parameter-less constructor required by JDO
     */
    public Organization() {
        super();
    }
    
    /**
     * Create an organization using a name and a time zone as initial data
     */
    public Organization(final String name, final String timeZoneID) {
        super();
        setName(name);
        setTimeZoneID(timeZoneID);
    }
    
    @Override
    public void touch(final Date touchDate) {
        // Only the first touch sets creationDate; each touch moves lastModifiedDate, e.g. touching
        // at T1 and then T2 leaves creation T1 and modified T2.
        if (creationDate == null) {
            creationDate = touchDate;
        }
        
        lastModifiedDate = touchDate;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }
    
    protected void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }
    
    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    @Override
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(final Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the timeZoneID
     */
    public String getTimeZoneID() {
        return timeZoneID;
    }

    /**
     * @param timeZoneID the timeZoneID to set
     */
    public void setTimeZoneID(final String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    public void setPhoneNo(final String homePhone) {
        this.phoneNo = homePhone;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
    
    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }
    
    public String getEmailAddress() {
        return emailAddress;
    }
}
