package com.valbetra.core.shared.model;

/**
 * The kinds of security element.
 */
public enum SecurityElementType {
    PERMISSION
}
