package com.valbetra.organization.shared.model;

import com.valbetra.core.shared.model.CentreState;

import java.io.Serializable;

/**
 * A light copy of a centre: its key, name, id, the key of its branch and its state.
 */
public class CentreSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private String encodedKey;

    private String name;

    private String id;

    private String assignedBranchKey;

    private CentreState state;

    public CentreSummary(String encodedKey, String name, String id, String assignedBranchKey, CentreState state) {
        this.encodedKey = encodedKey;
        this.name = name;
        this.id = id;
        this.assignedBranchKey = assignedBranchKey;
        this.state = state;
    }
}
