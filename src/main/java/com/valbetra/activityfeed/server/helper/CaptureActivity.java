package com.valbetra.activityfeed.server.helper;

import com.valbetra.activityfeed.shared.model.FieldChangeName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member holding a nested auditable entity (or a list of them) whose own captured changes are
 * recorded in the activity of the owning entity, under the given field name.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CaptureActivity {

    /**
     * Names the change the nested entity's changes are recorded under.
     */
    FieldChangeName field();

    /**
     * When true, the field values of a nested entity that is added are recorded too, not only its creation.
     */
    boolean logFieldsValuesOnCreate() default false;

    /**
     * When true, the field values of a nested entity that is removed are recorded too, not only its deletion.
     */
    boolean logFieldsValuesOnDelete() default false;
}
