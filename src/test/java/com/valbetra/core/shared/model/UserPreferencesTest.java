/*
 * Checks that UserPreferences returns the default configuration stored for each list view type,
 * and null for a view type that has none.
 */
package com.valbetra.core.shared.model;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataViewType;
import com.valbetra.loans.shared.data.LoansDataField;
import com.valbetra.loans.shared.data.RepaymentDataField;

import java.util.Arrays;

import org.junit.Test;

public class UserPreferencesTest {

    @Test
    public void eachViewGetsItsOwnDefaultConfiguration() {
        ColumnConfiguration loans = new ColumnConfiguration(LoansDataField.DEFAULT_CONFIGURATION, DataItemType.LOANS);
        ColumnConfiguration repayments = new ColumnConfiguration(
                Arrays.asList(RepaymentDataField.DUE_DATE, RepaymentDataField.STATE), DataItemType.REPAYMENT);
        UserPreferences preferences = new UserPreferences();
        // Only the loan and repayment defaults are set; the null results below depend on the
        // others staying unset.
        preferences.setDefaultLoanColumnConfiguration(loans);
        preferences.setDefaultRepaymentColumnConfiguration(repayments);

        assertSame(loans, preferences.getDefaultConfiguration(DataViewType.LOANS));
        assertSame(repayments, preferences.getDefaultConfiguration(DataViewType.REPAYMENT));
        // The repayments-collection view does not fall back to the plain repayment configuration.
        assertNull(preferences.getDefaultConfiguration(DataViewType.REPAYMENT_REPAYMENTS_COLLECTION));
        assertNull(preferences.getDefaultConfiguration(DataViewType.CLOSED_ACCOUNTS));
    }
}
