package com.valbetra.core.shared.model;

/**
 * An entity assigned to a branch.
 */
public interface HasBranchAssignment {

    String getAssignedBranchKey();
}
