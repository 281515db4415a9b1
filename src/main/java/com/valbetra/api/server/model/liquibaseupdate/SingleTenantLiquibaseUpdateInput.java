package com.valbetra.api.server.model.liquibaseupdate;

/**
 * Input of a liquibase update that runs for one tenant.
 */
public class SingleTenantLiquibaseUpdateInput extends LiquibaseUpdateInput {

    /** The id of the tenant to update */
    private final String tenantId;

    private SingleTenantLiquibaseUpdateInput(final Builder builder) {
        super(builder);
        this.tenantId = builder.tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    /**
     * Builder of {@link SingleTenantLiquibaseUpdateInput}.
     */
    public static class Builder extends LiquibaseUpdateInput.BaseBuilder {

        private String tenantId;

        public Builder withTenantId(final String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        @Override
        public LiquibaseUpdateInput build() {
            return new SingleTenantLiquibaseUpdateInput(this);
        }
    }
}
