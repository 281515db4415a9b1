package com.valbetra.api.server.model.liquibaseupdate;

/**
 * The settings shared by the liquibase update inputs: the liquibase context and the environment to run in.
 */
public abstract class LiquibaseUpdateInput {

    /** The liquibase context */
    private final String context;

    /** The environment the update runs in */
    private final String environment;

    protected LiquibaseUpdateInput(final BaseBuilder builder) {
        this.context = builder.context;
        this.environment = builder.environment;
    }

    public String getContext() {
        return context;
    }

    public String getEnvironment() {
        return environment;
    }

    /**
     * Builder of the settings shared by the liquibase update inputs.
     */
    public abstract static class BaseBuilder {

        private String context;
        private String environment;

        public BaseBuilder withContext(final String context) {
            this.context = context;
            return this;
        }

        public BaseBuilder withEnvironment(final String environment) {
            this.environment = environment;
            return this;
        }

        /**
         * @return the liquibase update input holding the settings given to this builder
         */
        public abstract LiquibaseUpdateInput build();
    }
}
