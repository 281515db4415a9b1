/*
 * Describes a payment made on a loan account, reusing the repayment detail fields and constructors
 * of BaseRepaymentDetails and offering the account key through HasAccountKey.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.TransactionDetails;
import com.valbetra.core.shared.model.DateDTO;
import com.valbetra.core.shared.model.Money;
import com.valbetra.loans.shared.rpc.validator.HasAccountKey;

import java.io.Serializable;

/**
 * Contains the details of a loan Repayment.
 */
public class PaymentMadeDetails extends BaseRepaymentDetails implements Serializable, HasAccountKey {

    private static final long serialVersionUID = 8717438851491471833L;

    public PaymentMadeDetails() {
    }

    /**
     * Passes every argument unchanged to the parent constructor.
     */
    public PaymentMadeDetails(String loanAccountKey, Money repaymentAmount, TransactionDetails details, DateDTO paymentDate, DateDTO bookingDate) {
        super(loanAccountKey, repaymentAmount, details, paymentDate, bookingDate);
    }
}
