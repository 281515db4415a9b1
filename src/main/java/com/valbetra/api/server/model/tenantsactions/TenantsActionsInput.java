package com.valbetra.api.server.model.tenantsactions;

import com.valbetra.api.server.model.Action;
import com.valbetra.api.server.model.EnvironmentType;

import java.util.List;

/**
 * Input of an action run on tenants: a single tenant or the whitelisted tenants less the blacklisted ones, in the
 * server's environment.
 */
public class TenantsActionsInput {

    /** The id of the single tenant the action is run on */
    private final String tenantId;

    /** The tenant id that overrides the one of the tenant */
    private final String overrideTenantId;

    /** The ids of the tenants the action is run on */
    private final List<String> whitelistTenantIds;

    /** The ids of the tenants left out of the action */
    private final List<String> blacklistTenantIds;

    /** The action to run */
    private final Action action;

    /** The type of the server's environment */
    private final EnvironmentType environmentType;

    private TenantsActionsInput(final Builder builder) {
        this.tenantId = builder.tenantId;
        this.overrideTenantId = builder.overrideTenantId;
        this.whitelistTenantIds = builder.whitelistTenantIds;
        this.blacklistTenantIds = builder.blacklistTenantIds;
        this.action = builder.action;
        this.environmentType = builder.environmentType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getOverrideTenantId() {
        return overrideTenantId;
    }

    public List<String> getWhitelistTenantIds() {
        return whitelistTenantIds;
    }

    public List<String> getBlacklistTenantIds() {
        return blacklistTenantIds;
    }

    public Action getAction() {
        return action;
    }

    public EnvironmentType getEnvironmentType() {
        return environmentType;
    }

    /**
     * Builder of {@link TenantsActionsInput}.
     */
    public static class Builder {

        private String tenantId;
        private String overrideTenantId;
        private List<String> whitelistTenantIds;
        private List<String> blacklistTenantIds;
        private Action action;
        private EnvironmentType environmentType;

        public Builder withTenantId(final String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder withOverrideTenantId(final String overrideTenantId) {
            this.overrideTenantId = overrideTenantId;
            return this;
        }

        public Builder withWhitelistTenantIds(final List<String> whitelistTenantIds) {
            this.whitelistTenantIds = whitelistTenantIds;
            return this;
        }

        public Builder withBlacklistTenantIds(final List<String> blacklistTenantIds) {
            this.blacklistTenantIds = blacklistTenantIds;
            return this;
        }

        public Builder withAction(final Action action) {
            this.action = action;
            return this;
        }

        public Builder withEnvironmentType(final EnvironmentType environmentType) {
            this.environmentType = environmentType;
            return this;
        }

        public TenantsActionsInput build() {
            return new TenantsActionsInput(this);
        }
    }
}
