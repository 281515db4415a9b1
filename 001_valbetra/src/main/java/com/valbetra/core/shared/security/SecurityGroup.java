package com.valbetra.core.shared.security;

/**
 * A group of security elements that the security settings can restrict. The code names none of
 * its constants, so none are declared.
 */
public enum SecurityGroup {
}
