/*
 * Source of email credentials; with only NONE and CUSTOM, isEnabled and isCustom always agree.
 */
package com.valbetra.notifications.shared.model;

public enum EmailCredentialsProvider {

    NONE,
    CUSTOM;

    public boolean isCustom() {
        return this == CUSTOM;
    }

    public boolean isEnabled() {
        return this != NONE;
    }

}
