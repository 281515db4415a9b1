package com.valbetra.admin.shared.model;

/**
 * The assignments (of branch, centre or credit officer) that the general settings require. No
 * constraint is named by the code yet.
 */
public enum AssignmentConstraints {
}
