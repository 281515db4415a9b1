/*
 * Checks that each recorded failed login raises the user's count and appends its date in call
 * order, and that a reset zeroes the count and empties the dates.
 */
package com.valbetra.core.shared.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.valbetra.core.shared.model.User;

public class UserFailedLoginUtilsTest {

    @Test
    public void failedLoginsAreCountedDatedAndReset() {
        User user = new User();
        Date first = new Date(1000L);
        Date second = new Date(2000L);

        UserFailedLoginUtils.increaseUserFailedLogins(user, first);
        UserFailedLoginUtils.increaseUserFailedLogins(user, second);
        assertEquals(2, user.getFailedLoginsCount());
        assertEquals(Arrays.asList(first, second), user.getFailedLoginsDates());

        // The list obtained before the reset must still hold its two dates, so the reset must not
        // clear that list object.
        List<Date> before = user.getFailedLoginsDates();
        UserFailedLoginUtils.resetUserFailedLogins(user);
        assertEquals(0, user.getFailedLoginsCount());
        assertTrue(user.getFailedLoginsDates().isEmpty());
        assertEquals(2, before.size());
    }
}
