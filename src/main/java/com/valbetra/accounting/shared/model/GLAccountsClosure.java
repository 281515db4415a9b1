/*
 * Persistent record of one general ledger closure, holding its closure date, an optional branch,
 * the creating user, free notes and what triggered it. Audit dates come from touch, which sets the
 * creation date only when it is still null and the last-modified date on every call. The branch
 * and user links are plain key strings whose foreign keys tell the store to null them when the
 * referenced branch or user row is deleted, so either getter can return null on an older closure.
 */
package com.valbetra.accounting.shared.model;

import com.valbetra.core.shared.model.CanBeTouched;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class GLAccountsClosure implements Serializable, CanBeTouched {

    /**
     * {@inheritDoc}
     */
    private static final long serialVersionUID = -2953506810382109247L;

    /**
     * Equals the name of the creationDate field below; renaming that field without changing this
     * string would leave the two out of step.
     */
    public static final String CREATION_DATE_COLUMN = "creationDate";

    /**
     * Generated by the store as a UUID hex value when the object is persisted; there is no setter,
     * so a new, unsaved instance returns null here.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date closureDate;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, //
    table = "BRANCH", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String branchKey;

    /**
     * Starts as MANUAL, so a closure raised any other way must call setTrigger before it is saved.
     */
    @Persistent
    private GLAccountsClosureTrigger trigger = GLAccountsClosureTrigger.MANUAL;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    @ForeignKey(name = "GLACCOUNTSCLOSURE_FK1", deleteAction = ForeignKeyAction.NULL, //
    table = "USER", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String createdByUserKey;

    @Persistent
    private String notes;

    public String getEncodedKey() {
        return encodedKey;
    }

    public Date getClosureDate() {
        return closureDate;
    }

    public void setClosureDate(Date closureDate) {
        this.closureDate = closureDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setCreatedByUserKey(String createdByUserKey) {
        this.createdByUserKey = createdByUserKey;
    }

    public String getCreatedByUserKey() {
        return createdByUserKey;
    }

    @Override
    public void touch(Date date) {
        // Only the first touch sets creationDate, so later touches keep the original value;
        // setCreationDate can still overwrite it directly.
        if (creationDate == null) {
            creationDate = date;
        }
        // Runs on every touch, including the first, so a fresh closure touched at date D ends with
        // creationDate and lastModifiedDate both equal to D.
        setLastModifiedDate(date);
    }

    /**
     * @param lastModifiedDate the lastModifiedDate to set
     */
    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * @return the lastModifiedDate
     */
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * @param branchKey the branchKey to set
     */
    public void setBranchKey(String branchKey) {
        this.branchKey = branchKey;
    }

    /**
     * @return the branchKey
     */
    public String getBranchKey() {
        return branchKey;
    }

    /**
     * @return the trigger of the closure
     */
    public GLAccountsClosureTrigger getTrigger() {
        return trigger;
    }

    /**
     * @param trigger the trigger to set
     */
    public void setTrigger(GLAccountsClosureTrigger trigger) {
        this.trigger = trigger;
    }
}
