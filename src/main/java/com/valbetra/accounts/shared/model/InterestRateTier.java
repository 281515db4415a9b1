/*
 * Holds one tier of a tiered interest rate: a rate that applies up to an ending balance or an
 * ending day, with the tier's position in its list kept in index. Instances are persisted through
 * JDO as list entries and reported to the activity feed under the INTEREST_RATE_TIER target type,
 * named by their one-based position. The copy constructor and equalsExceptEncodedKey work as a
 * pair: a copy carries every value except the key, and the content comparison still matches it to
 * its source.
 */
package com.valbetra.accounts.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.HasIndexInList;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Interest Rate Tier
 * 
 */
@PersistenceCapable(detachable = "true", table = "INTERESTRATETIER")
public class InterestRateTier implements Serializable, ActivityAuditableEntity, HasEncodedKey, HasIndexInList {
    private static final long serialVersionUID = 3069446798670387122L;

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * the index of the tiers
     */
    @Persistent
    private Integer index;

    /**
     * maximum balance for current tier
     */
    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.ENDING_BALANCE)
    private BigDecimal endingBalance = null;
    
    /**
     * maximum day for current tier
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ENDING_DAY)
    private Integer endingDay;

    /**
     * A null rate is refused at persist time, since NullValue.EXCEPTION makes JDO throw instead of
     * storing null; scale 20 keeps twice the fractional digits of the balance column.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.INTEREST_RATE)
    private BigDecimal interestRate;

    public InterestRateTier() {
        super();
    }

    /**
     * Copies index, ending balance, ending day and rate but not encodedKey, so the copy has no key
     * until one is set or generated on persist.
     */
    public InterestRateTier(InterestRateTier irTier) {
        this();
         setIndex(irTier.getIndex());
         // The balance leaves as Money and returns through the Money overload, which turns it back
         // into a BigDecimal with BigDecimalUtils.getAmount.
         setEndingBalance(irTier.getEndingBalance());
         setEndingDay(irTier.getEndingDay());
         setInterestRate(irTier.getInterestRate());
     }

	/**
	 * @return the encodedKey
	 */
	@Override
	public String getEncodedKey() {
		return encodedKey;
	}

	/**
	 * @return the index
	 */
	public Integer getIndex() {
		return index;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(final Integer index) {
		this.index = index;
	}

	@Override
	public String getEntityKey() {
		return getEncodedKey();
	}

	/**
	 * @return the interestRate
	 */
	public BigDecimal getInterestRate() {
		return interestRate;
	}

	/**
	 * @param interestRate the interestRate to set
	 */
	public void setInterestRate(final BigDecimal interestRate) {
		this.interestRate = interestRate;
	}

	/**
	 * @return the endingBalance
	 */
	public Money getEndingBalance() {
	    // Wraps the stored BigDecimal in a new Money on each call; hashCode reads the raw field
	    // instead.
	    return Money.from(this.endingBalance);
	}
	
	/**
	 * @param endingBalance the endingBalance to set
	 */
	public void setEndingBalance(final BigDecimal endingBalance) {
		this.endingBalance = endingBalance;
	}

    public void setEndingBalance(Money maxBalance) {
        this.endingBalance = BigDecimalUtils.getAmount(maxBalance);
    }

    /**
	 * @return the endingDay
	 */
	public Integer getEndingDay() {
		return endingDay;
	}

	/**
	 * @param endingDay the endingDay to set
	 */
	public void setEndingDay(final Integer endingDay) {
		this.endingDay = endingDay;
	}

	@Override
	public String getEntityName() {
		// Turns the zero-based index into a one-based label, so index 0 gives "1"; index must be
		// set, as unboxing a null Integer throws.
		return Integer.valueOf(index + 1).toString();
	}

	@Override
	public GenericTransactionTarget.TargetType getEntityType() {
		return GenericTransactionTarget.TargetType.INTEREST_RATE_TIER;
	}

    @Override
    public Integer getIndexInList() {
        // Shares the index field with getIndex and setIndex, so either pair of accessors reads and
        // moves the same position.
        return index;
    }

    @Override
    public void setIndexInList(final Integer indexInList) {
        this.index= indexInList;
    }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((encodedKey == null) ? 0 : encodedKey.hashCode());
		result = prime * result + ((index == null) ? 0 : index.hashCode());
		result = prime * result + ((endingBalance == null) ? 0 : endingBalance.hashCode());
		result = prime * result + ((endingDay == null) ? 0 : endingDay.hashCode());
		// BigDecimal.hashCode depends on scale, so stripping trailing zeros makes a rate of 5.0
		// and one of 5.00 give the same hash.
		result = prime * result + ((interestRate == null) ? 0 : interestRate.stripTrailingZeros().hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing exact classes means an instance of a subclass is never equal to a plain tier.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final InterestRateTier other = (InterestRateTier) obj;
		// Two tiers match only when their keys are equal, both null included, and every content
		// field matches.
		return Objects.equals(this.encodedKey, other.getEncodedKey()) && equalsExceptEncodedKey(other);
	}
	
	/**
	 * Compares index, ending balance as Money, rate through BigDecimalUtils.isEqual, and ending
	 * day, so a keyless copy can be matched against the stored tier it came from.
	 */
	public boolean equalsExceptEncodedKey(final InterestRateTier other) {		
		return Objects.equals(this.getIndex(), other.getIndex()) 
				&& Objects.equals(this.getEndingBalance(), other.getEndingBalance())
				&& BigDecimalUtils.isEqual(this.getInterestRate(), other.getInterestRate())
				&& Objects.equals(this.getEndingDay(), other.getEndingDay());
	}
    /**
     * @param encodedKey the encodedKey to set
     */
    public void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }	
}
