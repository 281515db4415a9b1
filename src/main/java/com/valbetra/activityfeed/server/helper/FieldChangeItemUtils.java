package com.valbetra.activityfeed.server.helper;

import com.google.gson.Gson;
import com.valbetra.activityfeed.shared.model.FieldChangeItem;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.activityfeed.shared.model.FieldChangeType;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.model.Permissions;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Utils class for constructing the List of FieldChangeItem for an Activity.
 */
public class FieldChangeItemUtils {
    /**
     * Builds the change list for one object. Annotated methods are added first, then annotated
     * fields; within each group the order is whatever reflection returns. Only members declared on
     * objectClass itself are inspected, not inherited ones. A null object reads as null for every
     * member.
     */
    public static List<FieldChangeItem> getChanges(Class objectClass, Object originalObject, Object changedObject) {
        List<FieldChangeItem> changes = new ArrayList<>();
        addMethodChanges(objectClass, originalObject, changedObject, changes);
        getFieldChanges(objectClass, originalObject, changedObject, changes);
        return changes;
    }

    /**
     * Add to the given list the changes of the annotated fields of the class, comparing the values of the
     * original object against those of the changed object.
     * 
     * @param objectClass class whose declared fields are inspected
     * @param originalObject original object before the updates.
     * @param changedObject object after the updates.
     * @param changes list to which the found changes are added
     */
    private static void getFieldChanges(Class objectClass, Object originalObject, Object changedObject, List<FieldChangeItem> changes) {
        // getDeclaredFields includes private fields. setAccessible lets field.get read them
        // without an IllegalAccessException.
        Field[] fields = objectClass.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Annotation[] declaredAnnotations = field.getDeclaredAnnotations();
            if (declaredAnnotations == null || declaredAnnotations.length == 0) {
                continue;
            }
            for (Annotation annotation : declaredAnnotations) {
                if (annotation instanceof CaptureChanges) {
                    CaptureChanges myAnnotation = (CaptureChanges) annotation;
                    FieldChangeName fieldChangeName = myAnnotation.field();
                    FieldChangeType type = fieldChangeName.getType();
                    FieldChangeItem fieldChange = null;
                    // Any reflection or cast failure for this member is printed and the member
                    // skipped. The remaining members are still compared.
                    try {
                        Object originalValue = null;
                        if (originalObject != null) {
                            originalValue = field.get(originalObject);
                        }
                        Object newValue = null;
                        if (changedObject != null) {
                            newValue = field.get(changedObject);
                        }
                        fieldChange = getFieldChangeItem(fieldChangeName, type, originalValue, newValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (fieldChange != null) {
                        changes.add(fieldChange);
                    }
                }
            }
        }
    }

    /**
     * Add to the given list the changes of the annotated methods of the class, comparing the values
     * returned for the original object against those returned for the changed object.
     * 
     * @param objectClass class whose declared methods are inspected
     * @param originalObject original object before the updates.
     * @param changedObject object after the updates.
     * @param changes list to which the found changes are added
     */
    private static void addMethodChanges(Class objectClass, Object originalObject, Object changedObject, List<FieldChangeItem> changes) {
        Method[] declaredMethods = objectClass.getDeclaredMethods();
        for (Method method : declaredMethods) {
            // Annotated methods are invoked with no arguments. One that needs parameters throws,
            // is caught below and is skipped.
            Annotation[] declaredAnnotations = method.getDeclaredAnnotations();
            if (declaredAnnotations == null || declaredAnnotations.length == 0) {
                continue;
            }
            for (Annotation annotation : declaredAnnotations) {
                if (annotation instanceof CaptureChanges) {
                    CaptureChanges myAnnotation = (CaptureChanges) annotation;
                    FieldChangeName field = myAnnotation.field();
                    FieldChangeType type = field.getType();
                    FieldChangeItem fieldChange = null;
                    try {
                        Object originalValue = null;
                        if (originalObject != null) {
                            originalValue = method.invoke(originalObject);
                        }
                        Object newValue = null;
                        if (changedObject != null) {
                            newValue = method.invoke(changedObject);
                        }
                        fieldChange = getFieldChangeItem(field, type, originalValue, newValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (fieldChange != null) {
                        changes.add(fieldChange);
                    }
                }
            }
        }
    }

    /**
     * Create the *FieldChangeItem* object from the input data
     * 
     * @param field the changed field
     * @param type *FieldChangeType* value
     * @param originalValue original value of the field
     * @param newValue the new value to be changed
     * @return The constructed *fieldChangeItem* out of the given parameters or null if the values don't
     *         differ
     */
    private static FieldChangeItem getFieldChangeItem(FieldChangeName field, FieldChangeType type, Object originalValue,
            Object newValue) {
        // change is true only when both values are present. Only then does the final check compare
        // trimmed, case-insensitive text on both sides.
        boolean change = false;
        if (originalValue == null && newValue == null) {
            return null;
        } else if (originalValue != null && newValue != null) {
            change = true;
        }
        // Created up front; it is discarded whenever a null is returned below.
        FieldChangeItem fieldChange = new FieldChangeItem(field);
        String newStringValue = null;
        String oldStringValue = null;
        switch (type) {
            case ENUM:
                oldStringValue = originalValue == null ? null : originalValue.toString();
                newStringValue = newValue == null ? null : newValue.toString();
                break;

            // Dates are compared as epoch milliseconds, e.g. a date 1500 ms after the epoch
            // becomes "1500". A difference of a single millisecond counts as a change.
            case DATE:
                oldStringValue = originalValue == null ? null : Long.toString(((Date) originalValue).getTime());
                newStringValue = newValue == null ? null : Long.toString(((Date) newValue).getTime());
                break;

            case DECIMAL:
                BigDecimal originalBDValue = (BigDecimal) originalValue;
                BigDecimal newlBDValue = (BigDecimal) newValue;
                // Any zero is replaced by BigDecimal.ZERO so that every zero prints as "0",
                // whatever its scale.
                if (BigDecimalUtils.isZero(originalBDValue)) {
                    originalBDValue = BigDecimal.ZERO;
                }
                if (BigDecimalUtils.isZero(newlBDValue)) {
                    newlBDValue = BigDecimal.ZERO;
                }
                // stripTrailingZeros makes scale irrelevant: 1.50 and 1.5 both give "1.5", so they
                // are not a change.
                oldStringValue = originalValue == null ? null
                        : originalBDValue.stripTrailingZeros().toPlainString();
                newStringValue = newValue == null ? null : newlBDValue.stripTrailingZeros().toPlainString();
                break;

            case INTEGER:
                oldStringValue = originalValue == null ? null : ((Integer) originalValue).toString();
                newStringValue = newValue == null ? null : ((Integer) newValue).toString();
                break;

            case BOOLEAN:
                oldStringValue = originalValue == null ? null : ((Boolean) originalValue).toString();
                newStringValue = newValue == null ? null : ((Boolean) newValue).toString();
                break;

            // Here the new value must be non-null; a null original counts as empty. The result records
            // only the difference: original holds removed entries, new holds added ones, each as a
            // JSON array. [A, B] to [B, C] gives ["A"] and ["C"].
            case LIST_ENUM:
                List<Enum<?>> originalEnumsList;
                List<Enum<?>> newEnumsList;
                // Permissions is not a List, so its enum collection is copied into lists first.
                if (field == FieldChangeName.PERMISSIONS) {
                    originalEnumsList = originalValue == null ? new ArrayList<Enum<?>>()
                            : new ArrayList<Enum<?>>(((Permissions) originalValue).getPermissions());
                    newEnumsList = new ArrayList<Enum<?>>(((Permissions) newValue).getPermissions());
                } else {
                    originalEnumsList = originalValue == null ? new ArrayList<Enum<?>>()
                            : (List<Enum<?>>) originalValue;
                    newEnumsList = (List<Enum<?>>) newValue;
                }
                List<Enum<?>> addedEnumsList = new ArrayList<Enum<?>>();
                List<Enum<?>> removedEnumsList = new ArrayList<Enum<?>>();
                for (Enum<?> enumValue : originalEnumsList) {
                    if (!newEnumsList.contains(enumValue)) {
                        removedEnumsList.add(enumValue);
                    }
                }
                for (Enum<?> enumValue : newEnumsList) {
                    if (!originalEnumsList.contains(enumValue)) {
                        addedEnumsList.add(enumValue);
                    }
                }
                Gson gson = new Gson();
                oldStringValue = removedEnumsList.isEmpty() ? null : gson.toJson(removedEnumsList);
                newStringValue = addedEnumsList.isEmpty() ? null : gson.toJson(addedEnumsList);
                // No entry added or removed, e.g. a reorder or a duplicate, means nothing is
                // recorded.
                if (oldStringValue == null && newStringValue == null) {
                    return null;
                }
                // With only additions or only removals, one side is null. Clearing change keeps
                // the final check from trimming that null side.
                if (oldStringValue == null || newStringValue == null) {
                    change = false;
                }
                break;

            // A null original list means every new entry counts as added. The new list must be
            // non-null. contains makes both scans proportional to the product of the list sizes.
            case LIST_INTEGER:
                List<Integer> originalIntegerList = (List<Integer>) originalValue;
                List<Integer> newIntegerList = (List<Integer>) newValue;
                List<Integer> addedIntegerList = new ArrayList<Integer>();
                List<Integer> removedIntegerList = new ArrayList<Integer>();

                if (originalIntegerList != null) {
                    for (Integer intValue : originalIntegerList) {
                        if (!newIntegerList.contains(intValue)) {
                            removedIntegerList.add(intValue);
                        }
                    }
                }
                for (Integer intValue : newIntegerList) {
                    if (originalIntegerList == null || !originalIntegerList.contains(intValue)) {
                        addedIntegerList.add(intValue);
                    }
                }

                Gson integerGson = new Gson();
                oldStringValue = removedIntegerList.isEmpty() ? null : integerGson.toJson(removedIntegerList);
                newStringValue = addedIntegerList.isEmpty() ? null : integerGson.toJson(addedIntegerList);
                if (oldStringValue == null && newStringValue == null) {
                    return null;
                }
                if (oldStringValue == null || newStringValue == null) {
                    change = false;
                }
                break;
            // Any value that is not a String fails the cast. The callers catch that and skip the
            // member.
            default: // Is String
                oldStringValue = originalValue == null ? null : (String) originalValue;
                newStringValue = newValue == null ? null : (String) newValue;

        }
        // Two rules apply here. When both sides are present, a difference only in letter case or
        // surrounding whitespace is not a change: " Abc" against "abc" returns null. A blank new
        // value replacing a null one is not a change either.
        if ((change && oldStringValue.trim().equalsIgnoreCase(newStringValue.trim()))
                || (oldStringValue == null && newStringValue.trim().isEmpty())) {
            return null;
        }
        fieldChange.setNewValue(newStringValue);
        fieldChange.setOriginalValue(oldStringValue);
        return fieldChange;
    }
}
