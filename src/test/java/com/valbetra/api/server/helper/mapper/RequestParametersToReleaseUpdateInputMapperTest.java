/*
 * Checks that the release-update mapper, taken from a Guice injector built on the server module,
 * turns request parameter name/value pairs into a ReleaseUpdateInput. Numbers are parsed, the
 * boolean is read, and comma-separated values become lists. The pairs come from the holder helper
 * of the Liquibase mapper test.
 */
package com.valbetra.api.server.helper.mapper;

import static com.valbetra.api.server.helper.mapper.RequestParametersToLiquibaseUpdateInputMapperTest.holder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.inject.Guice;
import com.valbetra.api.server.servlet.releaseupdate.ReleaseUpdateInput;
import com.valbetra.core.server.ValbetraServerModule;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class RequestParametersToReleaseUpdateInputMapperTest {

    @Test
    public void mapsBatchSettingsStepsAndTenants() {
        RequestParametersToReleaseUpdateInputMapper mapper = Guice.createInjector(new ValbetraServerModule())
                .getInstance(RequestParametersToReleaseUpdateInputMapper.class);

        // The boolean is given in upper case as "TRUE", and the step list is "s1, s2" with a blank
        // after the comma.
        ReleaseUpdateInput input = mapper.toReleaseUpdateInput(holder("batchesNumThreads", "4", "batchesOrdered",
                "TRUE", "batchSize", "500", "steps", "s1, s2", "excludeTenantIds", "t9"));

        assertEquals(Integer.valueOf(4), input.getBatchNumThreads());
        assertTrue(input.getBatchOrdered());
        assertEquals(Integer.valueOf(500), input.getBatchSize());
        // No tenant thread count is passed, yet 1 is expected, so the mapper supplies it.
        assertEquals(Integer.valueOf(1), input.getTenantsNumThreads());
        assertEquals(Arrays.asList("s1", "s2"), input.getStepIds());
        assertEquals(Collections.singletonList("t9"), input.getExcludeTenantIds());
        // Tenant parameters that are not passed come back as null, not as empty lists.
        assertNull(input.getMultipleTenantIds());
        assertNull(input.getTenantId());
    }
}
