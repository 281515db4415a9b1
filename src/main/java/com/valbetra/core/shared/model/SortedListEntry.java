package com.valbetra.core.shared.model;

/**
 * An entry of an ordered list held by a parent entity, which can be marked to be deleted.
 */
public interface SortedListEntry {

    String getEncodedKey();

    String getParentKey();

    void setParentKey(String parentKey);

    Integer getIndexInList();

    void setIndexInList(Integer indexInList);

    Boolean isToBeDeleted();

    void setToBeDeleted(Boolean toBeDeleted);
}
