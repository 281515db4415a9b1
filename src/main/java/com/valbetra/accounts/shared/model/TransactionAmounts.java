/*
 * Carries the separate money parts of one transaction as plain mutable fields, each null until its
 * setter is called, so a reader must treat an unset part as absent rather than as zero. Nothing
 * here ties the parts together: amount is neither computed from nor checked against the other
 * parts. Each getter returns the stored reference and each setter keeps the reference given. As a
 * Serializable class, its Money and PredefinedFeeAmount values must themselves be serializable for
 * an instance to be written out.
 */
package com.valbetra.accounts.shared.model;

import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.util.List;

/**
 * The parts a transaction amount is made of (funds, principal, interest, fees, penalties,
 * overdraft and their taxes), passed between a transaction and the code that books it.
 */
public class TransactionAmounts implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The whole transaction amount, kept apart from the parts below and not summed from them here.
     */
    private Money amount;

    private Money fundsAmount;

    private Money principalAmount;

    private Money interestAmount;

    /**
     * Each tax sits in its own field beside the amount it is levied on (interest, fees, penalty),
     * so this class never folds a tax into its base amount.
     */
    private Money taxOnInterestAmount;

    private Money feesAmount;

    private Money taxOnFeesAmount;

    private Money penaltyAmount;

    private Money taxOnPenaltyAmount;

    /**
     * Deferred interest and its tax are held apart from interestAmount and taxOnInterestAmount,
     * and setting one pair leaves the other pair untouched.
     */
    private Money deferredInterestAmount;

    private Money deferredTaxOnInterestAmount;

    private Money loanFractionAmount;

    /**
     * The overdraft parts and the technical overdraft parts are separate fields, and nothing here
     * keeps them in step with each other.
     */
    private Money overdraftAmount;

    private Money overdraftFeesAmount;

    private Money overdraftInterestAmount;

    private Money technicalOverdraftAmount;

    private Money technicalOverdraftInterestAmount;

    /**
     * Null until set. It is a per-fee breakdown held alongside the single feesAmount total, which
     * this class does not reconcile with it.
     */
    private List<PredefinedFeeAmount> predefinedFeeAmounts;

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public Money getFundsAmount() {
        return fundsAmount;
    }

    public void setFundsAmount(Money fundsAmount) {
        this.fundsAmount = fundsAmount;
    }

    public Money getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(Money principalAmount) {
        this.principalAmount = principalAmount;
    }

    public Money getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(Money interestAmount) {
        this.interestAmount = interestAmount;
    }

    public Money getTaxOnInterestAmount() {
        return taxOnInterestAmount;
    }

    public void setTaxOnInterestAmount(Money taxOnInterestAmount) {
        this.taxOnInterestAmount = taxOnInterestAmount;
    }

    public Money getFeesAmount() {
        return feesAmount;
    }

    public void setFeesAmount(Money feesAmount) {
        this.feesAmount = feesAmount;
    }

    public Money getTaxOnFeesAmount() {
        return taxOnFeesAmount;
    }

    public void setTaxOnFeesAmount(Money taxOnFeesAmount) {
        this.taxOnFeesAmount = taxOnFeesAmount;
    }

    public Money getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(Money penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public Money getTaxOnPenaltyAmount() {
        return taxOnPenaltyAmount;
    }

    public void setTaxOnPenaltyAmount(Money taxOnPenaltyAmount) {
        this.taxOnPenaltyAmount = taxOnPenaltyAmount;
    }

    public Money getDeferredInterestAmount() {
        return deferredInterestAmount;
    }

    public void setDeferredInterestAmount(Money deferredInterestAmount) {
        this.deferredInterestAmount = deferredInterestAmount;
    }

    public Money getDeferredTaxOnInterestAmount() {
        return deferredTaxOnInterestAmount;
    }

    public void setDeferredTaxOnInterestAmount(Money deferredTaxOnInterestAmount) {
        this.deferredTaxOnInterestAmount = deferredTaxOnInterestAmount;
    }

    public Money getLoanFractionAmount() {
        return loanFractionAmount;
    }

    public void setLoanFractionAmount(Money loanFractionAmount) {
        this.loanFractionAmount = loanFractionAmount;
    }

    public Money getOverdraftAmount() {
        return overdraftAmount;
    }

    public void setOverdraftAmount(Money overdraftAmount) {
        this.overdraftAmount = overdraftAmount;
    }

    public Money getOverdraftFeesAmount() {
        return overdraftFeesAmount;
    }

    public void setOverdraftFeesAmount(Money overdraftFeesAmount) {
        this.overdraftFeesAmount = overdraftFeesAmount;
    }

    public Money getOverdraftInterestAmount() {
        return overdraftInterestAmount;
    }

    public void setOverdraftInterestAmount(Money overdraftInterestAmount) {
        this.overdraftInterestAmount = overdraftInterestAmount;
    }

    public Money getTechnicalOverdraftAmount() {
        return technicalOverdraftAmount;
    }

    public void setTechnicalOverdraftAmount(Money technicalOverdraftAmount) {
        this.technicalOverdraftAmount = technicalOverdraftAmount;
    }

    public Money getTechnicalOverdraftInterestAmount() {
        return technicalOverdraftInterestAmount;
    }

    public void setTechnicalOverdraftInterestAmount(Money technicalOverdraftInterestAmount) {
        this.technicalOverdraftInterestAmount = technicalOverdraftInterestAmount;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * object.
     */
    public List<PredefinedFeeAmount> getPredefinedFeeAmounts() {
        return predefinedFeeAmounts;
    }

    /**
     * Keeps the caller's list as given, so later changes the caller makes to that list show
     * through here.
     */
    public void setPredefinedFeeAmounts(List<PredefinedFeeAmount> predefinedFeeAmounts) {
        this.predefinedFeeAmounts = predefinedFeeAmounts;
    }
}
