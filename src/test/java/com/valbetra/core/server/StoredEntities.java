/*
 * Builds one entity of each kind used by the persistence tests and stores them all through
 * store(). Most entities are created as fields when the object is built. Entities that need
 * another entity's encoded key, such as the centre and the group member, are created inside
 * store(). store() persists in dependency order and reads each key right after makePersistent, so
 * it needs the key to be set at that point. Two reflection helpers fill in fields that have no
 * setter.
 */
package com.valbetra.core.server;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.valbetra.accounting.shared.model.EntryType;
import com.valbetra.accounting.shared.model.GLAccount;
import com.valbetra.accounting.shared.model.GLAccountType;
import com.valbetra.accounting.shared.model.GLAccountUsage;
import com.valbetra.accounting.shared.model.GLJournalEntry;
import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.admin.shared.model.ExchangeRate;
import com.valbetra.clients.shared.model.Client;
import com.valbetra.clients.shared.model.Group;
import com.valbetra.clients.shared.model.GroupMember;
import com.valbetra.core.shared.model.ClientRole;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.Role;
import com.valbetra.core.shared.model.User;
import com.valbetra.loans.shared.model.LoanAccount;
import com.valbetra.loans.shared.model.LoanProduct;
import com.valbetra.loans.shared.model.LoanTransaction;
import com.valbetra.loans.shared.model.LoanTransactionType;
import com.valbetra.loans.shared.model.Repayment;
import com.valbetra.organization.shared.model.Branch;
import com.valbetra.organization.shared.model.Centre;
import com.valbetra.savings.shared.model.SavingsAccount;
import com.valbetra.savings.shared.model.SavingsProduct;
import com.valbetra.savings.shared.model.SavingsTransaction;
import com.valbetra.savings.shared.model.SavingsTransactionType;
import com.valbetra.tasks.shared.model.Task;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;

/**
 * Test data: one of each entity the persistence tests need, stored in MariaDB through the persistence
 * manager factory of the program's Guice module. Ids are made unique per run, since the database is
 * kept between runs.
 */
public class StoredEntities {

    /**
     * Static, so it is created once when the class loads and is shared by every test that uses
     * this class.
     */
    public static final Injector INJECTOR = Guice.createInjector(new ValbetraServerModule());

    /**
     * A UUID string has 36 characters. Removing the four dashes leaves 32 hex characters, and the
     * first 10 are kept.
     */
    public final String suffix = UUID.randomUUID().toString().replace("-", "").substring(0, 10);

    public final Branch branch = new Branch("Branch " + suffix, "B" + suffix);
    /**
     * Not final, because the centre needs the branch key, which exists only after the branch is
     * stored.
     */
    public Centre centre;
    public final Group group = new Group("Group " + suffix, "G" + suffix);
    public final Client client = new Client("Jane", "Doe " + suffix);
    /**
     * Also set in store(), once both the client key and the group key exist.
     */
    public GroupMember member;
    public final Role role = new Role();
    public final ClientRole clientRole = new ClientRole();
    /** The generated key of the client role (the class has no getter for it) */
    public String clientRoleKey;
    public final User user = new User();
    public final Task task = new Task("Task " + suffix, null);
    public final LoanProduct loanProduct = new LoanProduct();
    public final LoanAccount loanAccount = new LoanAccount("L" + suffix);
    public final Repayment repayment = new Repayment(new Date(), Money.from(100), Money.from(5));
    public final LoanTransaction loanTransaction = new LoanTransaction(LoanTransactionType.DISBURSMENT);
    public final SavingsProduct savingsProduct = new SavingsProduct();
    public final SavingsAccount savingsAccount = new SavingsAccount("S" + suffix, "EUR");
    public final SavingsTransaction savingsTransaction =
            new SavingsTransaction(SavingsTransactionType.DEPOSIT, "EUR");
    public final GLAccount glAccount =
            new GLAccount("GL" + suffix, "Cash " + suffix, GLAccountType.ASSET, GLAccountUsage.DETAIL);
    public final GLJournalEntry journalEntry = new GLJournalEntry();
    public final ExchangeRate exchangeRate = new ExchangeRate();

