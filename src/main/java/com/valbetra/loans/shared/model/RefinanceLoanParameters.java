/*
 * Holds the inputs for refinancing a loan: an old account key and a new loan account, both passed
 * up to the rescheduling parameters, plus a top-up amount.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.model.Money;

public class RefinanceLoanParameters extends RescheduleLoanParameters {

    private static final long serialVersionUID = 5068973657339965783L;

    /**
     * Stays null after the no-argument constructor until the setter runs; the constructor and
     * setter store the given value unchecked.
     */
    private Money topUpAmount;

    public RefinanceLoanParameters() {

    }

    public RefinanceLoanParameters(final String oldAccountKey, final LoanAccount newLoanAccount, final Money topUpAmount) {
        super(oldAccountKey, newLoanAccount);
        this.topUpAmount = topUpAmount;
    }

    /**
     * @return the topUpAmount
     */
    public Money getTopUpAmount() {
        return topUpAmount;
    }

    /**
     * @param topUpAmount the topUpAmount to set
     */
    public void setTopUpAmount(final Money topUpAmount) {
        this.topUpAmount = topUpAmount;
    }
}
