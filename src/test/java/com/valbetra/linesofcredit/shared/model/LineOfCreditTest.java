/*
 * Walks a line of credit through its states: a new line starts pending approval, a group key makes
 * the owner a group, approval keeps its state apart from the substate, closing records the date,
 * and reactivation returns the line to active and clears the closed date.
 */
package com.valbetra.linesofcredit.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.core.shared.model.Money;

import java.util.Date;

import org.junit.Test;

public class LineOfCreditTest {

    @Test
    public void lifecycleFromPendingApprovalToClosedAndBack() {
        LineOfCredit line = new LineOfCredit();
        line.setGroupKey("G1");
        line.setAmount(Money.from(5000));
        assertEquals(LineOfCreditState.PENDING_APPROVAL, line.getState());
        assertEquals(AccountHolderType.GROUP, line.getOwnerType());

        line.setToApproved(new Date(1000L));
        // The substate is set separately; approving alone leaves the state at APPROVED.
        line.setSubState(LineOfCreditState.ACTIVE);
        assertEquals(LineOfCreditState.APPROVED, line.getState());
        assertEquals(LineOfCreditState.ACTIVE, line.getSubState());
        assertFalse(line.isClosed());

        line.closeLineOfCredit(new Date(2000L));
        assertTrue(line.isClosed());
        assertEquals(new Date(2000L), line.getClosedDate());

        line.reActivateLineOfCredit();
        assertEquals(LineOfCreditState.ACTIVE, line.getState());
        assertFalse(line.isClosed());
        assertNull(line.getClosedDate());
    }
}
