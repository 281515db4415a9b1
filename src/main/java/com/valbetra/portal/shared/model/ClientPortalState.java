package com.valbetra.portal.shared.model;

/**
 * Whether a client may use the client portal.
 */
public enum ClientPortalState {
    ENABLED
}
