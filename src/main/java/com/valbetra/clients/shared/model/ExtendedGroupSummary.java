package com.valbetra.clients.shared.model;

import java.io.Serializable;

/**
 * A light copy of a group: its key and name, with the keys of the branch, centre and user it is
 * assigned to.
 */
public class ExtendedGroupSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private String encodedKey;

    private String name;

    private String assignedBranchKey;

    private String assignedCentreKey;

    private String assignedUserKey;

    public ExtendedGroupSummary(String encodedKey, String name, String assignedBranchKey, String assignedCentreKey,
            String assignedUserKey) {
        this.encodedKey = encodedKey;
        this.name = name;
        this.assignedBranchKey = assignedBranchKey;
        this.assignedCentreKey = assignedCentreKey;
        this.assignedUserKey = assignedUserKey;
    }
}
