package com.valbetra.activityfeed.shared.model;

import com.valbetra.core.shared.model.AssignmentsFilter;
import com.valbetra.core.shared.model.SelectionType;

/**
 * Adapted filter for the activity feed feature. Adds support for selecting an around entity (branch,
 * product, assignment...) and for filtering by assigned centres.
 */
public class ActivitiesFilter extends AssignmentsFilter {

    /**
     * Enumeration of activity objects that can be used as targets(around what entity) for the activity feed.
     */
    public static enum ActivityFeedTarget {
        /**
         * Kinds of entity that entityKey can refer to when the feed is centred on one entity.
         */
        ALL, USER, BRANCH, CENTRE, CLIENT, GROUP, LOAN_PRODUCT, SAVINGS_PRODUCT, LOAN_ACCOUNT, SAVINGS_ACCOUNT, ASSIGNED_USER,
        PORTAL
    }

    /**
     * Fixed so that serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = 1412081370466929055L;

    private ActivityFeedTarget entityType;
    private String entityKey;

    public ActivitiesFilter() {
        // These strings match Activity's field names branchKey, userKey and assignedCentreKey.
        // Keep them in step if those fields are renamed.
        super("branchKey", "userKey", "assignedCentreKey");
    }

    /**
     * Utility constructor for easily setting a specific branch selection type.
     * 
     * @param branchSelectionType the branch selection type to use
     * @param branchKey the branch key to set for the filter
     */
    public ActivitiesFilter(final SelectionType branchSelectionType, final String branchKey) {
        // Must come first, so the base filter's property names are in place before the branch
        // selection is applied.
        this();
        setBranchSelectionType(branchSelectionType);
        setBranchKey(branchKey);
    }

    public void setEntityType(ActivityFeedTarget entityType) {
        this.entityType = entityType;
    }

    public ActivityFeedTarget getEntityType() {
        return entityType;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }

    public String getEntityKey() {
        return entityKey;
    }
}
