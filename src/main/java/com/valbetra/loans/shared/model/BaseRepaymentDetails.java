package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.TransactionDetails;
import com.valbetra.core.shared.model.DateDTO;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;

/**
 * The details of a repayment made to a loan account: the account, the amount, the transaction
 * details and the payment and booking dates.
 */
public class BaseRepaymentDetails implements Serializable {

    private static final long serialVersionUID = -6651830496337906158L;

    private String accountKey;

    private Money repaymentAmount;

    private TransactionDetails transactionDetails;

    private DateDTO paymentDate;

    private DateDTO bookingDate;

    public BaseRepaymentDetails() {
    }

    public BaseRepaymentDetails(String accountKey, Money repaymentAmount, TransactionDetails transactionDetails, DateDTO paymentDate,
            DateDTO bookingDate) {
        this.accountKey = accountKey;
        this.repaymentAmount = repaymentAmount;
        this.transactionDetails = transactionDetails;
        this.paymentDate = paymentDate;
        this.bookingDate = bookingDate;
    }
}
