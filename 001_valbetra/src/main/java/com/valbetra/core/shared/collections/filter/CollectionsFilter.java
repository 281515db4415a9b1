package com.valbetra.core.shared.collections.filter;

/**
 * Holds only the nested Predicate interface and has no state of its own.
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

}
