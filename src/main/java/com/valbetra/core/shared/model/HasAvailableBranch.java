package com.valbetra.core.shared.model;

/**
 * Links an entity to a branch it is available in.
 */
public interface HasAvailableBranch {

    String getBranchKey();

    void setBranchKey(String branchKey);
}
