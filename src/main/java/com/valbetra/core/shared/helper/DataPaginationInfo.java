package com.valbetra.core.shared.helper;

import java.io.Serializable;

/**
 * Which page of a list is fetched: the offset of its first item and the number of items, or all
 * items.
 */
public class DataPaginationInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int offset;

    private int numObjectsToRetrieve;

    private boolean retrieveAllItems;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getNumObjectsToRetrieve() {
        return numObjectsToRetrieve;
    }

    public void setNumObjectToRetrieve(int numObjectsToRetrieve) {
        this.numObjectsToRetrieve = numObjectsToRetrieve;
    }

    public boolean isRetrieveAllItems() {
        return retrieveAllItems;
    }

    public void setRetrieveAllItems(boolean retrieveAllItems) {
        this.retrieveAllItems = retrieveAllItems;
    }
}
