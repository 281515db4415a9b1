package com.valbetra.core.shared.column;

/**
 * The lists built from {@link ListColumn}s.
 */
public enum ListType {

    NOTIFICATION_MESSAGE
}
