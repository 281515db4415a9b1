package com.valbetra.core.server.persistence;

import com.valbetra.core.shared.model.BuiltInCustomFieldId;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a built-in field of an entity that can be customized like a custom field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Customizable {

    /** The id of the built-in field. */
    BuiltInCustomFieldId fieldId();

    /** The maximum length of the field's value; 0 when it has none. */
    int maxLength() default 0;
}
