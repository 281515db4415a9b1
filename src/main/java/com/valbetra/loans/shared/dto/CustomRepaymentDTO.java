package com.valbetra.loans.shared.dto;

import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.util.Date;

/**
 * A repayment of a custom schedule as edited by a user. A null encoded key marks a new repayment;
 * a null amount leaves the amount of the repayment as it is.
 */
public class CustomRepaymentDTO implements Serializable {

    private static final long serialVersionUID = -7700734616240531585L;

    private String encodedKey;

    private Date dueDate;

    private Money principalDue;

    private Money interestDue;

    private Money feesDue;

    private Money penaltyDue;

    public CustomRepaymentDTO(String encodedKey, Date dueDate, Money principalDue, Money interestDue, Money feesDue, Money penaltyDue) {
        this.encodedKey = encodedKey;
        this.dueDate = dueDate;
        this.principalDue = principalDue;
        this.interestDue = interestDue;
        this.feesDue = feesDue;
        this.penaltyDue = penaltyDue;
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public Money getPrincipalDue() {
        return principalDue;
    }

    public Money getInterestDue() {
        return interestDue;
    }

    public Money getFeesDue() {
        return feesDue;
    }

    public Money getPenaltyDue() {
        return penaltyDue;
    }
}
