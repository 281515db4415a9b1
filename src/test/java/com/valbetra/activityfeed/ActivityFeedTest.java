/*
 * Checks how field changes of entities are recorded and how an activity and its type report what
 * they affect. getChanges takes the entity class, the old object and the new object: a null old
 * object stands for creation, a null new object for deletion, and each item names one field with
 * its original and new values as strings. The local change helper picks the item for one field out
 * of that list.
 */
package com.valbetra.activityfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valbetra.accounting.shared.model.GLAccount;
import com.valbetra.accounting.shared.model.GLAccountType;
import com.valbetra.accounting.shared.model.GLAccountUsage;
import com.valbetra.activityfeed.server.helper.FieldChangeItemUtils;
import com.valbetra.activityfeed.shared.model.Activity;
import com.valbetra.activityfeed.shared.model.ActivityType;
import com.valbetra.activityfeed.shared.model.FieldChangeItem;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.clients.shared.model.Client;
import com.valbetra.clients.shared.model.Group;
import com.valbetra.core.shared.model.GenericTransactionTarget.TargetType;
import com.valbetra.loans.shared.model.LoanProduct;
import com.valbetra.organization.shared.model.Branch;
import com.valbetra.organization.shared.model.Holiday;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ActivityFeedTest {

    /**
     * Scans the whole list and keeps the last match, returning null when no item names the field;
     * the tests use null to show that nothing was recorded.
     */
    private static FieldChangeItem change(List<FieldChangeItem> changes, FieldChangeName name) {
        FieldChangeItem found = null;
        for (FieldChangeItem item : changes) {
            if (item.getField() == name) {
                found = item;
            }
        }
        return found;
    }

    @Test
    public void capturesCreatedChangedAndDeletedFieldsOfEntities() {
        // created: every set field is an addition, the full name is read through its getter
        Client client = new Client("Ana", "Silva");
        client.setBirthDate(new Date(1500L));
        List<FieldChangeItem> created = FieldChangeItemUtils.getChanges(Client.class, null, client);
        assertEquals("Ana Silva", change(created, FieldChangeName.NAME).getNewValue());
        // The birth date is recorded as its epoch milliseconds, 1500, not as a formatted date.
        assertEquals("1500", change(created, FieldChangeName.BIRTH_DATE).getNewValue());
        // Fields left at their defaults are recorded too: the language, never set here, appears as
        // ENGLISH.
        assertEquals("ENGLISH", change(created, FieldChangeName.LANGUAGE).getNewValue());
        assertNull(change(created, FieldChangeName.ID));

        // changed: a difference in case only is not a change
        Group before = new Group("Alpha", "G1");
        Group after = new Group("Beta", "g1");
        List<FieldChangeItem> groupChanges = FieldChangeItemUtils.getChanges(Group.class, before, after);
        assertTrue(change(groupChanges, FieldChangeName.NAME).isChange());
        assertNull(change(groupChanges, FieldChangeName.ID));

        Branch branch = new Branch("Main", "B1");
        Branch unsetState = new Branch("Main", "B1");
        // Setting the state to null on an otherwise equal branch records a deletion whose original
        // value is the default state ACTIVE.
        unsetState.setState(null);
        FieldChangeItem state = change(FieldChangeItemUtils.getChanges(Branch.class, branch, unsetState),
                FieldChangeName.BRANCH_STATE);
        assertEquals("ACTIVE", state.getOriginalValue());
        assertTrue(state.isDeletion());

        // Holiday dates are built from year, month and day and recorded in ISO form, so 2024, 1, 7
        // becomes 2024-01-07.
        List<FieldChangeItem> holidayChanges = FieldChangeItemUtils.getChanges(Holiday.class,
                new Holiday("New Year", 2024, 1, 7), new Holiday("New Year", 2024, 12, 25));
        assertEquals("2024-01-07", change(holidayChanges, FieldChangeName.HOLIDAY_DATE).getOriginalValue());
        assertEquals("2024-12-25", change(holidayChanges, FieldChangeName.HOLIDAY_DATE).getNewValue());

        // deleted: every set field is a deletion
        GLAccount account = new GLAccount("1100", "Cash", GLAccountType.ASSET, GLAccountUsage.DETAIL);
        List<FieldChangeItem> deleted = FieldChangeItemUtils.getChanges(GLAccount.class, account, null);
        // On deletion the GL code becomes the original value, and the manual entries flag, never
        // set, is still recorded as deleted.
        assertEquals("1100", change(deleted, FieldChangeName.GL_CODE).getOriginalValue());
        assertTrue(change(deleted, FieldChangeName.ALLOW_MANUAL_JOURNAL_ENTRIES).isDeletion());

        // decimals compare without their scale; lists record the removed and added entries
        LoanProduct product = new LoanProduct();
        // 1000.00 and 1000 differ only in scale, so no default amount item is expected, while the
        // new maximum 1500.50 is written without its trailing zero as 1500.5.
        product.setDefaultLoanAmount(new BigDecimal("1000.00"));
        product.setMaxLoanAmount(new BigDecimal("1000"));
        // Days 1 and 15 become 15 and 28: the shared 15 is left out, so 1 is the removed entry and
        // 28 the added one.
        product.setFixedDaysOfMonth(new ArrayList<Integer>(Arrays.asList(1, 15)));
        LoanProduct changedProduct = new LoanProduct();
        changedProduct.setDefaultLoanAmount(new BigDecimal("1000"));
        changedProduct.setMaxLoanAmount(new BigDecimal("1500.50"));
        changedProduct.setFixedDaysOfMonth(new ArrayList<Integer>(Arrays.asList(15, 28)));
        // Only the old product's allocation order is cleared; the new product keeps the order a
        // new LoanProduct starts with.
        product.setRepaymentAllocationOrder(null);
        List<FieldChangeItem> productChanges = FieldChangeItemUtils.getChanges(LoanProduct.class, product,
                changedProduct);
        assertNull(change(productChanges, FieldChangeName.DEFAULT_AMOUNT));
        assertEquals("1500.5", change(productChanges, FieldChangeName.MAX_AMOUNT).getNewValue());
        assertEquals("[1]", change(productChanges, FieldChangeName.FIXED_DAYS_OF_MONTH).getOriginalValue());
        assertEquals("[28]", change(productChanges, FieldChangeName.FIXED_DAYS_OF_MONTH).getNewValue());
        // an enum list set where there was none records every entry as added
        assertEquals("[\"PENALTY\",\"FEE\",\"INTEREST\",\"PRINCIPAL\"]",
                change(productChanges, FieldChangeName.REPAYMENT_ALLOCATION_ORDER).getNewValue());
    }

    @Test
    public void recordsAnActivityAndItsType() {
        // A note of 300 characters is stored and only 209 are expected back, so the notes are cut.
        StringBuilder longNote = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            longNote.append('x');
        }
        Activity activity = new Activity("user1", ActivityType.CLIENT_CREATED, new Date());
        activity.setClientKey("client1");
        activity.setNotes(longNote.toString());

        // Setting a client key makes the activity count as client related but not group related.
        assertTrue(activity.isAssociatedWithAClient());
        assertFalse(activity.isAssociatedWithAGroup());
        assertEquals(209, activity.getNotes().length());
        // CLIENT_CREATED affects a client, while a data import affects the user.
        assertEquals(TargetType.CLIENT, activity.getType().getAffectedObject());
        assertEquals(TargetType.USER, ActivityType.DATA_IMPORTED.getAffectedObject());
        // The active list is as long as the whole enum, so every type is active; the portal list
        // has client creation but not client deletion.
        assertEquals(ActivityType.values().length, ActivityType.getActiveValues().size());
        assertTrue(ActivityType.getPortalAvailableValues().contains(ActivityType.CLIENT_CREATED));
        assertFalse(ActivityType.getPortalAvailableValues().contains(ActivityType.CLIENT_DELETED));
    }
}
