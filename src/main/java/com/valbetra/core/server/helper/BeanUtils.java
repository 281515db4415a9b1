package com.valbetra.core.server.helper;

import com.valbetra.core.shared.collections.filter.CollectionsFilter;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains utility methods for working with beans using java reflection
 */
public final class BeanUtils {

    private final static String valbetraNamespace = "com.valbetra";

    private static final Logger LOGGER = LoggerFactory.getLogger(BeanUtils.class);

    /**
     * Recursively searches the current object and its children for the provided field and assigns it
     * a value.
     * 
     * @param object object where setValue
     * @param fieldName name of the field which value we are setting
     * @param value value for the field
     * @return the object
     */
    public static Object setFieldByNameRecursive(Object object, String fieldName, Object value) {
        return setFieldByNameRecursive(object, fieldName, value, null);
    }

    /**
     * Recursively searches the current object and its children for the provided field and assigns it
     * a value.
     * 
     * @param object object where setValue
     * @param fieldName name of the field which value we are setting
     * @param value value for the field
     * @param skipedClasses classes to be skipped
     * @return the object
     */
    public static Object setFieldByNameRecursive(Object object, String fieldName, Object value,
            List<Class<?>> skipedClasses) {
        return setFieldByNameRecursive(object, fieldName, value, skipedClasses,
                Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
    }

    private static Object setFieldByNameRecursive(Object object, String fieldName, Object value,
            List<Class<?>> skipedClasses, Set<Object> visited) {
        if (object == null) {
            return null;
        }
        if (!visited.add(object)) {
            return object;
        }

        // The root's own field is set only if its class is not skipped, but its children are still
        // walked either way.
        if (shouldSetFieldValue(object, skipedClasses)) {
            setValueByFieldName(object, fieldName, value);
        }

        // Only fields whose declared type is a com.valbetra non-enum class, or a collection of one,
        // are walked. A field declared as Object is never walked, whatever it holds.
        for (Field innerField : getComplexTypeFields(object)) {
            Object innerObject = getFieldValue(object, innerField);

            if (innerObject instanceof Collection<?>) {
                for (Object collectionObject : (Collection<?>) innerObject) {
                    // A skipped element is neither set nor descended into, so its whole subtree is
                    // left untouched.
                    if (shouldSetFieldValue(collectionObject, skipedClasses)) {
                        setFieldByNameRecursive(collectionObject, fieldName, value, skipedClasses, visited);
                    }
                }
            } else {
                if (shouldSetFieldValue(innerObject, skipedClasses)) {
                    setFieldByNameRecursive(innerObject, fieldName, value, skipedClasses, visited);
                }
            }

        }

        // Returns the same instance it was given, changed in place.
        return object;
    }

    /**
     * Sets the value of the declared field whose name matches the given name, ignoring case
     * 
     * @param object the object holding the field
     * @param fieldName the name of the field to set
     * @param value the value to set
     */
    public static void setValueByFieldName(Object object, final String fieldName, Object value) {
        // Only fields declared on the runtime class itself are searched, not inherited ones. The
        // name match ignores case, so "userKey" finds a field named "USERKEY".
        List<Field> objectFields = Arrays.asList(object.getClass().getDeclaredFields());

        Field fieldToUpdate = CollectionsFilter.find(objectFields, new CollectionsFilter.Predicate<Field>() {
            @Override
            public boolean evaluate(Field field) {
                return field.getName().equalsIgnoreCase(fieldName);
            }

        });
        // setFieldValue does nothing when the field is null.
        setFieldValue(object, fieldToUpdate, value);
    }

    /**
     * Retrieve the value of the declared field with the provided name, ignoring case
     * 
     * @param object
     *        the object to retreive the field from
     * @param fieldName
     *        the name of the field to retreive
     * @return the value of the field
     */
    public static Object getValueByFieldName(Object object, final String fieldName) {
        List<Field> objectFields = Arrays.asList(object.getClass().getDeclaredFields());

        Field field = CollectionsFilter.find(objectFields, new CollectionsFilter.Predicate<Field>() {
            @Override
            public boolean evaluate(Field field) {
                return field.getName().equalsIgnoreCase(fieldName);
            }

        });
        return getFieldValue(object, field);
    }

    /**
     * setAccessible lets private fields be written. Reflection errors are logged and not thrown,
     * so a failed write leaves the value unchanged.
     */
    public static void setFieldValue(Object object, Field field, Object value) {
        if (field != null) {
            try {
                field.setAccessible(true);
                field.set(object, value);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                LOGGER.error(ExceptionUtils.getStackTrace(e));
            }
        }
    }

    /**
     * Returns null for a null field, a failed read, or a field that holds null, and callers cannot
     * tell these apart.
     */
    public static Object getFieldValue(Object object, Field field) {
        Object value = null;
        if (field != null) {
            try {
                field.setAccessible(true);
                value = field.get(object);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                LOGGER.error(ExceptionUtils.getStackTrace(e));
            }
        }

        return value;
    }

    private static List<Field> getComplexTypeFields(Object object) {
        List<Field> objectFields = Arrays.asList(object.getClass().getDeclaredFields());

        List<Field> complexInnerFields = CollectionsFilter.filter(objectFields,
                new CollectionsFilter.Predicate<Field>() {
            @Override
            public boolean evaluate(Field field) {
                return isComplexType(field) || isCollectionOfComplexTypes(field);
            }

        });
        return complexInnerFields;
    }

    private static boolean isComplexType(Field field) {
        // getPackage can be null, for example for array types, so it is checked before its name is
        // read.
        return field.getType().getPackage() != null && !field.getType().isEnum()
                && field.getType().getPackage().getName().startsWith(valbetraNamespace);
    }

    private static boolean isCollectionOfComplexTypes(Field field) {
        // Raw collections have no ParameterizedType and are not walked. The first type argument is
        // cast to Class, so it must be a concrete class, as in List<Client>.
        if (Collection.class.isAssignableFrom(field.getType())
                && ParameterizedType.class.isAssignableFrom(field.getGenericType().getClass())) {
            ParameterizedType parametrizedType = (ParameterizedType) field.getGenericType();
            Class<?> clazz = (Class<?>) parametrizedType.getActualTypeArguments()[0];
            if (clazz.getName().startsWith(valbetraNamespace) && !clazz.isEnum()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determine if the set field method should be invoked
     * 
     * @param object
     *        - object on which the method should be invoked
     * @param skipedClasses
     *        - classes to be skipped
     * @return true if the set method should be invoked if not false
     */
    private static boolean shouldSetFieldValue(Object object, List<Class<?>> skipedClasses) {
        // Matching is by exact class, so subclasses of a skipped class are still processed. A null
        // list skips nothing.
        return object != null && (skipedClasses == null || !skipedClasses.contains(object.getClass()));
    }
}
