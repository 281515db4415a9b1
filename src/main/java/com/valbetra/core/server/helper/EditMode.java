package com.valbetra.core.server.helper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tells when a field may be edited.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EditMode {

    /**
     * When a field may be edited.
     */
    enum IsEditable {
        NEVER
    }

    IsEditable isEditable();
}
