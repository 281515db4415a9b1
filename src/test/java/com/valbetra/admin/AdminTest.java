/*
 * Checks three admin models in one test: which exchange rate comes back for buying and for
 * selling, when federated authentication counts as enabled or disabled, and how a data migration
 * event totals its import counts.
 */
package com.valbetra.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valbetra.admin.shared.model.DataMigrationEvent;
import com.valbetra.admin.shared.model.ExchangeRate;
import com.valbetra.admin.shared.model.FederatedAuthenticationSettings;
import com.valbetra.admin.shared.model.FederatedAuthenticationSettings.FederationSetupType;
import com.valbetra.admin.shared.model.FederatedAuthenticationSettings.FederationState;
import com.valbetra.admin.shared.model.FederatedAuthenticationSettings.FederationUsage;
import com.valbetra.core.shared.helper.ExchangeRateUtils.ExchangeRateType;

import java.math.BigDecimal;

import org.junit.Test;

public class AdminTest {

    @Test
    public void readsRatesFederationStateAndImportCounts() {
        ExchangeRate rate = new ExchangeRate();
        rate.setBuyRate(new BigDecimal("1.10"));
        rate.setSellRate(new BigDecimal("1.20"));
        // BUY returns the buy rate and SELL the sell rate, with the scale kept.
        assertEquals(new BigDecimal("1.10"), rate.getRate(ExchangeRateType.BUY));
        assertEquals(new BigDecimal("1.20"), rate.getRate(ExchangeRateType.SELL));

        FederatedAuthenticationSettings federation = new FederatedAuthenticationSettings();
        federation.setFederationUsage(FederationUsage.REGULAR);
        federation.setSetup(FederationSetupType.METADATA_URL);
        federation.setFederationState(FederationState.ACTIVE);
        // An active regular federation set up from a metadata URL is not expected to count as
        // enabled; the same settings with a manual setup are.
        assertFalse(federation.isFederationEnabled());
        federation.setSetup(FederationSetupType.MANUAL);
        assertTrue(federation.isFederationEnabled());
        // A support federation that is inactive counts as disabled.
        federation.setFederationUsage(FederationUsage.SUPPORT);
        federation.setFederationState(FederationState.INACTIVE);
        assertTrue(federation.isFederationDisabled());

        DataMigrationEvent migration = new DataMigrationEvent();
        migration.setNumClientsImported(3);
        // A null group count must not break the total, and centres are left out of it: 3 clients
        // plus 5 loans give 8, without the 4 centres.
        migration.setNumGroupsImported(null);
        migration.setNumLoansImported(5);
        migration.setNumCentresImported(4);
        assertEquals(8, migration.getTotalImportCount());
    }
}
