package com.valbetra.core.shared.helper;

import com.valbetra.core.shared.model.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Groups together all the methods that manage the failed logins for a {@link User}
 * 
 */
public final class UserFailedLoginUtils {

    private UserFailedLoginUtils() {}

    /**
     * Simple increment of the failed logins info
     * 
     * @param user {@link User} to increase its failed logins count
     * @param failedLoginDate the date when the failed login took place
     */
    public static void increaseUserFailedLogins(User user, Date failedLoginDate) {
        final int currentFailedLoginsCount = user.getFailedLoginsCount();
        final List<Date> currentFailedLoginsDates = user.getFailedLoginsDates();
        // Appends to the list the getter returned and sets it back, so each call adds exactly one
        // date.
        currentFailedLoginsDates.add(failedLoginDate);
        user.setFailedLoginsDates(currentFailedLoginsDates);

        // The count grows by one alongside the date.
        user.setFailedLoginsCount(currentFailedLoginsCount + 1);
    }

    /**
     * Resets the user's failed logins count to 0 and clears the failed login dates
     * 
     * @param user {@link User} to reset his failed logins count
     */
    public static void resetUserFailedLogins(User user) {
        user.setFailedLoginsCount(0);
        // Sets a new empty list rather than clearing the old one, so references obtained earlier
        // keep their dates.
        user.setFailedLoginsDates(new ArrayList<>());
    }

}
