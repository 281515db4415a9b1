package com.valbetra.tasks.shared.model;

/**
 * The status of a task: open until it is completed.
 */
public enum TaskStatus {
    OPEN,
    COMPLETED
}
