package com.valbetra.accounts.shared.model;

import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Dedicated JDO for amortization amounts
 */
@PersistenceCapable(detachable = "true")
public class AmortizationAmount implements Serializable {

    private static final long serialVersionUID = 3037703984606610287L;

    /**
     * Only AMORTIZATION_ADJUSTMENT counts as a reversal; AMORTIZATION_CORRECTION does not.
     */
    public static enum AmortizationAmountType {
        /**
         * The amount is amortised by the transaction
         */
        AMORTIZATION(),

        /**
         * The amount posted is an adjustment entry relative to a transaction
         */
        AMORTIZATION_ADJUSTMENT(),

        /**
         * The amortization correction will be posted if the amortization results have been recalculated
         */
        AMORTIZATION_CORRECTION();

        /**
         * @return true to mark this an adjustment.
         */
        public boolean isReversal() {
            return this == AMORTIZATION_ADJUSTMENT;
        }
    }

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Neither constructor sets entryDate or creationDate, yet both throw on persist when null, so
     * callers must set them first.
     */
    @Extension(vendorName = "datanucleus",
            key = "is-second-class",
            value = "false")
    @Persistent(nullValue = NullValue.EXCEPTION)
    private Date entryDate;

    @Extension(vendorName = "datanucleus",
            key = "is-second-class",
            value = "false")
    @Persistent(nullValue = NullValue.EXCEPTION)
    private Date creationDate;

    /**
     * {@link AmortizationAmountType}
     */
    @Persistent
    private AmortizationAmountType type;

    /**
     * encoded key of the reversal amortization amount entry
     */
    @Persistent
    private String reversalAmountKey;

    /**
     * Branch Key saved if this amortization is attached to a top level account
     */
    @ForeignKey(name = "AMORTIZATION_AMOUNT_BRANCH_FK",
            deleteAction = ForeignKeyAction.NULL,
            table = "BRANCH",
            columns = @Column(name = "ENCODEDKEY"))
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String branchKey = null;

    /**
     * Centre key saved if this amortization is attached to a top level account
     */
    @ForeignKey(name = "AMORTIZATION_AMOUNT_CENTRE_FK",
            deleteAction = ForeignKeyAction.NULL,
            table = "CENTRE",
            columns = @Column(name = "ENCODEDKEY"))
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String centreKey = null;

    /**
     * Starts at zero, so a fresh instance holds a non-null amount even before setAmount is called.
     */
    @Column(length = 50, scale = 10)
    @Persistent(nullValue = NullValue.EXCEPTION)
    private BigDecimal amount = BigDecimal.ZERO;

    /**
     * Nullable column that starts at zero, unlike amount, which must be non-null.
     */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal taxAmount = BigDecimal.ZERO;

    /**
     * For JDO. This leaves type null, and isReversal then throws.
     */
    public AmortizationAmount() {
        // JDO
    }

    /**
     * type may be passed as null here, in which case isReversal throws a NullPointerException.
     */
    public AmortizationAmount(AmortizationAmountType type) {
        this.type = type;
    }

    /**
     * @return the encodedKey
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @return the entryDate
     */
    public Date getEntryDate() {
        return entryDate;
    }

    /**
     * @param entryDate the entryDate to set
     */
    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Money getAmount() {
        return Money.from(amount);
    }

    public void setAmount(Money amount) {
        this.amount = BigDecimalUtils.getAmount(amount);
    }

    /**
     * @return the taxAmount
     */
    public Money getTaxAmount() {
        return Money.from(taxAmount);
    }

    /**
     * @param taxAmount the taxAmount to set
     */
    public void setTaxAmount(Money taxAmount) {
        this.taxAmount = BigDecimalUtils.getAmount(taxAmount);
    }

    /**
     * checks whether this amortization amount has any amounts bigger than zero
     * 
     * @return true if amount or amount of taxes present
     */
    public boolean hasAmounts() {
        // Zero and negative values both count as absent. For example, amount -5 with tax 0 gives
        // false, while amount 0 with tax 1 gives true.
        boolean hasAmount = amount != null && BigDecimalUtils.isPositive(this.amount);
        boolean hasTaxAmount = taxAmount != null && BigDecimalUtils.isPositive(this.taxAmount);
        return hasAmount || hasTaxAmount;
    }

    /**
     * @return the type
     */
    public AmortizationAmountType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(AmortizationAmountType type) {
        this.type = type;
    }

    /**
     * Reversal entry for the posted amortization amount
     * 
     * @return reversalAmountKey encoded key of the reversal entry
     */
    public String getReversalAmountKey() {
        return reversalAmountKey;
    }

    /**
     * Reversal entry for the posted amortization amount
     * 
     * @param reversalAmountKey encoded key of the reversal entry
     */
    public void setReversalAmountKey(String reversalAmountKey) {
        this.reversalAmountKey = reversalAmountKey;
    }

    /**
     * track if this amortization amount was reversed
     * 
     * @return true if an reversal was posted for this amortization amount
     */
    public boolean wasReversed() {
        // Tells whether another entry has reversed this one. isReversal instead tells whether this
        // entry is itself the adjustment.
        return this.reversalAmountKey != null;
    }

    /**
     * check if this is revert transaction
     * 
     * @return true if transaction is an amortization adjustment
     */
    public boolean isReversal() {
        // Throws a NullPointerException when type was never set.
        return this.type.isReversal();
    }

    /**
     * @return the branchKey
     */
    public String getBranchKey() {
        return branchKey;
    }

    /**
     * @param branchKey the branchKey to set
     */
    public void setBranchKey(String branchKey) {
        this.branchKey = branchKey;
    }

    /**
     * @return the centreKey
     */
    public String getCentreKey() {
        return centreKey;
    }

    /**
     * @param centreKey the centreKey to set
     */
    public void setCentreKey(String centreKey) {
        this.centreKey = centreKey;
    }

}
