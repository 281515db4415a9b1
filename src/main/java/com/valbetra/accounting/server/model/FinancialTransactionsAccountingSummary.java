/*
 * Carries one summary row of transaction amounts together with the branch, product, entry day,
 * transaction type and accounting settings it belongs to. Setters take raw BigDecimal amounts,
 * plain strings and untyped Object values for the enum-like columns. Getters wrap the amounts as
 * Money and turn the Object columns into enums by matching their toString() names.
 * getTransactionAmounts copies the Money-valued columns into a new TransactionAmounts for callers
 * that work with that type. Amounts start at zero, so a column that is never set still reads as
 * zero.
 */
package com.valbetra.accounting.server.model;

import com.valbetra.accounting.shared.model.AccountingMethod;
import com.valbetra.accounts.shared.model.TransactionAmounts;
import com.valbetra.core.shared.model.Money;
import com.valbetra.loans.shared.model.InterestApplicationMethod;
import com.valbetra.loans.shared.model.LoanTransactionType;
import com.valbetra.savings.shared.model.SavingsTransactionType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Valbetra transaction amount summary composition.
 */
public class FinancialTransactionsAccountingSummary {

    private String transactionBranchKey;

    private String branchName;

    private String productKey;

    private String productName;

    /**
     * Stored untyped; getAccountingMethod converts it by matching toString() against
     * AccountingMethod constant names, so any value whose string form is a constant name works,
     * such as the constant itself or its name as a String.
     */
    private Object accountingMethod;

    /**
     * Same untyped storage as accountingMethod, but here null is allowed and is read back as null.
     */
    private Object interestApplicationMethod;

    /**
     * The Date reference passed in is stored and returned as is, so a caller that later changes
     * that Date object also changes what this row reports.
     */
    private Date entryDay;

    /**
     * One untyped column shared by savings and loan rows; getSavingsType and getLoanType each read
     * it as the enum the caller expects.
     */
    private Object type;

    /**
     * Every amount starts at BigDecimal.ZERO, so a column that is never set reads back as zero
     * Money and is still copied into getTransactionAmounts as zero.
     */
    private BigDecimal amount = BigDecimal.ZERO;

    private BigDecimal feesAmount = BigDecimal.ZERO;

    private BigDecimal interestAmount = BigDecimal.ZERO;

    private BigDecimal principalAmount = BigDecimal.ZERO;

    private BigDecimal penaltyAmount = BigDecimal.ZERO;

    private BigDecimal principalFromRescheduling = BigDecimal.ZERO;

    private BigDecimal interestFromRescheduling = BigDecimal.ZERO;

    private BigDecimal taxOnInterestAmount = BigDecimal.ZERO;

    private BigDecimal taxOnFeesAmount = BigDecimal.ZERO;

    private BigDecimal taxOnPenaltyAmount = BigDecimal.ZERO;

    private BigDecimal deferredInterestAmount = BigDecimal.ZERO;

    private BigDecimal deferredTaxOnInterestAmount = BigDecimal.ZERO;

    private BigDecimal fundsAmount = BigDecimal.ZERO;
    
    private BigDecimal overdraftAmount = BigDecimal.ZERO;
    
    private BigDecimal overdraftFeesAmount = BigDecimal.ZERO;
    
    private BigDecimal overdraftInterestAmount = BigDecimal.ZERO;

    private String predefinedLoanTransactionKey;

    private boolean isTransfer = false;

    /**
     * Branch key.
     */
    public String getTransactionBranchKey() {
        return transactionBranchKey;
    }

