package com.valbetra.tasks.server.service;

import com.google.inject.Inject;
import com.valbetra.tasks.shared.model.Task;

import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;

/**
 * Reads tasks by their keys through JDO.
 */
public class GetTasksServiceImpl implements GetTasksService {

    private final PersistenceManagerFactory persistenceManagerFactory;

    @Inject
    public GetTasksServiceImpl(PersistenceManagerFactory persistenceManagerFactory) {
        this.persistenceManagerFactory = persistenceManagerFactory;
    }

    /**
     * The persistence settings name one database, which holds the tasks of the tenant the server runs
     * for, so the tenant id selects nothing here. The task is returned detached, with its (not stored)
     * assigned user key filled in from its assigned user. A task that is not stored throws
     * JDOObjectNotFoundException.
     */
    @Override
    public Task getTask(String tenantId, String taskKey) {
        PersistenceManager pm = persistenceManagerFactory.getPersistenceManager();
        try {
            Task task = pm.detachCopy(pm.getObjectById(Task.class, taskKey));
            task.setAssignedUserKey(task.getAssignedUser().getEncodedKey());
            return task;
        } finally {
            pm.close();
        }
    }
}
