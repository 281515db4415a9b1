/*
 * Carries the input for paying off a loan: an amount per repayment element, comments, a
 * transaction method and custom field values. Fee, interest and penalty amounts share one map
 * keyed by element. The named getters and setters and the element-driven getPaidAmount therefore
 * all read and write the same entries. Any of the three amounts that is not set reads back as zero
 * Money.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.TransactionMethod;
import com.valbetra.core.shared.model.BaseTransactionDetails;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.HasCustomFields;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayOffLoanDetails extends BaseTransactionDetails implements HasCustomFields, Serializable {

    private static final long serialVersionUID = -7608773539584976553L;

    /**
     * The elements whose payoff amounts can be adjusted, the same three that getPaidAmount
     * accepts. Arrays.asList gives a fixed-size list, so adding or removing throws.
     */
    public static List<RepaymentAllocationElement> ADJUSTABLE_AMOUNTS = Arrays.asList(
            RepaymentAllocationElement.FEE,
            RepaymentAllocationElement.INTEREST,
            RepaymentAllocationElement.PENALTY);

    /**
     * Holds at most one amount per element, so setting an element again replaces its earlier
     * value.
     */
    private Map<RepaymentAllocationElement, Money> amountsToBePaid = new HashMap<>();
    private String comments;
    private TransactionMethod transactionMethod;
    private List<CustomFieldValue> customFieldValues = new ArrayList<>();

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Money getInterestPaid() {
        // A missing entry, or one set to null, reads as Money.zero(), so this never returns null;
        // the fee and penalty getters follow the same rule.
        Money interestPaid = amountsToBePaid.get(RepaymentAllocationElement.INTEREST);
        return interestPaid == null ? Money.zero() : interestPaid;
    }

    public void setInterestPaid(Money interestPaid) {
        amountsToBePaid.put(RepaymentAllocationElement.INTEREST, interestPaid);
    }

    public Money getFeesPaid() {
        Money feesPaid = amountsToBePaid.get(RepaymentAllocationElement.FEE);
        return feesPaid == null ? Money.zero() : feesPaid;
    }

    public void setFeesPaid(Money feesPaid) {
        amountsToBePaid.put(RepaymentAllocationElement.FEE, feesPaid);
    }

    public Money getPenaltyPaid() {
        Money penaltyPaid = amountsToBePaid.get(RepaymentAllocationElement.PENALTY);
        return penaltyPaid == null ? Money.zero() : penaltyPaid;
    }

    public void setPenaltyPaid(Money penaltyPaid) {
        amountsToBePaid.put(RepaymentAllocationElement.PENALTY, penaltyPaid);
    }

    /**
     * Dispatches to the matching named getter, so an unset element still yields zero. For example,
     * after setFeesPaid(20), FEE gives 20 and INTEREST gives zero, while PRINCIPAL or any other
     * element throws RuntimeException naming that element.
     */
    public Money getPaidAmount(RepaymentAllocationElement element){
        switch(element){
            case FEE:
                return getFeesPaid();
            case INTEREST:
                return getInterestPaid();
            case PENALTY:
                return getPenaltyPaid();
            default: throw new RuntimeException("Unsupported element for pay off loan: " + element);
        }
    }


    public TransactionMethod getTransactionMethod() {
        return transactionMethod;
    }

    public void setTransactionMethod(TransactionMethod transactionMethod) {
        this.transactionMethod = transactionMethod;
    }

    /**
     * Returns the held list itself rather than a copy, so a caller's edits to it change this
     * object's values.
     */
    @Override
    public List<CustomFieldValue> getCustomFieldValues() {
        return customFieldValues;
    }

    @Override
    public void setCustomFieldValues(List<CustomFieldValue> customFieldValues) {
        this.customFieldValues = customFieldValues;
    }
}
