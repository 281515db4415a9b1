package com.valbetra.core.shared.model.custompreference;

/**
 * The parts of the application where a custom view with preferences is applied.
 */
public enum CustomPreferenceViewType {
    TRIAL_BALANCE
}
