package com.valbetra.core.shared.security;

/**
 * A group of security elements that the security settings can restrict.
 */
public enum SecurityGroup {
}
