/*
 * Holds the principal payment terms of a single loan transaction as a JDO-persisted, detachable
 * entity: an absolute amount, a percentage, or both, with either left null when unset. The amount
 * is stored as a BigDecimal and converted at the edges. The Money setter feeds the BigDecimal
 * setter, and the Money getter wraps the field on each call. The percentage stays a plain
 * BigDecimal throughout. hasPrincipalPayment and toString read the raw fields directly, so null is
 * the only "not set" state they recognise.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Helper class which stores the principal payment terms related to a specific loan transaction.
 */
@PersistenceCapable(detachable = "true")
public class LoanTransactionTerms implements Serializable {

    private static final long serialVersionUID = -3621153763919181627L;

    /**
     * JDO fills this with a 32-character hex UUID when the object is persisted; there is no
     * setter, so application code never assigns it.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    // amount based principal payment
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal principalPaymentAmount = null;

    // percentage based principal payment
    @Persistent
    @Column(length = 50, scale = 20)
    private BigDecimal principalPaymentPercentage = null;

    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @param principalPaymentAmount the principalPaymentAmount to set
     */
    public void setPrincipalPaymentAmount(BigDecimal principalPaymentAmount) {
        this.principalPaymentAmount = principalPaymentAmount;
    }

    /**
     * @return the principalPaymentPercentage
     */
    public BigDecimal getPrincipalPaymentPercentage() {
        return principalPaymentPercentage;
    }

    /**
     * @param principalPaymentPercentage the principalPaymentPercentage to set
     */
    public void setPrincipalPaymentPercentage(BigDecimal principalPaymentPercentage) {
        this.principalPaymentPercentage = principalPaymentPercentage;
    }

    /**
     * @return the principalPaymentAmount
     */
    public Money getPrincipalPaymentAmount() {
        return Money.from(principalPaymentAmount);
    }

    /**
     * @param principalPaymentAmount the principalPaymentAmount to set
     */
    public void setPrincipalPaymentAmount(Money principalPaymentAmount) {

        // Routes through the BigDecimal overload so that both setters write the field the same
        // way.
        setPrincipalPaymentAmount(BigDecimalUtils.getAmount(principalPaymentAmount));
    }

    /**
     * @return true if defined
     */
    public boolean hasPrincipalPayment() {
        // Nothing here forbids setting both fields at once; this only reports whether at least one
        // of them is non-null.
        return principalPaymentAmount != null || principalPaymentPercentage != null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Example: amount 100 and percentage 5 gives "100 5% ", while both null gives an empty
        // string. Each present part keeps its trailing space.
        if (principalPaymentAmount != null) {
            sb.append(principalPaymentAmount + " ");
        }
        if (principalPaymentPercentage != null) {
            sb.append(principalPaymentPercentage + "% ");
        }
        return sb.toString();
    }
}
