/*
 * Holds a fee amount with its taxes and a flag for whether tax is included; the amount starts as a
 * new AmountWithTaxes, so it is non-null unless setFeeAmount is given null.
 */
package com.valbetra.loans.shared.model;

import java.io.Serializable;

/***
 * This class will store information regarding fees amounts
 */
public class TotalFeesAmountDetails implements Serializable {

    private static final long serialVersionUID = 4288109673850680951L;

    private boolean isTaxIncluded;

    private AmountWithTaxes amount = new AmountWithTaxes();


    public boolean isTaxIncluded() {
        return isTaxIncluded;
    }

    public void setTaxIncluded(boolean isTaxIncluded) {
        this.isTaxIncluded = isTaxIncluded;
    }

    /**
     * Returns the held instance itself, so changes made through it alter this object.
     */
    public AmountWithTaxes getFeeAmount() {
        return amount;
    }

    public void setFeeAmount(AmountWithTaxes amount) {
        this.amount = amount;
    }
}
