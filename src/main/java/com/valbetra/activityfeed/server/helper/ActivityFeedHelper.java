/*
 * Builds, for a list of activities, a map from each entity key they mention to the kind of entity
 * it names, so the feed can look up display names in one pass. Every non-empty key field of each
 * activity is added. Task-linked activities also call the injected task service so the task's
 * assigned user is added too. A key met again is kept once, and its type is whatever was put last.
 */
package com.valbetra.activityfeed.server.helper;

import com.google.inject.Inject;
import com.valbetra.activityfeed.shared.model.Activity;
import com.valbetra.core.shared.helper.KeyType;
import com.valbetra.tasks.server.service.GetTasksService;
import com.valbetra.tasks.shared.model.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for the Activity feed page.
 */
public class ActivityFeedHelper {

    private final GetTasksService getTasksService;

    @Inject
    public ActivityFeedHelper(GetTasksService getTasksService) {
        this.getTasksService = getTasksService;
    }

    /**
     * Get the set of keys that need names associated. This is used to display the names of unknown
     * keys in a list of activities.
     * 
     * @param tenantId - id of the selected tenant
     * @param activityList - list of the activities to find the unknown keys in.
     * @return the map of keys with unknown names to their key types
     */
    public Map<String, KeyType> getActivityKeysMap(String tenantId, List<Activity> activityList) {
        // A HashMap keeps one entry per key across all activities. If one key string is put under
        // two types, the later put in this loop order wins.
        Map<String, KeyType> keys = new HashMap<>();
        for (Activity activity : activityList) {
            // The acting user has no isAssociated check, so the same null-or-empty test is written
            // out here.
            if (activity.getUserKey() != null && !activity.getUserKey().isEmpty()) {
                keys.put(activity.getUserKey(), KeyType.USER);
            }
            if (activity.isAssociatedWithAClient()) {
                keys.put(activity.getClientKey(), KeyType.CLIENT);
            }
            if (activity.isAssociatedWithAGroup()) {
                keys.put(activity.getGroupKey(), KeyType.GROUP);
            }
            if (activity.isAssociatedWithACreditOfficer()) {
                keys.put(activity.getAssignedUserKey(), KeyType.USER);
            }
            if (activity.isAssociatedWithABranch()) {
                keys.put(activity.getBranchKey(), KeyType.BRANCH);
            }
            if (activity.isAssociatedWithALoanProduct()) {
                keys.put(activity.getLoanProductKey(), KeyType.LOAN_PRODUCT);
            }
            if (activity.isAssociatedWithASavingsProduct()) {
                keys.put(activity.getSavingsProductKey(), KeyType.SAVINGS_PRODUCT);
            }
            if (activity.isAssociatedWithASavingsAccount()) {
                keys.put(activity.getSavingsAccountKey(), KeyType.SAVINGS_ACCOUNT);
            }
            if (activity.isAssociatedWithALoanAccount()) {
                keys.put(activity.getLoanAccountKey(), KeyType.LOAN_ACCOUNT);
            }
            if (activity.isAssociatedWithACentre()) {
                keys.put(activity.getCentreKey(), KeyType.CENTRE);
            }
            // Only null is tested here, unlike the other fields, so an empty assigned-centre key
            // still goes in as CENTRE.
            if (activity.getAssignedCentreKey() != null) {
                keys.put(activity.getAssignedCentreKey(), KeyType.CENTRE);
            }
            if (activity.isAssociatedWithATask()) {
                String taskKey = activity.getTaskKey();
                // One service lookup is made per task-linked activity, so a page with many task
                // activities costs that many calls.
                Task task = getTasksService.getTask(tenantId, taskKey);
                keys.put(taskKey, KeyType.TASK);
                keys.put(task.getAssignedUserKey(), KeyType.USER);
            }
            if (activity.isAssociatedWithGLAccount()) {
                keys.put(activity.getGLAccountKey(), KeyType.GL_ACCOUNT);
            }
            if (activity.isAssociatedWithGLAccountsClosure()) {
                keys.put(activity.getGlAccountsClosureKey(), KeyType.GL_ACCOUNTS_CLOSURE);
            }
        }
        // An empty activity list gives an empty map.
        return keys;
    }
}
