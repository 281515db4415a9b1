/*
 * Describes one entry that changes a loan balance, as a schedule calculation reads it: its dates
 * and transaction id, its amount as a whole and per allocation element, and the rates in force for
 * it. The change type and source type let a caller tell a tranche from a principal offset.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.data.AmountOrPercentageValue;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.IndexRate;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;
import com.valbetra.loans.shared.model.provider.factory.TransactionAmountCalculatorFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Something that changes the balance of a loan at a date, such as a tranche or a principal offset.
 */
public interface HasBalanceChanged extends Serializable, HasEncodedKey {

    Date getEntryDate();

    Date getCreationDate();

    Long getTransactionId();

    /**
     * The change as Money; the factory is passed in so that an implementation can work the amount
     * out instead of storing it.
     */
    Money getAmountChanged(TransactionAmountCalculatorFactory factory);

    /**
     * The same change as a BigDecimal.
     */
    BigDecimal getBigDecimalAmountChanged(TransactionAmountCalculatorFactory factory);

    /**
     * The part of the change that falls on one repayment allocation element; getTaxAmount gives
     * the tax on that same part.
     */
    Money getAmount(RepaymentAllocationElement element);

    Money getTaxAmount(RepaymentAllocationElement element);

    IndexRate getIndexInterestRate();

    IndexRate getTaxRate();

    BigDecimal getInterestRate();

    boolean wasActivated();

    BalanceChangeType getBalanceChangeType();

    AmountOrPercentageValue getPrincipalPayment();

    BalanceChangedSourceType getSourceType();
}
