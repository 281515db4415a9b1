package com.valbetra.core.shared.model;

/**
 * The state of a custom menu item.
 */
public enum CustomMenuItemState {
    ACTIVE
}
