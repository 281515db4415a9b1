/*
 * Stores two activities for a fresh user and checks that the helper maps every key they refer to
 * onto its key type. StoredEntities supplies the stored task, client, loan account, product,
 * branch, centre and user, and its injector builds the helper. The expected map also holds the key
 * of the stored user, which neither activity names, so it can only come from the task.
 */
package com.valbetra.activityfeed.server.helper;

import static org.junit.Assert.assertEquals;

import com.valbetra.activityfeed.shared.model.Activity;
import com.valbetra.activityfeed.shared.model.ActivityType;
import com.valbetra.core.server.StoredEntities;
import com.valbetra.core.shared.helper.KeyType;
import com.valbetra.core.shared.model.User;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jdo.PersistenceManager;

import org.junit.Test;

/**
 * The keys of stored activities, with the task's assignee read through the bound GetTasksService.
 */
public class ActivityFeedHelperTest {

    @Test
    @SuppressWarnings("unchecked")
    public void keysOfStoredActivitiesIncludeTheTaskAssignee() throws Exception {
        // store() writes the shared entities and returns the holder, so its fields carry encoded
        // keys before the activities refer to them.
        StoredEntities stored = new StoredEntities().store();
        PersistenceManager pm = StoredEntities.pmf().getPersistenceManager();
        try {
            // A new user stored here is named by these two activities only, so the query by user
            // key below finds just them.
            String actingUserKey = pm.makePersistent(new User()).getEncodedKey();
            Activity taskActivity = new Activity(actingUserKey, ActivityType.TASK_CREATED, new Date());
            taskActivity.setTaskKey(stored.task.getEncodedKey());
            taskActivity.setClientKey(stored.client.getEncodedKey());
            Activity loanActivity = new Activity(actingUserKey, ActivityType.LOAN_ACCOUNT_CREATED, new Date());
            loanActivity.setLoanAccountKey(stored.loanAccount.getEncodedKey());
            loanActivity.setLoanProductKey(stored.loanProduct.getEncodedKey());
            loanActivity.setBranchKey(stored.branch.getEncodedKey());
            loanActivity.setAssignedCentreKey(stored.centre.getEncodedKey());
            // Both activities are written in one transaction and committed before the query reads
            // them.
            pm.currentTransaction().begin();
            pm.makePersistent(taskActivity);
            pm.makePersistent(loanActivity);
            pm.currentTransaction().commit();

            List<Activity> activities =
                    (List<Activity>) pm.newQuery(Activity.class, "userKey == :key").execute(actingUserKey);
            // GetTasksServiceImpl ignores the tenant id, so any value works here.
            Map<String, KeyType> keys = StoredEntities.INJECTOR.getInstance(ActivityFeedHelper.class)
                    .getActivityKeysMap("tenant", activities);

            // The map holds one entry per distinct key: the acting user appears once although both
            // activities name it.
            Map<String, KeyType> expected = new HashMap<>();
            expected.put(actingUserKey, KeyType.USER);
            expected.put(stored.task.getEncodedKey(), KeyType.TASK);
            // Neither activity names this user; its key comes from the task's assigned user.
            expected.put(stored.user.getEncodedKey(), KeyType.USER);
            expected.put(stored.client.getEncodedKey(), KeyType.CLIENT);
            expected.put(stored.loanAccount.getEncodedKey(), KeyType.LOAN_ACCOUNT);
            expected.put(stored.loanProduct.getEncodedKey(), KeyType.LOAN_PRODUCT);
            expected.put(stored.branch.getEncodedKey(), KeyType.BRANCH);
            expected.put(stored.centre.getEncodedKey(), KeyType.CENTRE);
            assertEquals(expected, keys);
        } finally {
            // Rolls back only when the commit was not reached, then closes the manager in every
            // case.
            if (pm.currentTransaction().isActive()) {
                pm.currentTransaction().rollback();
            }
            pm.close();
        }
    }
}
