/*
 * Checks how request parameters become the inputs of a single tenant and a multi tenant Liquibase
 * update, including the defaults used where a parameter is absent or empty. The mapper comes from
 * an injector built on the server module.
 */
package com.valbetra.api.server.helper.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.inject.Guice;
import com.valbetra.api.server.model.HttpServletRequestParametersHolder;
import com.valbetra.api.server.model.liquibaseupdate.MultiTenantLiquibaseUpdateInput;
import com.valbetra.api.server.model.liquibaseupdate.SingleTenantLiquibaseUpdateInput;
import com.valbetra.core.server.ValbetraServerModule;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RequestParametersToLiquibaseUpdateInputMapperTest {

    private final RequestParametersToLiquibaseUpdateInputMapper mapper = Guice.createInjector(
            new ValbetraServerModule()).getInstance(RequestParametersToLiquibaseUpdateInputMapper.class);

    @Test
    public void mapsSingleAndMultiTenantInputsWithDefaults() {
        // No context is passed, so the single tenant input falls back to pre_migration; the
        // environment is taken as passed.
        SingleTenantLiquibaseUpdateInput single = mapper
                .toSingleTenantLiquibaseUpdateInput(holder("tenantId", "t1", "environment", "sandbox"));
        assertEquals("t1", single.getTenantId());
        assertEquals("pre_migration", single.getContext());
        assertEquals("sandbox", single.getEnvironment());

        MultiTenantLiquibaseUpdateInput multi = mapper.toMultiTenantLiquibaseUpdateInput(
                holder("multipleTenantIds", " t1 , t2,t3 ", "excludeTenantIds", "", "context", "post_migration"));
        // The tenant list is split on commas and each part trimmed, so " t1 , t2,t3 " gives t1, t2
        // and t3.
        assertEquals(Arrays.asList("t1", "t2", "t3"), multi.getMultipleTenantIds());
        // An empty exclude list gives null, not an empty list; the thread count defaults to 1 and
        // the environment to prod.
        assertNull(multi.getExcludedTenantIds());
        assertEquals(Integer.valueOf(1), multi.getNumThreads());
        assertEquals("post_migration", multi.getContext());
        assertEquals("prod", multi.getEnvironment());
    }

    /**
     * Builds a holder from alternating names and values, each value wrapped in a one element array
     * as servlet parameters are; names and values must come in pairs.
     */
    static HttpServletRequestParametersHolder holder(String... namesAndValues) {
        Map<String, String[]> parameters = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            parameters.put(namesAndValues[i], new String[] { namesAndValues[i + 1] });
        }
        return new HttpServletRequestParametersHolder(parameters);
    }
}
