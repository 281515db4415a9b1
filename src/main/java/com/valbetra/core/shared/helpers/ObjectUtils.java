package com.valbetra.core.shared.helpers;

/**
 * Null-safe helper methods for objects.
 */
public class ObjectUtils {

    /**
     * @return <code>true</code> if both objects are null or they are equal
     */
    public static boolean equals(Object object1, Object object2) {
        return object1 == null ? object2 == null : object1.equals(object2);
    }

    /**
     * @return the hash code of the object, or 0 if it is null
     */
    public static int getHashCode(Object object) {
        return object == null ? 0 : object.hashCode();
    }
}
