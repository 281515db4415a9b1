package com.valbetra.accounting.shared.model;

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

/**
 * The domain object for days which have been marked as closed, meaning GL journal entries can no
 * longer be added to them.
 */
@PersistenceCapable(detachable = "true")
public class GLAccountsClosure implements Serializable {

  /**
   * Changing this value stops previously serialized closures from deserializing into this class.
   */
  private static final long serialVersionUID = -2953506810382109247L;

  /** GL Account closure ID */
  @PrimaryKey
  @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
  @Column(jdbcType = "VARCHAR", length = 32)
  private String encodedKey;

  /**
   * GL Accounts closure date
   */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date closureDate;


  /** branch's key that the closure was assigned to */
  @ForeignKey
  (
      deleteAction = ForeignKeyAction.NULL,
      table = "BRANCH",
      columns = { @Column (name = "ENCODEDKEY") }
  )
  @Column(jdbcType = "VARCHAR", length = 32)
  @Persistent
  private String branchKey;

  /** Whether this closing date is approved or pending */
  @Persistent
  private GLAccountsClosureState state  = GLAccountsClosureState.APPROVED;

  /** What triggered the GL Accounts closure */
  @Persistent
  private GLAccountsClosureTrigger trigger  = GLAccountsClosureTrigger.MANUAL;

  /**
   * Creation date
   */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date creationDate;

  /**
   * The last time the closure was modified.
   */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date lastModifiedDate;

  /**
   * The user key that created the closure.
   */
  @ForeignKey
  (
      name = "GLACCOUNTSCLOSURE_FK1",
      deleteAction = ForeignKeyAction.NULL,
      table = "USER",
      columns = { @Column (name = "ENCODEDKEY") }
  )
  @Column(jdbcType = "VARCHAR", length = 32)
  @Persistent
  private String createdByUserKey;

  /** Arbitrary notes for the closure */
  @Persistent
  private String notes;

  /**
   * Assigned by the persistence layer as a 32-character UUID hex key, so it is null until the
   * closure is stored; there is no setter.
   */
  public String getEncodedKey() {
    return encodedKey;
  }

  public Date getClosureDate() {
    return closureDate;
  }

  public void setClosureDate(Date closureDate) {
    this.closureDate = closureDate;
  }

  /**
   * @return the creationDate
   */
  public Date getCreationDate() {
    return creationDate;
  }

  /**
   * @param creationDate the creationDate to set
   */
  public void setCreationDate(Date creationDate) {
    this.creationDate = creationDate;
  }

  /**
   * @return the notes
   */
  public String getNotes() {
    return notes;
  }

  /**
   * @param notes the notes to set
   */
  public void setNotes(String notes) {
    this.notes = notes;
  }

  public void setCreatedByUserKey(String createdByUserKey) {
    this.createdByUserKey = createdByUserKey;
  }

  public String getCreatedByUserKey() {
    return createdByUserKey;
  }


  /**
   * Sets the creation date if not yet set, and the last modified date to the given date.
   */
  public void touch(final Date currentDate) {
    // Only the first call records the creation date; later calls change only lastModifiedDate. If
    // the first call passes null, creationDate stays null and the next non-null call fills it.
    if (creationDate == null) {
      creationDate = currentDate;
    }
    setLastModifiedDate(currentDate);
  }


  public void setLastModifiedDate(Date lastModifiedDate) {
    this.lastModifiedDate = lastModifiedDate;
  }

  public Date getLastModifiedDate() {
    return lastModifiedDate;
  }

  public void setBranchKey(String branchKey) {
    this.branchKey = branchKey;
  }

  public String getBranchKey() {
    return branchKey;
  }

  public void setState(GLAccountsClosureState state) {
    this.state = state;
  }

  public GLAccountsClosureState getState() {
    return state;
  }

  /**
   * A new closure defaults to APPROVED, so it is pending only after setState(PENDING); a null
   * state also returns false.
   */
  public boolean isPending() {
    return this.state == GLAccountsClosureState.PENDING;
  }

  public GLAccountsClosureTrigger getTrigger() {
    return trigger;
  }

  /**
   * Defaults to MANUAL when never set.
   */
  public void setTrigger(GLAccountsClosureTrigger trigger) {
    this.trigger = trigger;
  }
}
