package com.valbetra.core.shared.model;

import java.io.Serializable;

/**
 * The summary of the entity a linked custom field value points to, shown in its place.
 */
public class CustomFieldLinkedEntitySummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String details;

    public CustomFieldLinkedEntitySummary(String name, String details) {
        this.name = name;
        this.details = details;
    }

    /**
     * @return the name followed by the details in brackets, or the name alone when there are none
     */
    public String getNameWithDetails() {
        if (details == null || details.isEmpty()) {
            return name;
        }
        return name + " (" + details + ")";
    }
}
