package com.valbetra.core.server.helper;

import com.valbetra.core.shared.model.FieldName;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives a class field the name by which it is known outside its class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ValbetraClassField {

    FieldName fieldName();
}
