/*
 * Persists one custom payment amount of a given type, together with the tax on that amount, as a
 * row tied to a loan transaction key and a list index. Both amounts live in BigDecimal fields for
 * storage and are exposed as Money, converted on every get and set. AmountWithTaxes combines the
 * two values into one object on demand.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class CustomPaymentAmount implements Serializable {

    private static final long serialVersionUID = -864393161205855511L;

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    private CustomPaymentAmountType customPaymentAmountType;

    /**
     * Stored with precision 50 and 10 decimal places. It starts at zero, so getAmount on a fresh
     * instance converts zero rather than null; taxOnAmount has the same default.
     */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal amount = BigDecimal.ZERO;

    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal taxOnAmount = BigDecimal.ZERO;

    /**
     * Bound to an explicitly named column holding the owning transaction's key; index is likewise
     * bound to its own explicitly named column.
     */
    @Persistent( column = "CUSTOMPAYMENTAMOUNTS_ENCODEDKEY_OWN")
    private String loanTransactionKey;

    @Persistent( column = "CUSTOMPAYMENTAMOUNTS_INTEGER_IDX")
    private Integer index;

    public CustomPaymentAmount() {}

    /**
     * Sets only the type and the amount; taxOnAmount keeps its zero default until setTaxOnAmount
     * is called.
     */
    public CustomPaymentAmount(CustomPaymentAmountType customPaymentAmountType, Money amount) {
        setCustomPaymentAmountType(customPaymentAmountType);
        setAmount(amount);
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    public CustomPaymentAmountType getCustomPaymentAmountType() {
        return customPaymentAmountType;
    }

    public void setCustomPaymentAmountType(CustomPaymentAmountType customPaymentAmountType) {
        this.customPaymentAmountType = customPaymentAmountType;
    }

    public Money getAmount() {
        return Money.from(amount);
    }

    /**
     * Builds a new AmountWithTaxes on each call from fresh Money conversions of both fields.
     */
    public AmountWithTaxes getAmountWithTaxes(){
        return new AmountWithTaxes(getAmount(), getTaxOnAmount());
    }

    public void setAmount(Money amount) {
        this.amount = Money.toBigDecimal(amount);
    }

    public Money getTaxOnAmount() {
        return Money.from(taxOnAmount);
    }

    public void setTaxOnAmount(Money taxOnAmount) {
        this.taxOnAmount = Money.toBigDecimal(taxOnAmount);
    }

    public String getLoanTransactionKey() {
        return loanTransactionKey;
    }

    public void setLoanTransactionKey(String loanTransactionKey) {
        this.loanTransactionKey = loanTransactionKey;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
