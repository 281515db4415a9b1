package com.valbetra.api.server.model;

/**
 * An action run on tenants through the private API, named by the request's "action" parameter.
 */
public enum Action {
    ACTIVATE,
    DEACTIVATE
}
