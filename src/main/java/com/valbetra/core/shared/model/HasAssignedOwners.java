package com.valbetra.core.shared.model;

/**
 * An entity assigned to a user, a branch and a centre.
 */
public interface HasAssignedOwners {

    String getAssignedUserKey();

    void setAssignedUserKey(String assignedUserKey);

    String getAssignedBranchKey();

    void setAssignedBranchKey(String assignedBranchKey);

    String getAssignedCentreKey();

    void setAssignedCentreKey(String assignedCentreKey);
}
