/*
 * Checks how data items built from raw column values, keyed by column name, return typed values
 * through getValue. Strings become enums, numbers become Money, and a null money column becomes
 * zero. Totals get the same conversion once their data item type is set. A transaction lookup item
 * reads its event and amounts according to its transaction type.
 */
package com.valbetra.core.shared.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.core.shared.model.GenericTransaction.GenericTransactionType;
import com.valbetra.core.shared.model.Money;
import com.valbetra.loans.shared.data.LoanDataItem;
import com.valbetra.loans.shared.data.LoansDataField;
import com.valbetra.loans.shared.data.TransactionLookupDataItem;
import com.valbetra.loans.shared.data.TransactionsLookupDataField;
import com.valbetra.loans.shared.model.LoanTransactionType;
import com.valbetra.savings.shared.model.SavingsTransactionType;

import java.math.BigDecimal;

import org.junit.Test;

public class DataItemTest {

    @Test
    public void rawRowValuesBecomeTypedValuesAndTotalsAreConverted() {
        LoanDataItem item = new LoanDataItem();
        // ACCOUNT_KEY is the column that getEncodedKey reads.
        item.put("ACCOUNT_KEY", "acc1");
        item.put("LOAN_NAME", "Harvest loan");
        item.put("ACCOUNT_STATE", "ACTIVE");
        item.put("LOAN_AMOUNT", new BigDecimal("1500.50"));
        item.put("PRINCIPAL_DUE", null);

        assertEquals("acc1", item.getEncodedKey());
        // The loan name field links to the account key, while the loan amount field links to no
        // key.
        assertEquals("acc1", item.getKey(LoansDataField.LOAN_NAME));
        assertNull(item.getKey(LoansDataField.LOAN_AMOUNT));
        // The stored string "ACTIVE" comes back as the enum constant.
        assertEquals(AccountState.ACTIVE, item.getValue(LoansDataField.ACCOUNT_STATE));
        // Expected to equal Money built from 1500.5, so the trailing zero of 1500.50 makes no
        // difference to the comparison.
        assertEquals(Money.from(new BigDecimal("1500.5")), item.getValue(LoansDataField.LOAN_AMOUNT));
        // A null money column is read as zero, not as null.
        assertEquals(Money.zero(), item.getValue(LoansDataField.PRINCIPAL_DUE));

        DataItemTotals<LoansDataField> totals = new DataItemTotals<>();
        totals.put("LOAN_AMOUNT", new BigDecimal("1.23456789012345"));
        totals.put("TOTAL_DUE", null);
        totals.put("NUM_INSTALLMENTS", new BigDecimal("7.9"));
        totals.setDataItemType(DataItemType.LOANS);

        // The fourteen decimals come back as ten, 1.2345678901. The first dropped digit is 2, so
        // this case does not show whether the value is rounded or cut.
        assertEquals(Money.from(new BigDecimal("1.2345678901")), totals.getValue(LoansDataField.LOAN_AMOUNT));
        assertEquals(Money.zero(), totals.getValue(LoansDataField.TOTAL_DUE));
        // 7.9 comes back as the whole number 7, so the fraction is dropped rather than rounded up
        // to 8.
        assertEquals(7, totals.getValue(LoansDataField.NUM_INSTALLMENTS));
    }

    @Test
    public void transactionLookupEventsAndAmountsFollowTheTransactionType() {
        TransactionLookupDataItem deposit = new TransactionLookupDataItem();
        deposit.put("TRANSACTION_TYPE", GenericTransactionType.SAVINGS_TRANSACTION);
        deposit.put("EVENT", "DEPOSIT");
        deposit.put("AMOUNT", null);
        deposit.put("PRINCIPAL_PAID", new BigDecimal("5"));

        // For a savings transaction, the EVENT string is read as a SavingsTransactionType.
        assertEquals(SavingsTransactionType.DEPOSIT, deposit.getValue(TransactionsLookupDataField.EVENT));
        assertEquals(Money.zero(), deposit.getValue(TransactionsLookupDataField.AMOUNT));
        // A null amount becomes zero. Principal paid is null for a savings transaction even though
        // a value was stored.
        assertNull(deposit.getValue(TransactionsLookupDataField.PRINCIPAL_PAID));

        TransactionLookupDataItem repayment = new TransactionLookupDataItem();
        repayment.put("TRANSACTION_TYPE", GenericTransactionType.LOAN_TRANSACTION);
        repayment.put("EVENT", "REPAYMENT");
        repayment.put("PRINCIPAL_PAID", new BigDecimal("5"));

        // For a loan transaction, the same EVENT column is read as a LoanTransactionType, and
        // principal paid is kept as Money.
        assertEquals(LoanTransactionType.REPAYMENT, repayment.getValue(TransactionsLookupDataField.EVENT));
        assertEquals(Money.from(new BigDecimal("5")), repayment.getValue(TransactionsLookupDataField.PRINCIPAL_PAID));
    }
}
