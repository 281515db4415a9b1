/*
 * Checks the accounting model in one test: GL account names, journal entries and their summaries,
 * journal entry keys, the GL account lookup of product rules, the groups of financial resources,
 * and turning a summary row into transaction amounts. Each block builds its own objects in memory
 * and stores nothing, so the blocks do not depend on each other's order.
 */
package com.valbetra.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valbetra.accounting.server.model.FinancialTransactionsAccountingSummary;
import com.valbetra.accounting.server.model.JournalEntryKey;
import com.valbetra.accounting.server.model.ProductRuleAccounts;
import com.valbetra.accounting.shared.model.AccountingMethod;
import com.valbetra.accounting.shared.model.EntryType;
import com.valbetra.accounting.shared.model.GLAccount;
import com.valbetra.accounting.shared.model.GLAccountType;
import com.valbetra.accounting.shared.model.GLAccountUsage;
import com.valbetra.accounting.shared.model.GLFinancialResource;
import com.valbetra.accounting.shared.model.GLJournalEntriesSummary;
import com.valbetra.accounting.shared.model.GLJournalEntry;
import com.valbetra.accounts.shared.model.ProductType;
import com.valbetra.accounts.shared.model.TransactionAmounts;
import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class AccountingTest {

    @Test
    public void postsJournalEntriesAndFindsTheirGLAccounts() {
        GLAccount cash = new GLAccount("1100", "Cash", GLAccountType.ASSET, GLAccountUsage.DETAIL);
        GLAccount fees = new GLAccount("4100", "Fee income", GLAccountType.INCOME, GLAccountUsage.DETAIL);
        // The long name joins the GL code and the name with a spaced dash, so code 1100 and name
        // Cash give 1100 - Cash.
        assertEquals("1100 - Cash", cash.getLongName());

        // 86400000 milliseconds is one day after the epoch; it only needs to be a fixed date that
        // the entry and both keys can share.
        Date day = new Date(86400000L);
        GLJournalEntry entry = new GLJournalEntry(EntryType.DEBIT, Money.from(new BigDecimal("10.50")), cash, "T1",
                day);
        // The entry is built from Money, yet getAmount must equal a BigDecimal of 10.50;
        // BigDecimal equality counts the scale, so 10.5 would not match.
        assertEquals(new BigDecimal("10.50"), entry.getAmount());
        assertSame(cash, entry.getGlAccount());
        GLJournalEntriesSummary summary = new GLJournalEntriesSummary();
        // The entry type is set as a string and read back as the EntryType constant of that name.
        summary.setEntryType("CREDIT");
        assertEquals(EntryType.CREDIT, summary.getType());

        // Keys made of the same date, the same two strings and null compare equal, so a null last
        // part does not break equality; changing only the third part from P1 to P2 makes them
        // differ.
        assertEquals(new JournalEntryKey(day, "B1", "P1", null), new JournalEntryKey(day, "B1", "P1", null));
        assertNotEquals(new JournalEntryKey(day, "B1", "P1", null), new JournalEntryKey(day, "B1", "P2", null));

        // a fee without a rule of its own falls back to the rule without a fee key
        ProductRuleAccounts ruleAccounts = new ProductRuleAccounts();
        ruleAccounts.put("P1", GLFinancialResource.FEE_INCOME, null, cash);
        ruleAccounts.put("P1", GLFinancialResource.FEE_INCOME, "F1", fees);
        assertSame(fees, ruleAccounts.getGLAccount("P1", GLFinancialResource.FEE_INCOME, "F1"));
        assertSame(cash, ruleAccounts.getGLAccount("P1", GLFinancialResource.FEE_INCOME, "F2"));
        // The fallback stays inside one financial resource: INTEREST_INCOME has nothing stored for
        // P1 under any fee key, so null comes back rather than either account.
        assertNull(ruleAccounts.getGLAccount("P1", GLFinancialResource.INTEREST_INCOME, "F1"));

        assertTrue(GLFinancialResource.getTaxesResources().contains(GLFinancialResource.DEFERRED_TAXES));
        // DEFERRED_TAXES is in both the tax group and the future payments group, so the two groups
        // overlap.
        assertTrue(GLFinancialResource.getFuturePaymentsResources().contains(GLFinancialResource.DEFERRED_TAXES));
        assertTrue(GLFinancialResource.OVERDRAFT_INTEREST_INCOME.isOverdraftResource());
        assertFalse(GLFinancialResource.INTEREST_EXPENSE.isOverdraftResource());
        // The product types are compared as an ordered list, so FEE_INCOME must report LOAN before
        // SAVINGS.
        assertEquals(Arrays.asList(ProductType.LOAN, ProductType.SAVINGS),
                GLFinancialResource.FEE_INCOME.getProductTypes());

        // a summary row turned into transaction amounts
        FinancialTransactionsAccountingSummary row = new FinancialTransactionsAccountingSummary();
        row.setAmount(new BigDecimal("120"));
        row.setInterestAmount(new BigDecimal("20"));
        row.setAccountingMethod("ACCRUAL");

        // Only the amount and the interest were set on the row; the fees amount is still expected
        // as a zero Money rather than null, which the isZero call relies on.
        TransactionAmounts amounts = row.getTransactionAmounts();
        assertEquals(Money.from(new BigDecimal("120")), amounts.getAmount());
        assertEquals(Money.from(new BigDecimal("20")), amounts.getInterestAmount());
        assertTrue(amounts.getFeesAmount().isZero());
        // The accounting method is set as the string ACCRUAL and read back as the AccountingMethod
        // constant of that name.
        assertEquals(AccountingMethod.ACCRUAL, row.getAccountingMethod());
    }
}
