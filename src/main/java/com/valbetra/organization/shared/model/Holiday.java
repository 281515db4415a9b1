package com.valbetra.organization.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.helpers.ObjectUtils;
import com.valbetra.core.shared.model.CloneableEntity;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.MonthOfYear;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Class that represents a day off, such as a bank holiday.
 */
@PersistenceCapable (detachable="true", cacheable = "true")
public class Holiday implements Serializable, ActivityAuditableEntity, CloneableEntity, HasEncodedKey {

	// Changing this breaks deserialization of instances serialized earlier.
	private static final long			serialVersionUID	= -8339001375347527410L;

	@PrimaryKey
	@Persistent (valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column (jdbcType = "VARCHAR", length = 32)
	private String						encodedKey;

	// No setter exists; the datastore assigns this numeric id on persist, separately from the
	// encoded key.
	@Persistent (valueStrategy = IdGeneratorStrategy.INCREMENT)
	private Long						keyId;

	/* the mandatory name of the off day */
	@Persistent
	@CaptureChanges(field = FieldChangeName.NAME)
	private String						name;

	/* the day off */
	@Persistent
	private Integer						dayOfMonth;
	
	/* the month containing the off day */
	@Persistent
	private Integer						monthOfYear;
	
	/* the year when the day off happens */
	@Persistent
	private Integer						year;
	
	/* if this off day should be repeated every year */
	@Persistent
	@CaptureChanges(field = FieldChangeName.ANNUAL_RECURRING)
	private Boolean 					isAnnualyRecurring = false;

	/* the date upon which this Holiday was created. */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date creationDate = null;

	/* Default constructor needed for JDO */
	public Holiday(){
	}

	/**
	 * Creates an Holiday 
	 * @param name,  the name of this Holiday
	 * @param year, the year of this Holiday
	 * @param monthOfYear, the month this Holiday takes place
	 * @param dayOfMonth, the day of month this holiday takes place
	 */
	public Holiday(String name, int year, int monthOfYear, int dayOfMonth) {
		// The recurrence flag keeps its default of false, and both keys are left for the datastore
		// to assign.
		this.name = name;
		this.dayOfMonth = dayOfMonth;
		this.monthOfYear = monthOfYear;
		this.year = year;
	}

	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	// Unboxes the Integer field, so this throws NullPointerException while the day is unset, as
	// after the no-argument constructor; getMonthOfYear and getYear behave the same way.
	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public int getMonthOfYear() {
		return monthOfYear;
	}

	public void setMonthOfYear(int monthOfYear) {
		this.monthOfYear = monthOfYear;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}
	
	// Unboxes the Boolean field; it starts as false and the setter takes a primitive, so it cannot
	// be set to null here.
	public boolean isAnnualyRecurring() {
		return isAnnualyRecurring;
	}

	public void setIsAnnualyRecurring(boolean isAnnualyRecurring) {
		this.isAnnualyRecurring = isAnnualyRecurring;
	}

	/**
	 * @return the Encoded Key of the entity
	 */
	@Override
	public String getEncodedKey() {
		return encodedKey;
	}

	/**
	 * @param encodedKey
	 *            , the Encoded Key
	 */
	public void setEncodedKey(String encodedKey) {
		this.encodedKey = encodedKey;
	}

	/**
	 * @return the id of the entity
	 */
	public Long getKeyId() {
		return keyId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Holiday other = (Holiday) obj;

		// Name and creation date are not compared, so renaming a holiday does not change equality.
		if (!ObjectUtils.equals(encodedKey, other.encodedKey))
			return false;

		/* annual recurrence */
		if (!ObjectUtils.equals(isAnnualyRecurring, other.isAnnualyRecurring))
			return false;

		/* date */
		if (!ObjectUtils.equals(dayOfMonth, other.dayOfMonth))
			return false;
		if (!ObjectUtils.equals(monthOfYear, other.monthOfYear))
			return false;
		if (!ObjectUtils.equals(year, other.year))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ObjectUtils.getHashCode(encodedKey);
		result = prime * result + ObjectUtils.getHashCode(isAnnualyRecurring);
		result = prime * result + ObjectUtils.getHashCode(dayOfMonth);
		result = prime * result + ObjectUtils.getHashCode(monthOfYear);
		result = prime * result + ObjectUtils.getHashCode(year);
		return result;
	}

	/**
	 * @return the HolidayDate in a String format
	 */
	@CaptureChanges(field = FieldChangeName.HOLIDAY_DATE)
	public String getHolidayDate() {

		// Returns null unless year, month and day are all set, so callers must handle a missing
		// date.
		if (year != null && monthOfYear != null && dayOfMonth != null) {
			String month = MonthOfYear.getMonthIndex(MonthOfYear.getMonth(monthOfYear));

			// Days below 10 get a leading zero so the day is always at least two digits: 7 becomes
			// "07", while 15 stays "15".
			int firstDayWithoutZeroPrefix = 10;
			String day = (dayOfMonth < firstDayWithoutZeroPrefix) ? "0" + String.valueOf(dayOfMonth) 
														   : String.valueOf(dayOfMonth);

			// The year is joined as is, without padding; the month text comes from MonthOfYear.
			return year + "-" + month + "-" + day;
		}
		return null;
	}
	
	/**
	 * @return encodedKey
	 * 
	 * The object's identifier will also be the public key for identifying
	 * activities inside the journal
	 */
	@Override
	public String getEntityKey() {
		// Null until the object is persisted, because the datastore generates the key.
		return getEncodedKey();
	}

	/**
	 * @return name
	 */
	@Override
	public String getEntityName() {
		return getName();
	}

	/**
	 * @return HOLIDAY type of the entity
	 */
	@Override
	public GenericTransactionTarget.TargetType getEntityType() {
		return GenericTransactionTarget.TargetType.HOLIDAY;
	}
	
	/**
	 * @return the creationDate
	 */
	public Date getCreationDate() {
		return creationDate;
	}
	
	/**
	 * @param creationDate
	 * 		  the creationDate to set
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}
}
