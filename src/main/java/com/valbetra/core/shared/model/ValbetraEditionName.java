package com.valbetra.core.shared.model;

/**
 * The names of the editions of the application.
 */
public enum ValbetraEditionName {
}
