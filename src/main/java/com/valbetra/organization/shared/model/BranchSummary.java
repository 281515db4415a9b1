package com.valbetra.organization.shared.model;

import com.valbetra.core.shared.model.BranchState;

import java.io.Serializable;

/**
 * A light copy of a branch: its key, name, id and state.
 */
public class BranchSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private String encodedKey;

    private String name;

    private String id;

    private BranchState state;

    public BranchSummary(String encodedKey, String name, String id, BranchState state) {
        this.encodedKey = encodedKey;
        this.name = name;
        this.id = id;
        this.state = state;
    }
}
