package com.valbetra.core.shared.helper;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Helper methods for collections.
 */
public class CollectionUtils {

    /**
     * @return <code>true</code> if the collection is null or has no elements
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * @return <code>true</code> if the collection has at least one element
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * @return the given set, or an empty set if it is null, so that it can be iterated directly
     */
    public static <T> Set<T> emptyIfNull(Set<T> set) {
        return set == null ? Collections.<T> emptySet() : set;
    }
}
