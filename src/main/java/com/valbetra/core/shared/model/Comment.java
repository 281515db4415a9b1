/*
 * Holds one free-text comment attached to another entity by its encoded key, persisted through JDO
 * and detachable for use outside the persistence manager. The primary key is generated by the
 * store as a UUID hex string on first persist. The two dates are kept by touch: the first call
 * fixes creationDate and every call moves lastModifiedDate. Setting the text touches the comment
 * with the current time, so edits through setText keep both dates current without a separate call.
 */
package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class Comment implements Serializable, CanBeTouched, HasEncodedKey {
    
    private static final long serialVersionUID = 1L;

    /**
     * Null on a new instance until it is first persisted; the 32-character column fits the
     * generated hex UUID.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;
    
    /** Encoded key of the entity this comment is attached to. */
    @Persistent
    private String parentKey;
    
    @Persistent
    private String userKey;
    
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;
    
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate; 
    
    /**
     * Loaded with the default fetch group despite the large column type, so the text is present on
     * a detached comment.
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(jdbcType = "LONGVARCHAR")
    private String text;
    
    @Override
    public void touch(final Date dateOfAction) {

        // Only the first touch sets the creation date, e.g. touch(t1) then touch(t2) leaves
        // creation at t1 and last modified at t2.
        if (creationDate == null) {
            creationDate = dateOfAction;

        }

        lastModifiedDate = dateOfAction;

    }
    
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    protected void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getParentKey() {
        return parentKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;

        // Touches with the current time.
        touch(new Date());
    }
    
    @Override
    public String toString() {

        // Prints "null" while lastModifiedDate is null, for example on an untouched comment.
        return text + "(" + userKey + " " + getLastModifiedDate() + ")";
    }
}
