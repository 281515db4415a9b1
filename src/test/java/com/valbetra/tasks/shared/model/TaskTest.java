/*
 * Checks a task's status and due flags. A new task is open, its days until due decide whether it
 * is due or overdue, and completing it records a date and clears the due flag. Reopening removes
 * the date and makes it due again.
 */
package com.valbetra.tasks.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

/**
 * A task's lifecycle and due status.
 */
public class TaskTest {

    @Test
    public void taskIsOpenUntilCompletedAndDueByItsDaysLeft() {
        Task task = new Task("call client", "user1");
        assertEquals(TaskStatus.OPEN, task.getStatus());
        // Zero days left makes the task due but not yet overdue; -1 makes it overdue.
        task.setDaysUntilDue(0);
        assertTrue(task.isDue());
        assertFalse(task.isOverdue());
        task.setDaysUntilDue(-1);
        assertTrue(task.isOverdue());

        Date done = new Date(5000L);
        // Completion sets the status and the date passed in, and a completed task is not due even
        // with its days left below zero.
        task.setToCompleted(done);
        assertEquals(TaskStatus.COMPLETED, task.getStatus());
        assertEquals(done, task.getCompletionDate());
        assertFalse(task.isDue());

        // Reopening clears the completion date; the days left are still -1, so the task is due
        // again.
        task.setToOpen();
        assertFalse(task.isCompleted());
        assertNull(task.getCompletionDate());
        assertTrue(task.isDue());
    }
}
