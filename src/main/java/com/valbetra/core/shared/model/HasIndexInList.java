package com.valbetra.core.shared.model;

/**
 * An entity kept at a position in an ordered list.
 */
public interface HasIndexInList {

    Integer getIndexInList();

    void setIndexInList(Integer indexInList);
}
