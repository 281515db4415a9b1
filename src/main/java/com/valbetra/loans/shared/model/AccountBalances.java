package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.model.Money;

import java.io.Serializable;

/**
 * The principal, interest, fees and penalty figures of a loan account taken together, for
 * example its balances or its amounts paid.
 */
public class AccountBalances implements Serializable {

    private static final long serialVersionUID = 2381744410934217815L;

    private Money principal;

    private Money interest;

    private Money fees;

    private Money penalty;

    public AccountBalances(Money principal, Money interest, Money fees, Money penalty) {
        this.principal = principal;
        this.interest = interest;
        this.fees = fees;
        this.penalty = penalty;
    }

    public Money getPrincipal() {
        return principal;
    }

    public Money getInterest() {
        return interest;
    }

    public Money getFees() {
        return fees;
    }

    public Money getPenalty() {
        return penalty;
    }
}
