package com.valbetra.activityfeed.server.helper;

import com.valbetra.activityfeed.shared.model.FieldChangeName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation to use to get the changes done on the object fields and/or it's methods. The changes are to
 * be captured using the *getChanges* method from the FieldChangeItemUtils
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface CaptureChanges {
    /**
     * Names the change this member is recorded under; its type picks how values are compared.
     * RUNTIME retention is what lets FieldChangeItemUtils read it by reflection.
     */
    FieldChangeName field();

    /**
     * True when the captured value names the change itself (a custom field value, a GL rule: see
     * FieldAuditableEntity#getDynamicFieldNameKey) rather than the field alone.
     */
    boolean dynamicFieldName() default false;
}
