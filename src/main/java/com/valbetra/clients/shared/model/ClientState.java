package com.valbetra.clients.shared.model;

/**
 * The states of a client's lifecycle.
 */
public enum ClientState {
    PENDING_APPROVAL,
    INACTIVE,
    ACTIVE,
    EXITED,
    BLACKLISTED,
    REJECTED
}
