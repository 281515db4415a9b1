package com.valbetra.core.shared.model;

/**
 * The components that can be enabled in the general settings.
 */
public enum ValbetraComponent {
}
