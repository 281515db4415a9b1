/*
 * Holds the 'Period and interval' choices of a product definition: a frequency, a period given as
 * unit and count, and an interval given as type and count. Each field is marked for change capture
 * under its own FieldChangeName, and the object reports itself to the activity feed by its encoded
 * key with the PERIOD_INTERVAL_SETTINGS target type and no display name.
 */
package com.valbetra.accounts.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.GenericTransactionTarget;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Settings for 'Period and interval' section of a product defintion
 */
@PersistenceCapable(detachable = "true")
public class PeriodIntervalSettings implements Serializable, ActivityAuditableEntity {
    private static final long serialVersionUID = -6748840338148429332L;

	
	/**
	 * Stored as a field of this class; nothing here ties the chosen value to which of the period
	 * or interval fields are filled in.
	 */
	public static enum Frequency {
		ACCOUNT_INSTALLMENTS_DUE_DATES, ACCOUNT_INSTALLMENTS_DUE_DATES_DAILY_BOOKING, CUSTOM_INTERVAL
    }
    
    /**
     * Generated by JDO as a 32-character hexadecimal UUID when the object is first persisted,
     * which is why the column length is 32.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;
    
    @Persistent
    @CaptureChanges(field = FieldChangeName.FREQUENCY)
    private Frequency frequency;
    
    @Persistent
    @CaptureChanges(field = FieldChangeName.PERIOD_UNIT)
    private PeriodUnit periodUnit;

    /**
     * Kept as an Integer so it can stay null; this class applies no range check to it or to
     * intervalCount.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.PERIOD_COUNT)
    private Integer periodCount;
    
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTERVAL_TYPE)
    private IntervalType intervalType;

	@Persistent
    @CaptureChanges(field = FieldChangeName.INTERVAL_COUNT)
    private Integer intervalCount;

    /**
     * @return the frequency
     */
    public Frequency getFrequency() {
        return frequency;
    }

    /**
     * @param frequency the frequency to set
     */
    public void setFrequency(Frequency frequency) {
        this.frequency = frequency;
    }

    /**
     * @return the periodUnit
     */
    public PeriodUnit getPeriodUnit() {
        return periodUnit;
    }

    /**
     * @param periodUnit the periodUnit to set
     */
    public void setPeriodUnit(PeriodUnit periodUnit) {
        this.periodUnit = periodUnit;
    }

    /**
     * @return the periodCount
     */
    public Integer getPeriodCount() {
        return periodCount;
    }

    /**
     * @param periodCount the periodCount to set
     */
    public void setPeriodCount(Integer periodCount) {
        this.periodCount = periodCount;
    }

    /**
     * @return the intervalType
     */
    public IntervalType getIntervalType() {
        return intervalType;
    }

    /**
     * @param intervalType the intervalType to set
     */
    public void setIntervalType(IntervalType intervalType) {
        this.intervalType = intervalType;
    }

    /**
     * @return the intervalCount
     */
    public Integer getIntervalCount() {
        return intervalCount;
    }

    /**
     * @param intervalCount the intervalCount to set
     */
    public void setIntervalCount(Integer intervalCount) {
        this.intervalCount = intervalCount;
    }

	@Override
	public String getEntityKey() {
		// Reads the field directly, so it is null until the object has been persisted or a key has
		// been assigned.
		return this.encodedKey;
	}

	@Override
	public String getEntityName() {
		// Returns no name, as the settings object is identified to the feed only by key and type.
		return null;
	}

	@Override
	public GenericTransactionTarget.TargetType getEntityType() {
		return GenericTransactionTarget.TargetType.PERIOD_INTERVAL_SETTINGS;
	}
}
