package com.valbetra.api.server.model;

/**
 * The type of environment a server runs in, named by the server's ENV_TYPE setting.
 */
public enum EnvironmentType {
    PRODUCTION,
    SANDBOX
}