    /**
     * Stores every entity in one transaction, the links between them set from the generated keys.
     */
    public StoredEntities store() throws Exception {
        PersistenceManager pm = pmf().getPersistenceManager();
        try {
            // Everything is stored in one transaction. An exception before commit skips the
            // commit, and the finally block rolls the transaction back.
            pm.currentTransaction().begin();
            pm.makePersistent(branch);
            // Built only now, because the branch's encoded key is available only after
            // makePersistent.
            centre = new Centre("Centre " + suffix, "C" + suffix, branch.getEncodedKey());
            pm.makePersistent(centre);

            role.setName("Role " + suffix);
            pm.makePersistent(role);
            set(clientRole, "name", "Client role " + suffix);
            pm.makePersistent(clientRole);
            // Read through reflection right after persisting, because ClientRole has no getter for
            // the key.
            clientRoleKey = (String) field(clientRole, "encodedKey").get(clientRole);
            set(user, "firstName", "Ann");
            set(user, "lastName", "Officer " + suffix);
            // The user holds the role object itself, not its key, and the role is already
            // persistent.
            user.setRole(role);
            pm.makePersistent(user);

            group.setAssignedBranchKey(branch.getEncodedKey());
            group.setAssignedCentreKey(centre.getEncodedKey());
            pm.makePersistent(group);
            client.setId("CL" + suffix);
            client.setAssignedBranchKey(branch.getEncodedKey());
            client.setAssignedCentreKey(centre.getEncodedKey());
            pm.makePersistent(client);
            // Links by keys, so both the client and the group must be persisted first.
            member = new GroupMember(client.getEncodedKey(), group.getEncodedKey());
            pm.makePersistent(member);

            // The task refers to the user object, which is already persisted.
            task.setAssignedUser(user);
            pm.makePersistent(task);

            loanProduct.setProductName("Loan product " + suffix);
            loanProduct.setId("LP" + suffix);
            pm.makePersistent(loanProduct);
            loanAccount.setLoanName("Loan " + suffix);
            // The loan account points to its product and holder by encoded key. PersistenceTest
            // checks the product key.
            loanAccount.setProductTypeKey(loanProduct.getEncodedKey());
            loanAccount.setClientAccountHolderKey(client.getEncodedKey());
            loanAccount.setLoanAmount(Money.from(1000));
            loanAccount.setAccountState(AccountState.ACTIVE);
            pm.makePersistent(loanAccount);
            // The repayment and the transaction hang off the loan through parentAccountKey, the
            // field that PersistenceTest queries on.
            repayment.setParentAccountKey(loanAccount.getEncodedKey());
            pm.makePersistent(repayment);
            loanTransaction.setParentAccountKey(loanAccount.getEncodedKey());
            loanTransaction.setAmount(Money.from(1000));
            loanTransaction.setEntryDate(new Date());
            pm.makePersistent(loanTransaction);

            savingsProduct.setName("Savings product " + suffix);
            savingsProduct.setId("SP" + suffix);
            pm.makePersistent(savingsProduct);
            savingsAccount.setName("Savings " + suffix);
            savingsAccount.setProductTypeKey(savingsProduct.getEncodedKey());
            savingsAccount.setClientAccountHolderKey(client.getEncodedKey());
            savingsAccount.setBalance(Money.from(250));
            pm.makePersistent(savingsAccount);
            savingsTransaction.setParentAccountKey(savingsAccount.getEncodedKey());
            savingsTransaction.setAmount(Money.from(250));
            pm.makePersistent(savingsTransaction);

            pm.makePersistent(glAccount);
            // The journal entry holds the GL account object. PersistenceTest compares that
            // account's key.
            journalEntry.setGlAccount(glAccount);
            journalEntry.setTransactionID("T" + suffix);
            journalEntry.setAmount(new BigDecimal("250"));
            journalEntry.setType(EntryType.DEBIT);
            journalEntry.setEntryDate(new Date());
            pm.makePersistent(journalEntry);

            exchangeRate.setFromCurrencyCode("EUR");
            exchangeRate.setToCurrencyCode("USD");
            exchangeRate.setBuyRate(new BigDecimal("1.05"));
            exchangeRate.setSellRate(new BigDecimal("1.10"));
            exchangeRate.setStartDate(new Date());
            pm.makePersistent(exchangeRate);
            // After a successful commit the transaction is no longer active, so the finally block
            // only closes the manager.
            pm.currentTransaction().commit();
        } finally {
            // Still active only when an exception came before commit.
            if (pm.currentTransaction().isActive()) {
                pm.currentTransaction().rollback();
            }
            pm.close();
        }
        return this;
    }

    /**
     * Asks the shared injector for the factory on every call.
     */
    public static PersistenceManagerFactory pmf() {
        return INJECTOR.getInstance(PersistenceManagerFactory.class);
    }

    /** Sets a field that its class has no setter for (the code never sets it). */
    private static void set(Object target, String fieldName, Object value) throws Exception {
        field(target, fieldName).set(target, value);
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, not at its superclasses, and
     * throws NoSuchFieldException otherwise. setAccessible opens private fields.
     */
    private static Field field(Object target, String fieldName) throws Exception {
        Field field = target.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
}
