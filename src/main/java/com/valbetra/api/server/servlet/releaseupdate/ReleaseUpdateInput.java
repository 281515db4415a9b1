package com.valbetra.api.server.servlet.releaseupdate;

import com.valbetra.api.server.model.ReleaseVersion;

import java.util.List;

/**
 * Input of a release update: the tenants to update, the steps to run and how their batches are run.
 */
public class ReleaseUpdateInput {

    /** The id of the single tenant to update */
    private final String tenantId;

    /** The release version to update to */
    private final ReleaseVersion releaseVersion;

    /** The number of threads the batches are run on */
    private final Integer batchNumThreads;

    /** Whether the batches are run in order */
    private final Boolean batchOrdered;

    /** The size of a batch */
    private final Integer batchSize;

    /** The number of threads the tenants are updated on */
    private final Integer tenantsNumThreads;

    /** The ids of the steps to run */
    private final List<String> stepIds;

    /** The ids of the tenants left out of the update */
    private final List<String> excludeTenantIds;

    /** The ids of the tenants to update */
    private final List<String> multipleTenantIds;

    private ReleaseUpdateInput(final Builder builder) {
        this.tenantId = builder.tenantId;
        this.releaseVersion = builder.releaseVersion;
        this.batchNumThreads = builder.batchNumThreads;
        this.batchOrdered = builder.batchOrdered;
        this.batchSize = builder.batchSize;
        this.tenantsNumThreads = builder.tenantsNumThreads;
        this.stepIds = builder.stepIds;
        this.excludeTenantIds = builder.excludeTenantIds;
        this.multipleTenantIds = builder.multipleTenantIds;
    }

    public String getTenantId() {
        return tenantId;
    }

    public Integer getBatchNumThreads() {
        return batchNumThreads;
    }

    public Boolean getBatchOrdered() {
        return batchOrdered;
    }

    public Integer getBatchSize() {
        return batchSize;
    }

    public Integer getTenantsNumThreads() {
        return tenantsNumThreads;
    }

    public List<String> getStepIds() {
        return stepIds;
    }

    public List<String> getExcludeTenantIds() {
        return excludeTenantIds;
    }

    public List<String> getMultipleTenantIds() {
        return multipleTenantIds;
    }

    /**
     * Builder of {@link ReleaseUpdateInput}.
     */
    public static class Builder {

        private String tenantId;
        private ReleaseVersion releaseVersion;
        private Integer batchNumThreads;
        private Boolean batchOrdered;
        private Integer batchSize;
        private Integer tenantsNumThreads;
        private List<String> stepIds;
        private List<String> excludeTenantIds;
        private List<String> multipleTenantIds;

        public Builder withTenantId(final String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder withReleaseVersion(final ReleaseVersion releaseVersion) {
            this.releaseVersion = releaseVersion;
            return this;
        }

        public Builder withBatchNumThreads(final Integer batchNumThreads) {
            this.batchNumThreads = batchNumThreads;
            return this;
        }

        public Builder withBatchOrdered(final Boolean batchOrdered) {
            this.batchOrdered = batchOrdered;
            return this;
        }

        public Builder withBatchSize(final Integer batchSize) {
            this.batchSize = batchSize;
            return this;
        }

        public Builder withTenantsNumThreads(final Integer tenantsNumThreads) {
            this.tenantsNumThreads = tenantsNumThreads;
            return this;
        }

        public Builder withStepIds(final List<String> stepIds) {
            this.stepIds = stepIds;
            return this;
        }

        public Builder withExcludeTenantIds(final List<String> excludeTenantIds) {
            this.excludeTenantIds = excludeTenantIds;
            return this;
        }

        public Builder withMultipleTenantIds(final List<String> multipleTenantIds) {
            this.multipleTenantIds = multipleTenantIds;
            return this;
        }

        public ReleaseUpdateInput build() {
            return new ReleaseUpdateInput(this);
        }
    }
}
