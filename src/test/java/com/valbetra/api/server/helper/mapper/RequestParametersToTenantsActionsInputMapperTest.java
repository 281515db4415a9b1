/*
 * Checks how request parameter pairs become a TenantsActionsInput. The action name becomes an
 * Action constant, multipleTenantIds becomes the whitelist, and excludeTenantIds becomes the
 * blacklist. The environment type is filled in without any parameter. A second test shows that an
 * action name in the wrong case is refused.
 */
package com.valbetra.api.server.helper.mapper;

import static com.valbetra.api.server.helper.mapper.RequestParametersToLiquibaseUpdateInputMapperTest.holder;
import static org.junit.Assert.assertEquals;

import com.google.inject.Guice;
import com.valbetra.api.server.model.Action;
import com.valbetra.api.server.model.EnvironmentType;
import com.valbetra.api.server.model.tenantsactions.TenantsActionsInput;
import com.valbetra.core.server.ValbetraServerModule;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class RequestParametersToTenantsActionsInputMapperTest {

    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own injector
     * and mapper.
     */
    private final RequestParametersToTenantsActionsInputMapper mapper = Guice.createInjector(new ValbetraServerModule())
            .getInstance(RequestParametersToTenantsActionsInputMapper.class);

    @Test
    public void mapsActionListsAndServerEnvironment() {
        TenantsActionsInput input = mapper.toTenantsActionsInput(holder("action", "DEACTIVATE", "multipleTenantIds",
                "t1, t2", "excludeTenantIds", "t3", "tenantId", "t5", "overrideTenantId", "t4"));

        assertEquals(Action.DEACTIVATE, input.getAction());
        // The parameter names differ from the getters: multipleTenantIds is read back as the
        // whitelist and excludeTenantIds as the blacklist.
        assertEquals(Arrays.asList("t1", "t2"), input.getWhitelistTenantIds());
        assertEquals(Collections.singletonList("t3"), input.getBlacklistTenantIds());
        assertEquals("t5", input.getTenantId());
        assertEquals("t4", input.getOverrideTenantId());
        // No parameter sets the environment, yet PRODUCTION is expected.
        assertEquals(EnvironmentType.PRODUCTION, input.getEnvironmentType());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesUnknownAction() {
        // Matching is case-sensitive: "deactivate" does not match DEACTIVATE and is expected to
        // throw IllegalArgumentException.
        mapper.toTenantsActionsInput(holder("action", "deactivate"));
    }
}
