package com.valbetra.core.shared.collections.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds and filters the elements of a list with the nested Predicate; it has no state of its own.
 */
public class CollectionsFilter {

    /**
     * A simple generic filter predicate.
     * 
     * @param <T> the type of the object to be evaluated
     */
    public interface Predicate<T> {
        /**
         * @return whether the given argument applies or not
         */
        boolean evaluate(T arg);
    }

    /**
     * @return the first element for which the predicate applies, or null if there is none
     */
    public static <T> T find(List<T> list, Predicate<T> predicate) {
        for (T element : list) {
            if (predicate.evaluate(element)) {
                return element;
            }
        }
        return null;
    }

    /**
     * @return a new list with the elements for which the predicate applies, in their order
     */
    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        List<T> result = new ArrayList<T>();
        for (T element : list) {
            if (predicate.evaluate(element)) {
                result.add(element);
            }
        }
        return result;
    }

}
