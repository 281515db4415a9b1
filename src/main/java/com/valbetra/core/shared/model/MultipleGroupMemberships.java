package com.valbetra.core.shared.model;

/**
 * How many groups a client may be a member of.
 */
public enum MultipleGroupMemberships {
    UNLIMITED
}
