package com.valbetra.loans.shared.model;

import com.google.common.base.Objects;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.data.AmountOrPercentageValue;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.HasIndexInList;
import com.valbetra.core.shared.model.IndexRate;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;
import com.valbetra.loans.shared.model.provider.factory.TransactionAmountCalculatorFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * This is a scheduled disbursement of part of a loan. In balance calculations it acts as a
 * principal increase dated at its expected disbursement date, and it counts as disbursed once a
 * disbursement transaction key is set.
 */
@PersistenceCapable(detachable = "true", cacheable = "true")
public class LoanTranche implements Serializable, HasEncodedKey, HasBalanceChanged, ActivityAuditableEntity, HasIndexInList {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 6626958820485338573L;

    /**
     * Indexes are zero-based, while getEntityName shows them one-based.
     */
    public static final Integer DEFAULT_INDEX = 0;

    /**
     * ID for this tranche
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The amount of the tranche (e.g.: 500.00)
     */
    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.AMOUNT)
    private BigDecimal amount = LoanConstants.DEFAULT_TRANCHE_AMOUNT;

    /**
     * The expected date which the tranche is supposed to be disbursed.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    @CaptureChanges(field = FieldChangeName.EXPECTED_DISBURSEMENT_DATE)
    private Date expectedDisbursementDate;

    /**
     * Key to the disbursement transaction if this tranche has been disbursed. This is null if the tranche is not
     * disbursed.
     */
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String disbursementTransactionKey = null;

    /**
     * the human friendly index of this tranch
     */
    @Column(name = "INDEX")
    @Persistent
    private Integer index = DEFAULT_INDEX;


    /**
     * Default constructor
     */
    public LoanTranche () {}

    /**
     * @param amount
     */
    public LoanTranche (final Money amount) {
        this(amount, null);
    }

    /**
     * @param amount
     * @param expectedDisbursementDate
     */
    public LoanTranche (final Money amount, final Date expectedDisbursementDate) {
        // This goes through setAmount(Money), so a null Money leaves the amount null instead of
        // the default tranche amount.
        setAmount(amount);
        setExpectedDisbursementDate(expectedDisbursementDate);
    }

    /**
     * Returns the encoded key.
     *
     * @return the encoded key
     */
    @Override
    public String getEncodedKey() {
        return this.encodedKey;
    }

    /**
     * Sets the encoded key.
     *
     * @param encodedKey
     *            the encoded key
     */
    public void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }

    /**
     * Returns the amount.
     *
     * @return the amount
     */
    public BigDecimal getAmount() {
        return this.amount;
    }

    /**
     * Amount getter.
     *
     * @return the amount wrapped in money
     */
    public Money getMoneyAmount() {
        return Money.from(amount);
    }


    /**
     * Sets the amount.
     *
     * @param amount
     *            the amount
     */
    public void setAmount(final BigDecimal amount) {
        this.amount = amount;
    }


    /**
     * Set value of <code>amount</code>
     *
     * @param amount new amount
     */
    public void setAmount(final Money amount) {
        this.amount = amount == null ? null : amount.getAmount();
    }

    /**
     * Returns the date.
     *
     * @return the date
     */
    public Date getExpectedDisbursementDate() {
        return this.expectedDisbursementDate;
    }

    /**
     * Sets the date.
     *
     * @param date
     *            the date
     */
    public void setExpectedDisbursementDate(final Date date) {
        this.expectedDisbursementDate = date;
    }

    /**
     * Returns the disbursement transaction key.
     *
     * @return the disbursement transaction key. If <code>null</code>, then the tranche has not been disbursed yet
     */
    public String getDisbursementTransactionKey() {
        return disbursementTransactionKey;
    }

    /**
     * Sets the disbursement transaction key.
     *
     * @param disbursementTransactionKey
     *            the disbursement transaction key. If <code>null</code>, then the tranche is considered not disbursed
     *            yet
     */
    public void setDisbursementTransactionKey(final String disbursementTransactionKey) {
        this.disbursementTransactionKey = disbursementTransactionKey;
    }

    /**
     * Returns whether this tranche is disbursed.
     *
     * @return whether this tranche is disbursed.
     */
    public boolean isDisbursed() {
        // Disbursed status rests on the transaction key alone, so clearing the key makes the
        // tranche count as undisbursed again.
        return disbursementTransactionKey != null;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.loans.shared.model.HasBalanceChanged#getAmountChanged()
     */
    @Override
    public Money getAmountChanged(final TransactionAmountCalculatorFactory factory) {
        // The factory is ignored, and the changed amount is always the full tranche amount.
        return getMoneyAmount();
    }

    @Override
    public BigDecimal getBigDecimalAmountChanged(final TransactionAmountCalculatorFactory factory) {
        return getAmount();
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.loans.shared.model.HasBalanceChanged#getEntryDate()
     */
    @Override
    public Date getEntryDate() {
        return getExpectedDisbursementDate();
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.loans.shared.model.HasBalanceChanged#getIndexInterestRate()
     */
    @Override
    public IndexRate getIndexInterestRate() {
        return null;
    }

    /**
     * Returns date when tranche was created
     *
     * @return date when tranche was created
     */
    @Override
    public Date getCreationDate() {
        // No creation date is stored, so the expected disbursement date is returned, as in
        // getEntryDate.
        return getExpectedDisbursementDate();
    }

    @Override
    public boolean wasActivated() {
        // A tranche counts as activated exactly when it is disbursed.
        return isDisbursed();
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
    public void setIndex(Integer index) {
        this.index = index;
    }

    @Override
    public String getEntityKey() {
        return getEncodedKey();
    }

    @Override
    public String getEntityName() {
        // The shown number is one-based: index 0 gives "1", and index 2 gives "3".
        final Integer entityName = index + 1;
        return entityName.toString();
    }

    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        return GenericTransactionTarget.TargetType.LOAN_TRANCHE;
    }

    @Override
    public Long getTransactionId() {
        // The zero-based index serves as the transaction id, so the first tranche has id 0.
        return index.longValue();
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.loans.shared.model.HasBalanceChanged#getInterestRate()
     */
    @Override
    public BigDecimal getInterestRate() {
        return null;
    }

    @Override
    public int hashCode() {
        // Hash and equality cover the same five fields, including date and index. Changing any of
        // them while the tranche sits in a hash set or map changes where it is found.
        return Objects.hashCode(encodedKey, amount == null ? null : amount.stripTrailingZeros(),
                disbursementTransactionKey, expectedDisbursementDate, index);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LoanTranche)) {
            return false;
        }
        LoanTranche other = (LoanTranche) obj;
        // Amounts are compared with BigDecimalUtils.isEqual, not Objects.equal.
        return Objects.equal(encodedKey, other.encodedKey)
               && (BigDecimalUtils.isEqual(amount, other.amount))
               && Objects.equal(disbursementTransactionKey, other.disbursementTransactionKey)
               && Objects.equal(expectedDisbursementDate, other.expectedDisbursementDate)
               && Objects.equal(index, other.index);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.loans.shared.model.HasBalanceChanged#getTaxRate()
     */
    @Override
    public IndexRate getTaxRate() {
        return null;
    }

    @Override
    public Money getAmount(RepaymentAllocationElement element) {
        // Only the principal element carries the tranche amount. A 500.00 tranche yields 500.00
        // for PRINCIPAL and zero for any other element.
        return element == RepaymentAllocationElement.PRINCIPAL ? getMoneyAmount() : Money.zero();
    }


    @Override
    public Money getTaxAmount(RepaymentAllocationElement element) {
        // A tranche carries no tax on any element.
        return Money.zero();
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.loans.shared.model.HasBalanceChanged#getBalanceChangeType()
     */
    @Override
    public BalanceChangeType getBalanceChangeType() {
        return BalanceChangeType.INCREASE_PRINCIPAL;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.loans.shared.model.HasBalanceChanged#getPrincipalPayment()
     */
    @Override
    public AmountOrPercentageValue getPrincipalPayment() {
        return null;
    }

    @Override
    public BalanceChangedSourceType getSourceType() {
        return BalanceChangedSourceType.TRANCHE;
    }

    @Override
    public Integer getIndexInList() {
        // The list position and the tranche index are one field, so setIndexInList also changes
        // the number shown by getEntityName.
        return this.index;
    }

    @Override
    public void setIndexInList(Integer indexInList) {
        setIndex(indexInList);
    }
}
