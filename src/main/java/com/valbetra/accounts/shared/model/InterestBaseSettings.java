package com.valbetra.accounts.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureActivity;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.GenericTransactionTarget;

import java.io.Serializable;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * An object to be shared between deposit and loan products that holds information related to
 * interest/interest rate calculation
 */
@PersistenceCapable(detachable = "true")
@Inheritance(strategy = InheritanceStrategy.NEW_TABLE)
public abstract class InterestBaseSettings implements Serializable, ActivityAuditableEntity {
	/**
	 * Changing this value makes instances serialized before the change unreadable.
	 */
	private static final long serialVersionUID = 1065712923851002796L;

	/**
	 * These defaults are not assigned to the fields below. interestChargeFrequency and its count
	 * start null and stay null until set.
	 */
	public static final InterestChargeFrequencyMethod DEFAULT_INTEREST_CHARGE_FREQUENCY_METHOD = InterestChargeFrequencyMethod.ANNUALIZED;
	public static final int DEFAULT_INTEREST_CHARGE_FREQUENCY_COUNT = 1;

	/**
	 * UUIDHEX yields 32 hex characters, which matches the column length. The key is assigned on
	 * persist, so getEntityKey returns null before then unless setEncodedKey was called.
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	@Persistent
	@CaptureChanges(field = FieldChangeName.INTEREST_CHARGE_FREQUENCY)
	private InterestChargeFrequencyMethod interestChargeFrequency;

	@Persistent
	@CaptureChanges(field = FieldChangeName.INTEREST_CHARGE_FREQUENCY_COUNT)
    private Integer interestChargeFrequencyCount;

    /**
     * New settings start with a fixed rate source, fixed rate terms and no accrual after maturity.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_RATE_SOURCE)
    private InterestRateSource interestRateSource = InterestRateSource.FIXED_INTEREST_RATE;

    /**
     * This unit and the count below start null and are set independently. Nothing in this class
     * checks that both are present together.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_RATE_REVIEW_UNIT)
	private InterestRateReviewUnit interestRateReviewUnit = null;

	@Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_RATE_REVIEW_COUNT)
    private Integer interestRateReviewCount = null;

    /**
     * With NullValue.EXCEPTION, persisting while this is null throws instead of storing null. The
     * setter still accepts null, so a null here fails at persist time and also in
     * hasTieredInteresRateTerms.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @CaptureChanges(field = FieldChangeName.INTEREST_RATE_TERMS)
    private InterestRateTerms interestRateTerms = InterestRateTerms.FIXED;

    /**
     * Tiers are loaded together with the settings. Because the elements are dependent, tiers
     * removed from the list, or owned by deleted settings, are deleted too. The list starts null,
     * not empty.
     */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "true")
    @CaptureActivity(field = FieldChangeName.INTEREST_RATE_TIERS, logFieldsValuesOnCreate = true)
    private List<InterestRateTier> interestRateTiers;

    /**
     * Also rejected at persist time when null, with a default of false. Callers that unbox the
     * getter's Boolean get an exception if null was set.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @CaptureChanges(field = FieldChangeName.ACCRUE_INTEREST_AFTER_MATURITY)
    private Boolean accrueInterestAfterMaturity = Boolean.FALSE;
    
    /**
     * @return the encodedKey
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
	 * @return the interestChargeFrequency
	 */
	public InterestChargeFrequencyMethod getInterestChargeFrequency() {
		return interestChargeFrequency;
	}

	/**
	 * @param interestChargeFrequency the interestChargeFrequency to set
	 */
	public void setInterestChargeFrequency(InterestChargeFrequencyMethod interestChargeFrequency) {
		this.interestChargeFrequency = interestChargeFrequency;
	}

	/**
	 * @return the interestChargeFrequencyCount
	 */
    public Integer getInterestChargeFrequencyCount() {
		return interestChargeFrequencyCount;
	}

	/**
	 * @param interestChargeFrequencyCount the interestChargeFrequencyCount to set
	 */
    public void setInterestChargeFrequencyCount(Integer interestChargeFrequencyCount) {
        this.interestChargeFrequencyCount = interestChargeFrequencyCount;
	}

    /**
     * @return the source of the interest rate
     */
    public InterestRateSource getInterestRateSource() {
        return interestRateSource;
    }

    /**
     * sets the source of the interest rate
     * 
     * @param interestRateSource
     */
    public void setInterestRateSource(final InterestRateSource interestRateSource) {
        this.interestRateSource = interestRateSource;
    }

    /**
     * @return the interestRateReviewUnit
     */
    public InterestRateReviewUnit getInterestRateReviewUnit() {
        return interestRateReviewUnit;
    }

    /**
     * @param interestRateReviewUnit the interestRateReviewUnit to set
     */
    public void setInterestRateReviewUnit(final InterestRateReviewUnit interestRateReviewUnit) {
        this.interestRateReviewUnit = interestRateReviewUnit;
    }

    /**
     * @return the interestRateReviewCount
     */
    public Integer getInterestRateReviewCount() {
        return interestRateReviewCount;
    }

    /**
     * @param interestRateReviewCount the interestRateReviewCount to set
     */
    public void setInterestRateReviewCount(Integer interestRateReviewCount) {
        this.interestRateReviewCount = interestRateReviewCount;
    }

    /**
     * @return the interestRateTerms
     */
    public InterestRateTerms getInterestRateTerms() {
        return interestRateTerms;
    }

    /**
     * @param interestRateTerms the interestRateTerms to set
     */
    public void setInterestRateTerms(InterestRateTerms interestRateTerms) {
        this.interestRateTerms = interestRateTerms;
    }

    /**
     * return true if the interest rate terms configuration is tiered
     */
    public boolean hasTieredInteresRateTerms() {
        // Throws NullPointerException when the interest rate terms were set to null.
        return getInterestRateTerms().isTiered();
    }

    /**
     * @return the interestTiers
     */
    public List<InterestRateTier> getInterestRateTiers() {
        return interestRateTiers;
    }

    /**
     * @param interestTiers the interestTiers to set
     */
    public void setInterestRateTiers(List<InterestRateTier> interestTiers) {
        // Keeps the caller's list itself, so later changes to that list change the persisted
        // tiers.
        this.interestRateTiers = interestTiers;
    }
    
    @Override
    public String getEntityKey() {
        return getEncodedKey();
    }

    /**
     * Returns null because these settings carry no display name of their own.
     */
    @Override
    public String getEntityName() {
        return null;
    }

    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        return GenericTransactionTarget.TargetType.INTEREST_RATE_SETTINGS;
    }
    
    /**
     * Gets the accrueInterestAfterMaturity value.
     * 
     * @return the decision if interest should be accrued after maturity date
     */
    public Boolean getAccrueInterestAfterMaturity() {
        return accrueInterestAfterMaturity;
    }

    /**
     * Set the accrueInterestAfterMaturity value
     * 
     * @param accrueInterestAfterMaturity
     */
    public void setAccrueInterestAfterMaturity(Boolean accrueInterestAfterMaturity) {
        this.accrueInterestAfterMaturity = accrueInterestAfterMaturity;
    }

    /**
     * @param encodedKey the encodedKey to set.
     */
    public void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }
}
