package com.valbetra.api.server.helper.mapper;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.valbetra.admin.server.helper.CommaStringSplitterTrimmer;
import com.valbetra.api.server.helper.PrivateApiRequestParameterReader;
import com.valbetra.api.server.model.HttpServletRequestParametersHolder;
import com.valbetra.api.server.model.ReleaseVersion;
import com.valbetra.api.server.servlet.releaseupdate.ReleaseUpdateInput;

import java.util.List;

/**
 * Mapper used to map the HTTP request parameters to the {@link ReleaseUpdateInput release update inputs}.
 */
@Singleton
public class RequestParametersToReleaseUpdateInputMapper extends BaseRequestParametersToPrivateApiServiceInputMapper {

    @Inject
    public RequestParametersToReleaseUpdateInputMapper(
            final PrivateApiRequestParameterReader privateApiRequestParameterReader,
            final CommaStringSplitterTrimmer commaStringSplitter) {
        super(privateApiRequestParameterReader, commaStringSplitter);
    }

    /**
     * Maps the parameters holder to a release update input.
     *
     * @param parametersHolder object that holds the GET/POST parameters of the request
     *
     * @return the {@link ReleaseUpdateInput} built from request parameters
     */
    public ReleaseUpdateInput toReleaseUpdateInput(final HttpServletRequestParametersHolder parametersHolder) {

        final String tenantId = getStringValue(parametersHolder, "tenantId");
        final ReleaseVersion releaseVersion = getReleaseVersion(parametersHolder);

        // Batch settings have no defaults: thread count and batch size stay null when absent, and
        // batchesOrdered is false unless its value is "true".
        final Integer batchNumThreads = getIntegerValueOrNull(parametersHolder, "batchesNumThreads");
        final Boolean batchOrdered = getBooleanValue(parametersHolder, "batchesOrdered");
        final Integer batchSize = getIntegerValueOrNull(parametersHolder, "batchSize");

        // Unlike the batch thread count, the tenant thread count falls back to 1. This reads the
        // camel-case "numThreads" parameter.
        final Integer tenantsNumThreads = getIntegerValueOrDefault(parametersHolder, "numThreads", "1" );
        // Step ids, like the two tenant id lists below, are null when the parameter is empty.
        final List<String> stepIds = getTrimmedCommaSeparatedValues(parametersHolder, "steps");

        final List<String> excludeTeanantIds = getTrimmedCommaSeparatedValues(parametersHolder, "excludeTenantIds");
        final List<String> multipleTeanantIds = getTrimmedCommaSeparatedValues(parametersHolder,
                "multipleTenantIds");

        return new ReleaseUpdateInput.Builder()
                .withTenantId(tenantId)
                .withReleaseVersion(releaseVersion)
                .withBatchNumThreads(batchNumThreads)
                .withBatchOrdered(batchOrdered)
                .withBatchSize(batchSize)
                .withTenantsNumThreads(tenantsNumThreads)
                .withStepIds(stepIds)
                .withExcludeTenantIds(excludeTeanantIds)
                .withMultipleTenantIds(multipleTeanantIds)
                .build();
    }

    /**
     * The release version is not read from the request; always returns {@code null}.
     */
    private ReleaseVersion getReleaseVersion(final HttpServletRequestParametersHolder parametersHolder) {
        return null;
    }
}
