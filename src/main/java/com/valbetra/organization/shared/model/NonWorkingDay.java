package com.valbetra.organization.shared.model;

import com.google.common.base.Objects;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.core.shared.model.DayOfWeek;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.HasEncodedKey;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class NonWorkingDay implements Serializable, ActivityAuditableEntity, HasEncodedKey {

	private static final long serialVersionUID = 3435629328140494129L;

	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/**
	 * the day of the week that's to be set on non-working day
	 */
	@Persistent
	private DayOfWeek dayOfWeek;
	
	 /** The date upon which this non working day was created. */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate = null;

	// this is need for JDO generated enhanced class
	public NonWorkingDay() {}

	/**
	 * The encoded key stays null until the datastore assigns it, and the creation date stays null
	 * until set.
	 */
	public NonWorkingDay(DayOfWeek dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	/**
	 * @return the encodedKey
	 */
	@Override
	public String getEncodedKey() {
		return encodedKey;
	}

	/**
	 * @param encodedKey
	 *            the encodedKey to set
	 */
	public void setEncodedKey(String encodedKey) {
		this.encodedKey = encodedKey;
	}

	/**
	 * @return the dayOfWeek
	 */
	public DayOfWeek getDayOfWeek() {
		return dayOfWeek;
	}

	/**
	 * @param dayOfWeek
	 *            the dayOfWeek to set
	 */
	public void setDayOfWeek(DayOfWeek dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	/**
	 * @return the creationDate
	 */
	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * @param creationDate
	 *            the creationDate to set
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same two fields as equals, so equal objects share a hash code; the result is 31
		// + Objects.hashCode(encodedKey, dayOfWeek).
		result = prime * result + Objects.hashCode(encodedKey, dayOfWeek);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		NonWorkingDay other = (NonWorkingDay) obj;
		// Two unsaved instances with null keys and the same day of week compare equal.
		if (!(Objects.equal(encodedKey, other.getEncodedKey()))) {
			return false;
		}
		if (!(Objects.equal(dayOfWeek, other.getDayOfWeek()))) {
			return false;
		}
		return true;
	}

	@Override
	public String getEntityKey() {
		return getEncodedKey();
	}

	@Override
	public String getEntityName() {
		// Always null, so journal entries for this entity carry no name.
		return null;
	}

	@Override
	public GenericTransactionTarget.TargetType getEntityType() {
		// Activities for non-working days are recorded under the same target type as holidays.
		return GenericTransactionTarget.TargetType.HOLIDAY;
	}
}
