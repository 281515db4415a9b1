/*
 * Holds the inputs one loan schedule is computed from. The ten values passed to the constructor
 * have getters but no setters, so they stay as given for the life of the object. Grace, rate
 * source, spread, payment plan and the remaining inputs are optional: they stay null until their
 * setter is called. Every list is stored as the caller passed it, with no copy made.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.InterestChargeFrequencyMethod;
import com.valbetra.accounts.shared.model.InterestRateSource;
import com.valbetra.accounts.shared.model.PeriodicPayment;
import com.valbetra.accountsecurity.shared.model.InvestorFund;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The inputs a repayment schedule of a loan account is computed from.
 */
public class LoanParameters implements Serializable {

    /**
     * A fixed serial version keeps stored or sent instances readable while fields change
     * compatibly; change it only when a field change breaks that.
     */
    private static final long serialVersionUID = 6158340512785526044L;

    /**
     * The only amount held as Money; the rate, spread, payment and commission inputs are plain
     * BigDecimal values.
     */
    private Money loanAmount;

    private BigDecimal interestRate;

    private Integer numInstallments;

    /**
     * Read together with repaymentPeriodUnit; the same pair is the interval form of
     * RepaymentScheduleParameters.
     */
    private Integer repaymentPeriodCount;

    private LoanAccount.RepaymentPeriodUnit repaymentPeriodUnit;

    private InterestChargeFrequencyMethod interestChargeFrequency;

    private InterestCalculationMethod interestCalculationMethod;

    private RepaymentScheduleMethod repaymentScheduleMethod;

    private InterestApplicationMethod interestApplicationMethod;

    private PaymentMethod paymentMethod;

    /**
     * Null until setGraceType is called, as for every field the constructor does not take.
     */
    private GracePeriodType graceType;

    /**
     * The length of the grace period, in installments.
     */
    private Integer numGraceInstallments;

    /**
     * Kept apart from numGraceInstallments: setGracePeriod writes only this field, so it leaves
     * the value getGraceLength returns unchanged.
     */
    private Integer gracePeriod;

    private InterestRateSource interestRateSource;

    private BigDecimal interestSpread;

    private BigDecimal periodicPayment;

    /**
     * Declared as ArrayList rather than List, so the setter only accepts that class;
     * RepaymentScheduleParameters uses the same type.
     */
    private ArrayList<Integer> fixedDaysOfMonth;

    private BigDecimal interestCommission;

    private BigDecimal penaltyRate;

    private Integer arrearsTolerancePeriod;

    /**
     * Held as the caller's own list, so later changes to that list also show here.
     */
    private List<LoanTranche> tranches;

    private List<InvestorFund> funds;

    /**
     * Among the lists here, only the payment plan can be read back through a getter.
     */
    private List<PeriodicPayment> paymentPlan;

    /**
     * The ten values every schedule needs; the optional inputs are added afterwards through the
     * setters.
     */
    public LoanParameters(Money loanAmount, BigDecimal interestRate, Integer numInstallments, Integer repaymentPeriodCount,
            LoanAccount.RepaymentPeriodUnit repaymentPeriodUnit, InterestChargeFrequencyMethod interestChargeFrequency,
            InterestCalculationMethod interestCalculationMethod, RepaymentScheduleMethod repaymentScheduleMethod,
            InterestApplicationMethod interestApplicationMethod, PaymentMethod paymentMethod) {
        this.loanAmount = loanAmount;
        this.interestRate = interestRate;
        this.numInstallments = numInstallments;
        this.repaymentPeriodCount = repaymentPeriodCount;
        this.repaymentPeriodUnit = repaymentPeriodUnit;
        this.interestChargeFrequency = interestChargeFrequency;
        this.interestCalculationMethod = interestCalculationMethod;
        this.repaymentScheduleMethod = repaymentScheduleMethod;
        this.interestApplicationMethod = interestApplicationMethod;
        this.paymentMethod = paymentMethod;
    }

    public Money getLoanAmount() {
        return loanAmount;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public Integer getNumInstallments() {
        return numInstallments;
    }

    public Integer getRepaymentPeriodCount() {
        return repaymentPeriodCount;
    }

    public LoanAccount.RepaymentPeriodUnit getRepaymentPeriodUnit() {
        return repaymentPeriodUnit;
    }

    public InterestChargeFrequencyMethod getInterestChargeFrequency() {
        return interestChargeFrequency;
    }

    public InterestCalculationMethod getInterestCalculationMethod() {
        return interestCalculationMethod;
    }

    public RepaymentScheduleMethod getRepaymentScheduleMethod() {
        return repaymentScheduleMethod;
    }

    public InterestApplicationMethod getInterestApplicationMethod() {
        return interestApplicationMethod;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public GracePeriodType getGraceType() {
        return graceType;
    }

    public void setGraceType(GracePeriodType graceType) {
        this.graceType = graceType;
    }

    /**
     * Sets the value getGraceLength returns, not gracePeriod.
     */
    public void setNumGraceInstallments(Integer numGraceInstallments) {
        this.numGraceInstallments = numGraceInstallments;
    }

    /**
     * @return the length of the grace period, in installments
     */
    public Integer getGraceLength() {
        // Reads numGraceInstallments, the field behind setNumGraceInstallments; gracePeriod is not
        // consulted.
        return numGraceInstallments;
    }

    public void setGracePeriod(Integer gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    public InterestRateSource getInterestRateSource() {
        return interestRateSource;
    }

    public void setInterestRateSource(InterestRateSource interestRateSource) {
        this.interestRateSource = interestRateSource;
    }

    public BigDecimal getInterestSpread() {
        return interestSpread;
    }

    public void setInterestSpread(BigDecimal interestSpread) {
        this.interestSpread = interestSpread;
    }

    public void setPeriodicPayment(BigDecimal periodicPayment) {
        this.periodicPayment = periodicPayment;
    }

    public void setFixedDaysOfMonth(ArrayList<Integer> fixedDaysOfMonth) {
        this.fixedDaysOfMonth = fixedDaysOfMonth;
    }

    public void setInterestCommission(BigDecimal interestCommission) {
        this.interestCommission = interestCommission;
    }

    public void setPenaltyRate(BigDecimal penaltyRate) {
        this.penaltyRate = penaltyRate;
    }

    public void setArrearsTolerancePeriod(Integer arrearsTolerancePeriod) {
        this.arrearsTolerancePeriod = arrearsTolerancePeriod;
    }

    public void setTranches(List<LoanTranche> tranches) {
        this.tranches = tranches;
    }

    public void setFunds(List<InvestorFund> funds) {
        this.funds = funds;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public List<PeriodicPayment> getPaymentPlan() {
        return paymentPlan;
    }

    public void setPaymentPlan(List<PeriodicPayment> paymentPlan) {
        this.paymentPlan = paymentPlan;
    }
}
