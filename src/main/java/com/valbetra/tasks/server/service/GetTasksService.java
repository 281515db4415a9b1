package com.valbetra.tasks.server.service;

import com.valbetra.tasks.shared.model.Task;

/**
 * Reads the tasks of a tenant.
 */
public interface GetTasksService {

    /**
     * @param tenantId the id of the tenant
     * @param taskKey the encoded key of the task
     * @return the task with the given key
     */
    Task getTask(String tenantId, String taskKey);
}