    public void setTransactionBranchKey(String transactionBranchKey) {
        this.transactionBranchKey = transactionBranchKey;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * Product key.
     */
    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(final String productName) {
        this.productName = productName;
    }

    public SavingsTransactionType getSavingsType() {
        // Precondition: type is set and its toString() names a SavingsTransactionType constant;
        // otherwise toString throws NullPointerException or valueOf throws
        // IllegalArgumentException.
        return SavingsTransactionType.valueOf(type.toString());
    }

    public LoanTransactionType getLoanType() {
        // Same conversion against LoanTransactionType, so a name absent from LoanTransactionType
        // fails here with IllegalArgumentException even if getSavingsType accepts it.
        return LoanTransactionType.valueOf(type.toString());
    }

    public void setType(Object type) {
        this.type = type;
    }

    /**
     * Total amount of the transaction.
     */
    public Money getAmount() {
        // Each Money getter converts the stored BigDecimal at call time, while the setters store
        // the BigDecimal exactly as given.
        return Money.from(amount);
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Funds amount of the transaction.
     */
    public Money getFundsAmount() {
        return Money.from(fundsAmount);
    }

    public void setFundsAmount(BigDecimal fundsAmount) {
        this.fundsAmount = fundsAmount;
    }

    /**
     * Interest amount of the transaction.
     */
    public Money getInterestAmount() {
        return Money.from(interestAmount);
    }

    public void setInterestAmount(BigDecimal interestAmount) {
        this.interestAmount = interestAmount;
    }

    /**
     * Fees amount of the transaction.
     */
    public Money getFeesAmount() {
        return Money.from(feesAmount);
    }

    public void setFeesAmount(BigDecimal feesAmount) {
        this.feesAmount = feesAmount;
    }
    
    /**
     * Overdraft amount.
     */
    public Money getOverdraftAmount() { return Money.from(overdraftAmount); }
    
    public void setOverdraftAmount(final BigDecimal overdraftAmount) {
        this.overdraftAmount = overdraftAmount;
    }
    
    /**
     * Overdraft interest amount.
     */
    public Money getOverdraftInterestAmount() { return Money.from(overdraftInterestAmount); }
    
    public void setOverdraftInterestAmount(final BigDecimal overdraftInterestAmount) {
        this.overdraftInterestAmount = overdraftInterestAmount;
    }
    
    /**
     * Overdraft fees amount.
     */
    public Money getOverdraftFeesAmount() { return Money.from(overdraftFeesAmount); }
    
    public void setOverdraftFeesAmount(final BigDecimal overdraftFeesAmount) {
        this.overdraftFeesAmount = overdraftFeesAmount;
    }

    /**
     * Converts the current summary to a TransactionAmounts instance.
     */
    public TransactionAmounts getTransactionAmounts() {
    	// Builds a new TransactionAmounts from every Money-valued column.
    	// principalFromRescheduling and interestFromRescheduling exist only as BigDecimal and are
    	// not carried over, and neither are the key columns such as branch, product, type or date.
    	TransactionAmounts transactionAmounts = new TransactionAmounts();
    	transactionAmounts.setAmount(getAmount());
    	transactionAmounts.setPrincipalAmount(getPrincipalAmount());
    	transactionAmounts.setPenaltyAmount(getPenaltyAmount());
    	transactionAmounts.setTaxOnPenaltyAmount(getTaxOnPenaltyAmount());
    	transactionAmounts.setTaxOnInterestAmount(getTaxOnInterestAmount());
    	transactionAmounts.setTaxOnFeesAmount(getTaxOnFeesAmount());
    	transactionAmounts.setDeferredInterestAmount(getDeferredInterestAmount());
    	transactionAmounts.setDeferredTaxOnInterestAmount(getDeferredTaxOnInterestAmount());
    	transactionAmounts.setFundsAmount(getFundsAmount());
    	transactionAmounts.setFeesAmount(getFeesAmount());
    	transactionAmounts.setInterestAmount(getInterestAmount());
        transactionAmounts.setOverdraftAmount(getOverdraftAmount());
        transactionAmounts.setOverdraftFeesAmount(getOverdraftFeesAmount());
        transactionAmounts.setOverdraftInterestAmount(getOverdraftInterestAmount());
    	return transactionAmounts;
    	
    }

    /**
     * Accounting method for the financial resource in this row.
     */
    public AccountingMethod getAccountingMethod() {
        // Precondition: accountingMethod was set. Unlike getInterestApplicationMethod there is no
        // null check here, so an unset value makes toString throw NullPointerException.
        return AccountingMethod.valueOf(accountingMethod.toString());
    }

    public void setAccountingMethod(Object accountingMethod) {
        this.accountingMethod = accountingMethod;
    }

    /**
     * Date of transaction entry.
     */
    public Date getEntryDay() {
        return entryDay;
    }

    public void setEntryDay(Date entryDay) {
        this.entryDay = entryDay;
    }

    /**
     * Penalties amount of the transaction.
     */
    public Money getPenaltyAmount() {
        return Money.from(penaltyAmount);
    }

    public void setPenaltyAmount(BigDecimal penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    /**
     * Principal amount of the transaction.
     */
    public Money getPrincipalAmount() {
        return Money.from(principalAmount);
    }

    public void setPrincipalAmount(BigDecimal principalAmount) {
        this.principalAmount = principalAmount;
    }

    /**
     * Tax amount on interest of the transaction.
     */
    public Money getTaxOnInterestAmount() {
        return Money.from(taxOnInterestAmount);
    }

    public void setTaxOnInterestAmount(BigDecimal taxOnInterestAmount) {
        this.taxOnInterestAmount = taxOnInterestAmount;
    }

    /**
     * Tax amount on fees of the transaction.
     */
    public Money getTaxOnFeesAmount() {
        return Money.from(taxOnFeesAmount);
    }

    /**
     * Tax amount on penalty of the transaction.
     */
    public Money getTaxOnPenaltyAmount() {
        return Money.from(taxOnPenaltyAmount);
    }

    public void setTaxOnFeesAmount(BigDecimal taxOnFeesAmount) {
        this.taxOnFeesAmount = taxOnFeesAmount;
    }

    public void setTaxOnPenaltyAmount(BigDecimal taxOnPenaltyAmount) {
        this.taxOnPenaltyAmount = taxOnPenaltyAmount;
    }

    public void setPrincipalFromRescheduling(BigDecimal principalFromRescheduling) {
        this.principalFromRescheduling = principalFromRescheduling;
    }

    /**
     * Returned as the raw BigDecimal, not as Money like the other amount getters.
     */
    public BigDecimal getPrincipalFromRescheduling() {
        return principalFromRescheduling;
    }

    public void setInterestFromRescheduling(BigDecimal interestFromRescheduling) {
        this.interestFromRescheduling = interestFromRescheduling;
    }

    public BigDecimal getInterestFromRescheduling() {
        return interestFromRescheduling;
    }

    public boolean getIsTransfer() {
        return isTransfer;
    }

    public void setIsTransfer(String isTransfer) {
        // Only the exact string TRUE marks a transfer; lowercase true or any other text yields
        // false. A null argument throws NullPointerException because equals is called on it. For
        // TRUE, Boolean.valueOf returns true because it ignores case.
        if (isTransfer.equals("TRUE")) {
            this.isTransfer = Boolean.valueOf(isTransfer);
        } else {
            this.isTransfer = false;
        }
    }

    /**
     * Deferred Interest amount of the transaction.
     */
    public Money getDeferredInterestAmount() {
        return Money.from(deferredInterestAmount);
    }

    public void setDeferredInterestAmount(BigDecimal deferredInterestAmount) {
        this.deferredInterestAmount = deferredInterestAmount;
    }

    /**
     * Deferred Tax On Interest amount of the transaction.
     */
    public Money getDeferredTaxOnInterestAmount() {
        return Money.from(deferredTaxOnInterestAmount);
    }

    public void setDeferredTaxOnInterestAmount(BigDecimal deferredTaxOnInterestAmount) {
        this.deferredTaxOnInterestAmount = deferredTaxOnInterestAmount;
    }

    /**
     * Interest Application Method for interest amounts, or null if none is set.
     */
    public InterestApplicationMethod getInterestApplicationMethod() {
        // Null stays null; any other value must name an InterestApplicationMethod constant, or
        // valueOf throws IllegalArgumentException.
        return interestApplicationMethod == null ? null : InterestApplicationMethod.valueOf(interestApplicationMethod
                .toString());
    }

    public void setInterestApplicationMethod(Object interestApplicationMethod) {
        this.interestApplicationMethod = interestApplicationMethod;
    }

    /**
     * Predefined loan transaction key.
     */
    public String getPredefinedFeeLoanTransactionKey() {
        // Returns the value stored by setPredefinedLoanTransactionKey; the getter and setter have
        // different names but share this one field.
        return predefinedLoanTransactionKey;
    }

    public void setPredefinedLoanTransactionKey(String predefinedLoanTransactionKey) {
        this.predefinedLoanTransactionKey = predefinedLoanTransactionKey;
    }
}
