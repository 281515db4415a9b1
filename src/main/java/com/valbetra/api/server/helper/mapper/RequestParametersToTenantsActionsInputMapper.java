/*
 * Builds a TenantsActionsInput from one request's parameters, using the base class readers for
 * single values and comma-separated tenant lists. The action is parsed from the request, while the
 * environment type comes from the shared ValbetraProperties instance, so every request in one
 * process gets the same environment type.
 */
package com.valbetra.api.server.helper.mapper;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.valbetra.admin.server.helper.CommaStringSplitterTrimmer;
import com.valbetra.api.server.helper.PrivateApiRequestParameterReader;
import com.valbetra.api.server.model.Action;
import com.valbetra.api.server.model.EnvironmentType;
import com.valbetra.api.server.model.HttpServletRequestParametersHolder;
import com.valbetra.api.server.model.tenantsactions.TenantsActionsInput;
import com.valbetra.core.server.ValbetraProperties;
import com.valbetra.core.server.ValbetraProperty;

import java.util.List;

/**
 * Mapper used to map HTTP request parameters to the {@link TenantsActionsInput tenants actions input}.
 */
@Singleton
public class RequestParametersToTenantsActionsInputMapper extends BaseRequestParametersToPrivateApiServiceInputMapper {

    @Inject
    public RequestParametersToTenantsActionsInputMapper(
            final PrivateApiRequestParameterReader privateApiRequestParameterReader,
            final CommaStringSplitterTrimmer commaStringSplitter) {
        super(privateApiRequestParameterReader, commaStringSplitter);
    }

    /**
     * Maps parameters holder to tenants actions input.
     *
     * @param parametersHolder a holder for HTTP request GET/POST parameters
     *
     * @return the {@link TenantsActionsInput} built from request parameters
     */
    public TenantsActionsInput toTenantsActionsInput(final HttpServletRequestParametersHolder parametersHolder) {

        final String tenantId = getStringValue(parametersHolder, "tenantId");
        final String overrideTenantId = getStringValue(parametersHolder, "overrideTenantId");

        // Each list is null, not empty, when its parameter is empty, so the builder may receive
        // null whitelists or blacklists.
        final List<String> excludeTenantIds = getTrimmedCommaSeparatedValues(parametersHolder, "excludeTenantIds");
        final List<String> multipleTenantIds = getTrimmedCommaSeparatedValues(parametersHolder,
                "multipleTenantIds");

        // Enum.valueOf needs an exact, case-sensitive constant name: an unknown name throws
        // IllegalArgumentException and a null name throws NullPointerException, so the mapping
        // fails.
        final Action action = Action.valueOf(getStringValue(parametersHolder, "action"));

        // The same valueOf rule applies to the configured ENV_TYPE property value.
        final EnvironmentType environmentType = EnvironmentType
                .valueOf(ValbetraProperties.getInstance().getProperty(ValbetraProperty.ENV_TYPE));

        // Note the renaming: multipleTenantIds becomes the whitelist and excludeTenantIds becomes
        // the blacklist.
        return new TenantsActionsInput.Builder().withOverrideTenantId(overrideTenantId).withTenantId(tenantId)
                .withWhitelistTenantIds(multipleTenantIds).withBlacklistTenantIds(excludeTenantIds)
                .withAction(action).withEnvironmentType(environmentType).build();
    }
}
