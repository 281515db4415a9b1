/*
 * Checks that the trial balance view lists its three preferences in this order, and that a null
 * view yields an empty list rather than an error.
 */
package com.valbetra.core.shared.model.custompreference;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class CustomPreferenceTypeTest {

    @Test
    public void listsPreferencesOfViewType() {
        assertEquals(Arrays.asList(CustomPreferenceType.OPENING_BALANCE, CustomPreferenceType.NET_CHANGE,
                CustomPreferenceType.CLOSING_BALANCE),
                CustomPreferenceType.getPreferencesByView(CustomPreferenceViewType.TRIAL_BALANCE));
        assertEquals(0, CustomPreferenceType.getPreferencesByView(null).size());
    }
}
