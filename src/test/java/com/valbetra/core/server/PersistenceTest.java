/*
 * Integration tests against the database that the server module configures. The first test stores
 * a fresh set of StoredEntities and reads each one back through a new persistence manager. It
 * checks the key links between entities and the stored amounts. The second test scans the class
 * path for persistence-capable classes and runs a one-row query on each. Both tests close their
 * manager in a finally block.
 */
package com.valbetra.core.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.reflect.ClassPath;
import com.valbetra.accounting.shared.model.GLJournalEntry;
import com.valbetra.admin.shared.model.ExchangeRate;
import com.valbetra.clients.shared.model.Client;
import com.valbetra.clients.shared.model.GroupMember;
import com.valbetra.loans.shared.model.LoanAccount;
import com.valbetra.loans.shared.model.LoanTransaction;
import com.valbetra.loans.shared.model.Repayment;
import com.valbetra.savings.shared.model.SavingsAccount;
import com.valbetra.savings.shared.model.SavingsTransaction;

import java.math.BigDecimal;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.annotations.PersistenceCapable;

import org.junit.Test;

/**
 * The entities stored in MariaDB through the settings and module of the program, and read back.
 */
public class PersistenceTest {

    @Test
    public void entitiesAreStoredAndReadBack() throws Exception {
        // store() commits and closes its own manager, so the reads below go through a separate
        // manager.
        StoredEntities stored = new StoredEntities().store();
        PersistenceManager pm = StoredEntities.pmf().getPersistenceManager();
        try {
            Client client = pm.getObjectById(Client.class, stored.client.getEncodedKey());
            assertEquals("Jane Doe " + stored.suffix, client.getFullName());
            assertEquals(stored.branch.getEncodedKey(), client.getAssignedBranchKey());
            assertEquals(stored.centre.getEncodedKey(), client.getAssignedCentreKey());
            // The group membership is found by querying on the group key; get(0) needs at least
            // one row. The group key is new in each run, so only this run's member matches.
            List<GroupMember> members = query(pm, GroupMember.class, "groupKey", stored.group.getEncodedKey());
            assertEquals(client.getEncodedKey(), members.get(0).getClientKey());

            LoanAccount loan = pm.getObjectById(LoanAccount.class, stored.loanAccount.getEncodedKey());
            assertEquals(stored.loanProduct.getEncodedKey(), loan.getProductTypeKey());
            // compareTo is used because BigDecimal.equals also compares scale, so 1000 and 1000.00
            // would not be equal.
            assertEquals(0, new BigDecimal("1000").compareTo(loan.getLoanAmount().getAmount()));
            assertEquals(1, query(pm, Repayment.class, "parentAccountKey", loan.getEncodedKey()).size());
            List<LoanTransaction> loanTransactions =
                    query(pm, LoanTransaction.class, "parentAccountKey", loan.getEncodedKey());
            // StoredEntities never sets a transaction id, so a positive value shows that one was
            // assigned when the row was stored.
            assertTrue(loanTransactions.get(0).getTransactionId() > 0);

            SavingsAccount savings = pm.getObjectById(SavingsAccount.class, stored.savingsAccount.getEncodedKey());
            assertEquals(0, new BigDecimal("250").compareTo(savings.getBalance().getAmount()));
            assertEquals(1, query(pm, SavingsTransaction.class, "parentAccountKey", savings.getEncodedKey()).size());

            GLJournalEntry entry = pm.getObjectById(GLJournalEntry.class, stored.journalEntry.getEncodedKey());
            assertEquals(stored.glAccount.getEncodedKey(), entry.getGlAccount().getEncodedKey());
            // The entry id is checked the same way: StoredEntities never sets it.
            assertTrue(entry.getEntryId() > 0);
            ExchangeRate rate = pm.getObjectById(ExchangeRate.class, stored.exchangeRate.getEncodedKey());
            assertEquals(0, new BigDecimal("1.10").compareTo(rate.getSellRate()));
        } finally {
            pm.close();
        }
    }

    /** Every persistence-capable class of the build gets its table on MariaDB and can be queried. */
    @Test
    public void everyEntityHasItsTable() throws Exception {
        PersistenceManager pm = StoredEntities.pmf().getPersistenceManager();
        int entities = 0;
        try {
            // Only the package name is tested before load(), so classes of other libraries are
            // never loaded.
            for (ClassPath.ClassInfo info : ClassPath.from(getClass().getClassLoader()).getAllClasses()) {
                if (info.getPackageName().startsWith("com.valbetra")) {
                    Class<?> type = info.load();
                    if (type.isAnnotationPresent(PersistenceCapable.class)) {
                        Query query = pm.newQuery(type);
                        // Limits the result to at most one row. The query only has to run, and a
                        // class without a usable table makes execute throw.
                        query.setRange(0, 1);
                        query.execute();
                        entities++;
                    }
                }
            }
        } finally {
            pm.close();
        }
        // The lower bound of 100 keeps a scan that finds too few classes from passing. The message
        // shows how many were found.
        assertTrue("entities found: " + entities, entities >= 100);
    }

    /**
     * Runs a JDOQL filter of the form "field == :value" with the named parameter bound by execute.
     * The cast is unchecked because execute returns Object.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> query(PersistenceManager pm, Class<T> type, String field, String value) {
        return (List<T>) pm.newQuery(type, field + " == :value").execute(value);
    }
}
