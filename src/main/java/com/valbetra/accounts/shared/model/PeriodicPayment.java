/*
 * Holds one step of a loan's payment plan: a fixed repayment amount that holds until a given
 * installment position, with the step's place in the list kept in index and a link to the owning
 * loan account. Instances are cacheable JDO entities reported to the activity feed under the
 * PAYMENT_PLAN target type and named by their one-based position. The copy constructor leaves out
 * both keys, and equalsExceptEncodedKey compares content alone, so a copied plan step can still be
 * matched to its source.
 */
package com.valbetra.accounts.shared.model;

import com.google.common.base.Objects;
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

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.datanucleus.api.jdo.annotations.ReadOnly;

/**
 * Periodic Payment.
 * 
 */
@PersistenceCapable(detachable = "true", cacheable = "true")
public class PeriodicPayment implements Serializable, ActivityAuditableEntity, HasEncodedKey, HasIndexInList {
    private static final long serialVersionUID = 3069446798670387122L;
    /**
     * Holds the Java field name loanAccountEncodedKey, not the database column, which is
     * PAYMENTPLAN_ENCODEDKEY_OWN.
     */
    public static final String LOAN_ACCOUNT_ENCODED_KEY_COLUMN = "loanAccountEncodedKey";

    /**
     * Generated by JDO as a 32-character hexadecimal UUID on first persist.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * the periodicPayment/tiers index
     */
    @Persistent
    private Integer index;

    /**
     * the (predetermined) periodic repayment amount to be paid, which is valid until endingInstallmentPosition is reached
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.PMT)
    private BigDecimal pmt;

    /**
     * the payment installment ending period
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ENDING_INSTALLMENT_POSITION)
    private Integer endingInstallmentPosition;

    /**
     * The encoded key of parent Loan Account.
     */
    @Persistent(column = "PAYMENTPLAN_ENCODEDKEY_OWN")
    @ReadOnly
    private String loanAccountEncodedKey;

    public PeriodicPayment() {
        super();
    }

    /**
     * Copies index, ending installment position and amount only; the copy has no encodedKey and no
     * loanAccountEncodedKey until they are set.
     */
    public PeriodicPayment(PeriodicPayment periodicPayment) {
        this();
        setIndex(periodicPayment.getIndex());
        setEndingInstallmentPosition(periodicPayment.getEndingInstallmentPosition());
        setPmt(periodicPayment.getPmt());
    }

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

    @Override
    public String getEntityName() {
        // Index 0 gives "1"; a null index throws when it is unboxed.
        return Integer.valueOf(index + 1).toString();
    }

    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        return GenericTransactionTarget.TargetType.PAYMENT_PLAN;
    }

    @Override
    public Integer getIndexInList() {
        return index;
    }

    @Override
    public void setIndexInList(final Integer indexInList) {
        this.index = indexInList;
    }

    /**
     * Return the predetermined repayment amount
     * 
     * @return a BigDecimal containing the predetermined repayment amount
     */
    public BigDecimal getPmt() {
        return pmt;
    }

    /**
     * Return the money equivalent of this predetermined repayment amount
     * 
     * @return a Money containing the predetermined repayment amount
     */
    public Money getPmtMoney() {
        // A new Money is built from the stored amount on each call, so changes to it do not reach
        // this object.
        return Money.from(pmt);
    }

    /**
     * @param encodedKey the encodedKey to set
     */
    public void setEncodedKey(final String encodedKey) {
         this.encodedKey = encodedKey;
    }

    /**
     * @param pmt the predetermined repayment amount to set
     */
    public void setPmt(BigDecimal pmt) {
        this.pmt = pmt;
    }

    /**
     * @param pmt the predetermined repayment amount to set
     */
    public void setPmt(Money pmt) {
        // Stores the Money's amount as a BigDecimal through BigDecimalUtils.getAmount, so both
        // setPmt overloads fill the same field.
        this.pmt = BigDecimalUtils.getAmount(pmt);
    }

    /**
     * @return the endingInstallmentPosition
     */
    public Integer getEndingInstallmentPosition() {
        return endingInstallmentPosition;
    }

    /**
     * @param endingInstallmentPosition the endingInstallmentPosition to set
     */
    public void setEndingInstallmentPosition(final Integer endingInstallmentPosition) {
        this.endingInstallmentPosition = endingInstallmentPosition;
    }

    public String getLoanAccountEncodedKey() {
        return loanAccountEncodedKey;
    }

    public void setLoanAccountEncodedKey(final String loanAccountEncodedKey) {
        this.loanAccountEncodedKey = loanAccountEncodedKey;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Guava's Objects.hashCode treats a null as 0, so each field adds safely to the running
        // 31-based sum.
        result = prime * result + Objects.hashCode(this.encodedKey);
        result = prime * result + Objects.hashCode(this.index);
        result = prime * result + Objects.hashCode(this.endingInstallmentPosition);
        // Strips trailing zeros before hashing, so amounts of 100.0 and 100.00 hash alike; null is
        // passed through and not stripped.
        result = prime * result + Objects.hashCode(this.pmt == null ? null : this.pmt.stripTrailingZeros());
        result = prime * result + Objects.hashCode(this.loanAccountEncodedKey);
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PeriodicPayment other = (PeriodicPayment) obj;
        // Matches only when both encodedKey values are equal or both null, and every content field
        // also matches.
        return Objects.equal(this.encodedKey, other.getEncodedKey()) && equalsExceptEncodedKey(other);
    }

    /**
     * Compares index, ending installment position, amount through BigDecimalUtils.isEqual and the
     * owning loan's key; a copy from the copy constructor has no loan key, so it matches a stored
     * step only once that key is set.
     */
    public boolean equalsExceptEncodedKey(final PeriodicPayment other) {
        return Objects.equal(this.getIndex(), other.getIndex()) && Objects.equal(this.getEndingInstallmentPosition(), other.getEndingInstallmentPosition())
                && BigDecimalUtils.isEqual(this.getPmt(), other.getPmt()) && Objects.equal(this.getLoanAccountEncodedKey(), other.getLoanAccountEncodedKey());
    }
}
