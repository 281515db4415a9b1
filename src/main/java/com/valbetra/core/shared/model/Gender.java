package com.valbetra.core.shared.model;

/**
 * The gender of a client.
 */
public enum Gender {
    MALE,
    FEMALE
}
