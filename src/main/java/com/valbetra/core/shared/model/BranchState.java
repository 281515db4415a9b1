package com.valbetra.core.shared.model;

/**
 * The state of a branch.
 */
public enum BranchState {
    ACTIVE
}
