package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Holds one repayment's fee amounts and their taxes, each kept as due, paid and reduced. All
 * amounts start at zero rather than null.
 */
@PersistenceCapable(detachable = "true")
public class RepaymentFeeDetails implements Serializable, HasEncodedKey {

    private static final long serialVersionUID = 6292096272149875726L;

    /**
     * Identifier for the new key.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Refers to the loan transaction by its key string, not by an object reference.
     */
    private String loanTransactionKey;

    /**
     * Starting at zero means the balance getters on a fresh instance give zero without any setter
     * being called.
     */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal feeDue = new BigDecimal(0);

    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal feePaid = new BigDecimal(0);

    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal feeReduced = new BigDecimal(0);

    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal taxOnFeeDue = new BigDecimal(0);

    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal taxOnFeePaid = new BigDecimal(0);

    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal taxOnFeeReduced = new BigDecimal(0);

    /**
     * @return the encodedKey
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @param encodedKey the encodedKey to set
     */
    void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }

    /**
     * @return the loanTransactionKey
     */
    public String getLoanTransactionKey() {
        return loanTransactionKey;
    }

    /**
     * @param loanTransactionKey the loanTransactionKey to set
     */
    public void setLoanTransactionKey(String loanTransactionKey) {
        this.loanTransactionKey = loanTransactionKey;
    }

    /**
     * get fee reduced amount
     * 
     * @return the fee reduced amount
     */
    public Money getFeeReduced() {
        return Money.from(feeReduced);
    }

    /**
     * set fee reduced amount
     */
    public void setFeeReduced(BigDecimal feeReduced) {
        this.feeReduced = feeReduced;
    }

    /**
     * set fee reduced amount from money object
     * 
     * @param feeReduced
     */
    public void setFeeReduced(Money feeReduced) {
        // The Money overloads convert through Money.toBigDecimal and write the same field as the
        // BigDecimal overloads.
        this.feeReduced = Money.toBigDecimal(feeReduced);
    }

    /**
     * Get fee due amount
     * 
     * @return feeDue
     */
    public Money getFeeDue() {
        return Money.from(feeDue);
    }

    /**
     * Helper method to get a copy of {@link Money} for fee due and taxes on fee due
     * 
     * @return the amount with taxes
     */
    public AmountWithTaxes getFeeDueWithTaxes() {
        // Pairs the fee due with the tax on that fee due.
        return new AmountWithTaxes(getFeeDue(), getTaxOnFeeDue());
    }

    /**
     * Set fee due amount
     * 
     * @param feeDue
     */
    public void setFeeDue(BigDecimal feeDue) {
        this.feeDue = feeDue;
    }

    /**
     * Set fee due from a Money object
     * 
     * @param feeDue
     */
    public void setFeeDue(Money feeDue) {
        this.feeDue = Money.toBigDecimal(feeDue);
    }

    /**
     * @return the feePaid
     */
    public Money getFeePaid() {
        return Money.from(feePaid);
    }

    /**
     * Helper method to get a copy of {@link Money} for fee paid and taxes on fee paid
     * 
     * @return the amount with taxes
     */
    public AmountWithTaxes getFeePaidWithTaxes() {
        return new AmountWithTaxes(getFeePaid(), getTaxOnFeePaid());
    }

    /**
     * Set fee paid amount
     * 
     * @param feePaid
     */
    public void setFeePaid(BigDecimal feePaid) {
        this.feePaid = feePaid;
    }

    /**
     * Set fee paid amount from money object
     * 
     * @param feePaid
     */
    public void setFeePaid(Money feePaid) {
        this.feePaid = Money.toBigDecimal(feePaid);
    }

    public Money getFeeBalance() {
        // Due minus paid. feeReduced does not enter this figure: due 100, paid 30 and reduced 10
        // still give 70.
        return getFeeDue().subtract(getFeePaid());
    }

    /**
     * Helper method to get a copy of {@link Money} for fee balance and taxes on fee balance
     * 
     * @return the amount with taxes
     */
    public AmountWithTaxes getFeeBalanceWithTaxes() {
        // Subtracts the paid pair from the due pair, fee and tax separately. For example, due 100
        // with tax 15, minus paid 40 with tax 6, gives 60 with tax 9.
        return getFeeDueWithTaxes().subtract(getFeePaidWithTaxes());
    }

    /**
     * @return the taxOnFeeDue
     */
    public Money getTaxOnFeeDue() {
        return Money.from(taxOnFeeDue);
    }

    /**
     * Set taxOnFeeDue amount
     * 
     * @param taxOnFeeDue
     */
    public void setTaxOnFeeDue(BigDecimal taxOnFeeDue) {
        this.taxOnFeeDue = taxOnFeeDue;
    }

    /**
     * Set taxOnFeeDue from a Money object
     * 
     * @param taxOnFeeDue
     */
    public void setTaxOnFeeDue(Money taxOnFeeDue) {
        this.taxOnFeeDue = Money.toBigDecimal(taxOnFeeDue);
    }

    /**
     * @return the taxOnFeePaid
     */
    public Money getTaxOnFeePaid() {
        return Money.from(taxOnFeePaid);
    }

    /**
     * Set tax on fee paid amount
     * 
     * @param taxOnFeePaid
     */
    public void setTaxOnFeePaid(BigDecimal taxOnFeePaid) {
        this.taxOnFeePaid = taxOnFeePaid;
    }

    /**
     * Set tax on fee paid amount from money object
     * 
     * @param taxOnFeePaid
     */
    public void setTaxOnFeePaid(Money taxOnFeePaid) {
        this.taxOnFeePaid = Money.toBigDecimal(taxOnFeePaid);
    }

    /**
     * @return the taxOnFeeReduced
     */
    public Money getTaxOnFeeReduced() {
        return Money.from(taxOnFeeReduced);
    }

    /**
     * Set tax on fee reduced amount
     * 
     * @param taxOnFeeReduced
     */
    public void setTaxOnFeeReduced(BigDecimal taxOnFeeReduced) {
        this.taxOnFeeReduced = taxOnFeeReduced;
    }

    /**
     * Set tax on fee reduced amount from money object
     * 
     * @param taxOnFeeReduced
     */
    public void setTaxOnFeeReduced(Money taxOnFeeReduced) {
        this.taxOnFeeReduced = Money.toBigDecimal(taxOnFeeReduced);
    }

    /**
     * @return the taxOnFeeBalance
     */
    public Money getTaxOnFeeBalance() {
        // Tax due minus tax paid; taxOnFeeReduced is not subtracted.
        return getTaxOnFeeDue().subtract(getTaxOnFeePaid());
    }

    @Override
    public String toString() {
        String tab = "\t";
        // Starts with a newline, then the fee due and paid pair, a tab, and the tax due and paid
        // pair. The reduced amounts are not shown.
        return "\n" + BigDecimalUtils.joinDueAndPaid(this.feeDue, this.feePaid)

                + tab + BigDecimalUtils.joinDueAndPaid(this.taxOnFeeDue, this.taxOnFeePaid);

    }

}
