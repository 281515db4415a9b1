/*
 * Checks that a branch and a centre start active and that a null state makes a branch inactive. It
 * also covers how addresses are stored and read back, and how a holiday formats its date from
 * year, month and day.
 */
package com.valbetra.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valbetra.core.shared.model.Address;
import com.valbetra.organization.shared.model.Branch;
import com.valbetra.organization.shared.model.Centre;
import com.valbetra.organization.shared.model.Holiday;

import java.util.Arrays;

import org.junit.Test;

public class OrganizationTest {

    @Test
    public void keepsStatesAddressesAndHolidayDates() {
        Branch branch = new Branch("Main", "B1");
        assertTrue(branch.isActive());
        // Clearing the state makes the branch inactive, so a null state does not count as active.
        branch.setState(null);
        assertFalse(branch.isActive());

        Address first = new Address();
        // Of the two addresses set, only the first is kept; setting null later reads back as an
        // empty list, not null.
        branch.setAddresses(Arrays.asList(first, new Address()));
        assertEquals(Arrays.asList(first), branch.getAddresses());
        branch.setAddresses(null);
        assertTrue(branch.getAddresses().isEmpty());

        Centre centre = new Centre("North", "C1", "branchKey");
        assertTrue(centre.isActive());
        centre.setAddress(first);
        // A centre's single address shows up as the first entry of its address list, as the same
        // instance.
        assertSame(first, centre.getAddresses().get(0));

        // The date is written as year-month-day with zero-padded parts, and month 3 gives 03, so
        // months count from 1; a holiday built without values has a null date.
        assertEquals("2024-03-07", new Holiday("Day", 2024, 3, 7).getHolidayDate());
        assertEquals("2024-12-25", new Holiday("Christmas", 2024, 12, 25).getHolidayDate());
        assertNull(new Holiday().getHolidayDate());
    }
}
