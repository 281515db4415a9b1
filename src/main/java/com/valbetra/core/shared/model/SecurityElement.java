package com.valbetra.core.shared.model;

/**
 * An element of the security configuration, such as a permission.
 */
public interface SecurityElement {

    SecurityElementType getType();
}
