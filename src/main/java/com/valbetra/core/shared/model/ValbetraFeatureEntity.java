/*
 * A JDO-persisted record of one feature's name, usage and status, along with its creation and
 * last-modified timestamps. The feature-based constructor copies the usage from the feature and
 * derives the status from it. Timestamps stay null until touch stamps them. The entity key and the
 * entity name both come from the feature's name().
 */
package com.valbetra.core.shared.model;

import com.valbetra.activityfeed.shared.model.BaseAuditableEntity;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Encapsulates the status of a ValbetraFeature. This achieves various purposes: (1) Persists feature statuses (2) Tracks creation/update dates (3) Caching of
 * feature statuses
 */
@SuppressWarnings("unused")
@PersistenceCapable(detachable = "true", table = "MAMBUFEATUREENTITY")
public class ValbetraFeatureEntity implements Serializable, HasLastModifiedDate, BaseAuditableEntity, IsCacheable, CanBeTouched {

  private static final long serialVersionUID = 998487901685388678L;

  /**
   * Column names written as strings; they match the field names name and lastModifiedDate below.
   */
  public static final String NAME_SQL_COLUMN                = "name";
  public static final String LAST_MODIFIED_DATE_SQL_COLUMN  = "lastModifiedDate";

  /** The encoded key*/
  @PrimaryKey
  @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
  @Column(jdbcType = "VARCHAR", length = 32)
  private String encodedKey;

  /** The feature name */
  @Persistent
  @Column(jdbcType = "VARCHAR", length = 256)
  private ValbetraFeature name;

  /** The status of the feature */
  @Persistent
  @Column(jdbcType = "VARCHAR", length = 32)
  private ValbetraFeature.FeatureStatus status;

  /** The usage of the feature*/
  @Persistent
  @Column(jdbcType = "VARCHAR", length = 32)
  private FieldUsage usage;

  /** The date/time this entry was created in the database. */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date creationDate;

  /** The last modified date of this entry. */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date lastModifiedDate;

  public ValbetraFeatureEntity() { }

  /**
   * The status is GENERAL_AVAILABILITY when the feature reports general availability, and BETA
   * otherwise. The feature must be non-null because its usage is read here. Both dates stay null
   * until touch is called.
   */
  public ValbetraFeatureEntity(ValbetraFeature valbetraFeature) {
    // Set the feature name
    this.name = valbetraFeature;
    this.usage = valbetraFeature.getUsage();
    // Set status
    this.status = valbetraFeature.isGeneralAvailable() ? ValbetraFeature.FeatureStatus.GENERAL_AVAILABILITY : ValbetraFeature.FeatureStatus.BETA;
  }

  public String getEncodedKey() {
    return encodedKey;
  }

  public void setEncodedKey(String encodedKey) {
    this.encodedKey = encodedKey;
  }

  public ValbetraFeature getName() {
    return name;
  }

  public void setName(ValbetraFeature name) {
    this.name = name;
  }

  public ValbetraFeature.FeatureStatus getStatus() {
    return status;
  }

  public void setStatus(ValbetraFeature.FeatureStatus status) {
    this.status = status;
  }

  public FieldUsage getUsage() {
    return usage;
  }

  public void setUsage(FieldUsage usage) {
    this.usage = usage;
  }

  public Date getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(Date creationDate) {
    this.creationDate = creationDate;
  }

  @Override
  public Date getLastModifiedDate() {
    return lastModifiedDate;
  }

  public void setLastModifiedDate(Date lastModifiedDate) {
    this.lastModifiedDate = lastModifiedDate;
  }

  @Override
  public void touch(final Date now) {
    // Only the first touch sets the creation date, while every touch moves lastModifiedDate. For
    // example, touch(t1) followed by touch(t2) leaves creationDate at t1 and lastModifiedDate at
    // t2.
    if (creationDate == null) {
      creationDate = now;
    }
    lastModifiedDate = now;
  }

  @Override
  public String getEntityKey() {
    // Requires name to be set; after the no-argument constructor with no setName call, this throws
    // NullPointerException. getEntityName returns the same string.
    return name.name();
  }

  @Override
  public String getEntityName() {
    return name.name();
  }

}
