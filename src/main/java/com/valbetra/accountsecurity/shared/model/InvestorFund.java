/*
 * Models an investor's share in funding a loan as a security in the shared BaseSecurity table,
 * stored under the INVESTOR_FUND discriminator. On top of the inherited keys and amount it keeps a
 * business ID, a commission, a validity date range, a lifecycle state and an investment
 * percentage. The ID is built from a fixed pattern by a random-pattern generator and is also used
 * as the version group identifier. The state drives the is* predicates through the sets and
 * constants on InvestorFundState. The loan key is mapped read-only and is only exposed through
 * getters.
 */
package com.valbetra.accountsecurity.shared.model;

import com.google.common.collect.Lists;
import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.accountsecurity.shared.rpc.validator.HasLoanAndSavingsAccountKeys;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.HasIdAndEncodedKey;
import com.valbetra.core.shared.model.HasIdGenerator;
import com.valbetra.core.shared.model.IdGeneratorType;
import com.valbetra.savings.shared.model.SavingsType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Discriminator;
import javax.jdo.annotations.DiscriminatorStrategy;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;

import org.datanucleus.api.jdo.annotations.ReadOnly;

/**
 * Represents an InvestorFund kept by an account instance
 */
@PersistenceCapable(detachable = "true")
@Discriminator(strategy = DiscriminatorStrategy.VALUE_MAP, column = "DISCRIMINATOR", value = "INVESTOR_FUND")
@Inheritance(strategy = InheritanceStrategy.SUPERCLASS_TABLE)
public class InvestorFund extends BaseSecurity
		implements ActivityAuditableEntity, HasIdAndEncodedKey, HasIdGenerator, HasLoanAndSavingsAccountKeys, HasVersionsIdentifier {

	private static final long serialVersionUID = -5900693783708186836L;

	/**
	 * Accounts states considered eligible for Investors
	 */
	public static final List<AccountState> AVAILABLE_INVESTOR_ACCOUNT_STATES = Lists.newArrayList(AccountState.ACTIVE, AccountState.ACTIVE_IN_ARREARS);

	/**
	 * Accounts types considered eligible for Investors
	 */
	public static final List<SavingsType> AVAILABLE_INVESTOR_ACCOUNT_TYPES = Lists.newArrayList(SavingsType.INVESTOR_ACCOUNT);

	/**
	 * Returned by getIdPattern; setIdPattern throws, so this value cannot be replaced.
	 */
	private static final String INVESTOR_FUND_ID_PATTERN = "#########";

	/**
	 * Business ID, kept apart from the encoded key; getVersionGroupIdentifier also returns it.
	 */
	@Persistent
	@Column(jdbcType = "VARCHAR", length = 32)
	private String id;

	/**
	 * Mapped to the owning loan's key column and marked read-only, so DataNucleus does not write
	 * it, and the class has no setter for it.
	 */
	@Column(name = "FUNDS_ENCODEDKEY_OWN")
	@ReadOnly
	private String investmentLoanKey;

	/**
	 * Changes are captured for the activity feed; null means no commission has been set.
	 */
	@Persistent
	@Column(length = 50, scale = 20)
	@CaptureChanges(field = FieldChangeName.INTEREST_COMMISSION)
	private BigDecimal interestCommission = null;

	/**
	 * Marked as not second-class, so DataNucleus does not wrap the Date to track changes made
	 * inside it; replace the Date through the setter for a change to be seen.
	 */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date validFrom;

	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date validUntil;

	/**
	 * A new fund starts in the PENDING state.
	 */
	@Persistent
	private InvestorFundState state = InvestorFundState.PENDING;

    /**
     * Unlike the commission, changes to this value are not captured for the activity feed.
     */
    @Persistent
    @Column(length = 50, scale = 20)
    private BigDecimal investmentPercentage;

	/**
	 * Create an investor fund guaranty
	 */
	public InvestorFund() {
		// Sets the security type to INVESTOR for every fund created through this constructor.
		super(Guaranty.SecurityType.INVESTOR);
	}

	@Override
	public String getEntityKey() {
		return this.getEncodedKey();
	}

	@Override
	public String getEntityName() {
		// Uses the guarantor key only, with no asset-name fallback, so the name is null when that
		// key is unset.
		return getGuarantorKey();
	}

	@Override
	public GenericTransactionTarget.TargetType getEntityType() {
		return GenericTransactionTarget.TargetType.INVESTOR_FUND;
	}
	
	public BigDecimal getInterestCommission() {
		return interestCommission;
	}

	public void setInterestCommission(BigDecimal interestCommission) {
		this.interestCommission = interestCommission;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public Date getValidUntil() {
		return validUntil;
	}

	public void setValidUntil(Date validUntil) {
		this.validUntil = validUntil;
	}
	
	public InvestorFundState getState() {
		return state;
	}

	public void setState(InvestorFundState state) {
		this.state = state;
	}

    @Override
    public String getVersionGroupIdentifier() {
        // Groups versions by the business ID, so the group is null until an ID has been assigned.
        return getId();
    }
    @Override
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }

	@Override
	public void setIdPattern(String idPattern) {
		// The ID pattern is fixed for this class, so this setter always throws.
		throw new UnsupportedOperationException();
	}
	
	@Override
	public String getIdPattern() {
		return INVESTOR_FUND_ID_PATTERN;
	}
	
	@Override
	public HasIdGenerator.EntityType getIdEntityType() {
		return HasIdGenerator.EntityType.INVESTOR_FUND;
	}

    public BigDecimal getInvestmentPercentage() {
        return investmentPercentage;
    }

    public void setInvestmentPercentage(BigDecimal investmentPercentage) {
        this.investmentPercentage = investmentPercentage;
    }

    @Override
	public void setIdGeneratorType(IdGeneratorType type) {
		// The generator type is fixed to RANDOM_PATTERN, so this setter always throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public IdGeneratorType getIdGeneratorType() {
		return IdGeneratorType.RANDOM_PATTERN;
	}

	@Override
	public String getLoanAccountKey() {
		// Satisfies HasLoanAndSavingsAccountKeys with the read-only investment loan key, so it
		// returns the same value as getInvestmentLoanKey.
		return investmentLoanKey;
	}

	public String getInvestmentLoanKey() {
		return investmentLoanKey;
	}
	
	public boolean isActive() {
		// True only when the current state is in InvestorFundState.ACTIVE_STATES.
		return InvestorFundState.ACTIVE_STATES.contains(state);
	}
	
	public boolean isTotallySold() {
		return InvestorFundState.TOTALLY_SOLD_STATES.contains(state);
	}
	
	public boolean isPartiallySold() {
		// Checks a single state by identity, unlike the set-based checks around it.
		return InvestorFundState.PARTIALLY_SOLD == state;
	}
	
	public boolean isSold() {
		// Uses SOLD_STATES, which is a separate set from TOTALLY_SOLD_STATES.
		return InvestorFundState.SOLD_STATES.contains(state);
	}
	
	public boolean isClosed() {
		return InvestorFundState.CLOSED == state;
	}

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, so unset values hash without error; any field added
        // here must also be compared in equals, or equal funds could get different hashes.
        return Objects.hash(getEncodedKey(), getGuarantorKey(), getGuarantorType(), getSavingsAccountKey(), getAmount
                (), getInterestCommission(), getValidFrom(), getValidUntil(), getState(), getId(),
                getInvestmentPercentage());
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true at once when both references point to the same object.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses instanceof rather than a class check, so an instance of a subclass can compare
        // equal to a plain InvestorFund.
        if (!(obj instanceof InvestorFund)) {
            return false;
        }

        InvestorFund other = (InvestorFund) obj;

        // Commission and percentage are compared with BigDecimalUtils.equalsOrNull, since either
        // may be unset.
        // The investment loan key is compared here but not hashed, and custom field values and
        // asset name are not compared.
        return Objects.equals(getEncodedKey(), other.getEncodedKey())
                && Objects.equals(getGuarantorKey(), other.getGuarantorKey())
                && Objects.equals(getGuarantorType(), other.getGuarantorType())
                && Objects.equals(getSavingsAccountKey(), other.getSavingsAccountKey())
                && Objects.equals(getAmount(), other.getAmount())
                && BigDecimalUtils.equalsOrNull(getInterestCommission(), other.getInterestCommission())
                && Objects.equals(getValidFrom(), other.getValidFrom())
                && Objects.equals(getValidUntil(), other.getValidUntil())
                && Objects.equals(getState(), other.getState())
                && Objects.equals(getId(), other.getId())
                && Objects.equals(getInvestmentLoanKey(), other.getInvestmentLoanKey())
                && BigDecimalUtils.equalsOrNull(getInvestmentPercentage(), other.getInvestmentPercentage());
    }
}
