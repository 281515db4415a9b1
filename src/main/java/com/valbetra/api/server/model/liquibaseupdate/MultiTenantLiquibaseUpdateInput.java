package com.valbetra.api.server.model.liquibaseupdate;

import java.util.List;

/**
 * Input of a liquibase update that runs for several tenants, on a number of threads.
 */
public class MultiTenantLiquibaseUpdateInput extends LiquibaseUpdateInput {

    /** The number of threads the tenants are updated on */
    private final Integer numThreads;

    /** The ids of the tenants left out of the update */
    private final List<String> excludedTenantIds;

    /** The ids of the tenants to update */
    private final List<String> multipleTenantIds;

    private MultiTenantLiquibaseUpdateInput(final Builder builder) {
        super(builder);
        this.numThreads = builder.numThreads;
        this.excludedTenantIds = builder.excludedTenantIds;
        this.multipleTenantIds = builder.multipleTenantIds;
    }

    public Integer getNumThreads() {
        return numThreads;
    }

    public List<String> getExcludedTenantIds() {
        return excludedTenantIds;
    }

    public List<String> getMultipleTenantIds() {
        return multipleTenantIds;
    }

    /**
     * Builder of {@link MultiTenantLiquibaseUpdateInput}.
     */
    public static class Builder extends LiquibaseUpdateInput.BaseBuilder {

        private Integer numThreads;
        private List<String> excludedTenantIds;
        private List<String> multipleTenantIds;

        public Builder withNumThreads(final Integer numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public Builder withExcludedTenantIds(final List<String> excludedTenantIds) {
            this.excludedTenantIds = excludedTenantIds;
            return this;
        }

        public Builder withMultipleTeantIds(final List<String> multipleTenantIds) {
            this.multipleTenantIds = multipleTenantIds;
            return this;
        }

        @Override
        public LiquibaseUpdateInput build() {
            return new MultiTenantLiquibaseUpdateInput(this);
        }
    }
}
