package com.valbetra.core.shared.model;

/**
 * An entity whose position in a list can be changed.
 */
public interface CanBeRearranged {

    String getName();

    /**
     * @return true for the entities built into the system rather than defined by users
     */
    boolean isBuiltIn();

    Integer getIndexInList();

    void setIndexInList(Integer indexInList);
}
