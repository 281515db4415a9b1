package com.valbetra.api.server.helper.mapper;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.valbetra.admin.server.helper.CommaStringSplitterTrimmer;
import com.valbetra.api.server.helper.PrivateApiRequestParameterReader;
import com.valbetra.api.server.model.HttpServletRequestParametersHolder;
import com.valbetra.api.server.model.liquibaseupdate.MultiTenantLiquibaseUpdateInput;
import com.valbetra.api.server.model.liquibaseupdate.SingleTenantLiquibaseUpdateInput;

import java.util.List;

/**
 * Mapper used to map the HTTP request parameters to the liquibase update inputs.
 */
@Singleton
public class RequestParametersToLiquibaseUpdateInputMapper
        extends BaseRequestParametersToPrivateApiServiceInputMapper {

    @Inject
    public RequestParametersToLiquibaseUpdateInputMapper(
            final PrivateApiRequestParameterReader privateApiRequestParameterReader,
            final CommaStringSplitterTrimmer commaStringSplitter) {
        super(privateApiRequestParameterReader, commaStringSplitter);

    }

    /**
     * Maps the parameters holder to a single tenant liquibase update input.
     *
     * @param parametersHolder object that holds the GET/POST parameters of the request
     *
     * @return the {@link SingleTenantLiquibaseUpdateInput} built from request parameters
     */
    public SingleTenantLiquibaseUpdateInput toSingleTenantLiquibaseUpdateInput(
            final HttpServletRequestParametersHolder parametersHolder) {

        // Both update inputs share these defaults: context "pre_migration" and environment "prod"
        // when those parameters are not given.
        final String context = getContextOrDefault(parametersHolder);
        final String environment = getEnvironmentOrDefault(parametersHolder);

        // There is no default here, so an absent tenantId reaches the builder as null.
        final String tenantId = getStringValue(parametersHolder, "tenantId");

        // The cast throws ClassCastException if build() returns any other input type.
        return (SingleTenantLiquibaseUpdateInput) new SingleTenantLiquibaseUpdateInput.Builder().withTenantId(tenantId)
                .withContext(context).withEnvironment(environment).build();
    }

    /**
     * Maps the parameters holder to a multi tenant liquibase update input.
     *
     * @param parametersHolder object that holds the GET/POST parameters of the request
     *
     * @return the {@link MultiTenantLiquibaseUpdateInput} built from request parameters
     */
    public MultiTenantLiquibaseUpdateInput toMultiTenantLiquibaseUpdateInput(
            final HttpServletRequestParametersHolder parametersHolder) {

        final String context = getContextOrDefault(parametersHolder);
        final String environment = getEnvironmentOrDefault(parametersHolder);
        final Integer numThreads = getNumThreadsOrDefault(parametersHolder);

        // Each list is null when its parameter is empty. Otherwise it holds the trimmed
        // comma-separated ids.
        final List<String> excludedTenantIds = getTrimmedCommaSeparatedValues(parametersHolder, "excludeTenantIds");
        final List<String> multipleTenantIds = getTrimmedCommaSeparatedValues(parametersHolder, "multipleTenantIds");

        return (MultiTenantLiquibaseUpdateInput) new MultiTenantLiquibaseUpdateInput.Builder()
                .withNumThreads(numThreads)
                .withExcludedTenantIds(excludedTenantIds).withMultipleTeantIds(multipleTenantIds)
                .withContext(context).withEnvironment(environment).build();
    }

    /**
     * Reads the number of threads parameter from request holder and if not present - return the default(1)
     *
     * @param request the object that holds parameters from GET/POST requests
     *
     * @return the number of threads to be used for the liquibase update.
     */
    private Integer getNumThreadsOrDefault(final HttpServletRequestParametersHolder request) {
        // This reads the all-lower-case "numthreads" parameter. A missing value gives 1, and a
        // non-numeric value throws NumberFormatException.
        return getIntegerValueOrDefault(request, "numthreads", "1" );
    }

    /**
     * Reads the environment parameter from request holder and if not present - return the default (prod)
     */
    private String getEnvironmentOrDefault(final HttpServletRequestParametersHolder parametersHolder) {
        return getStringValueOrDefault(parametersHolder, "environment", "prod");
    }

    /**
     * Reads the context parameter from request holder and if not present - return the default
     */
    private String getContextOrDefault(final HttpServletRequestParametersHolder parametersHolder) {
        return getStringValueOrDefault(parametersHolder, "context", "pre_migration");
    }
}
