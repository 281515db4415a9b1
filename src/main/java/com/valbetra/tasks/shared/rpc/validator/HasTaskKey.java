package com.valbetra.tasks.shared.rpc.validator;

/**
 * An object that refers to a task by its encoded key.
 */
public interface HasTaskKey {

    String getTaskKey();
}
