package com.valbetra.core.shared.data;

import com.valbetra.core.shared.helper.DataPaginationInfo;

import java.io.Serializable;

/**
 * Class that includes the list fetching information such sorting, pagination, etc.
 */
public class ListFetchingInfo implements Serializable {

    private static final long serialVersionUID = 8663213070574237299L;

    /** the column that the sorting will be performed on */
    private DataField sortedColumn;

    /** the order for sorting */
    private SortingOrder sortingOrder;

    /** the pagination params */
    private DataPaginationInfo dataPagination;

    /** loads the total values or not */
    private boolean loadTotalValues;

    /**
     * Constructor.
     */
    public ListFetchingInfo() {
        // Defaults: no sorting, offset 0, and -1 to retrieve all items.
        this(null, null, 0, -1);
    }

    /**
     * Constructor.
     */
    public ListFetchingInfo(DataPaginationInfo dataPagination) {
        // Leaves sorting null and loadTotalValues false. With a null argument, the offset and
        // count accessors throw NullPointerException.
        this.dataPagination = dataPagination;
    }

    /**
     * Constructor.
     */
    public ListFetchingInfo(DataField sortedColumn, SortingOrder sortingOrder, int offset,
            int numObjectToRetrieve) {
        this.sortedColumn = sortedColumn;
        this.sortingOrder = sortingOrder;
        this.loadTotalValues = false;

        // init the data pagination info
        this.dataPagination = new DataPaginationInfo();
        setNumObjectsToRetrieve(numObjectToRetrieve);
        setOffset(offset);
    }

    /**
     * @param sortedColumn the sortedColumn to set
     */
    public void setSortedColumn(DataField sortedColumn) {
        this.sortedColumn = sortedColumn;
    }

    /**
     * @return the sortedColumn
     */
    public DataField getSortedColumn() {
        return sortedColumn;
    }

    /**
     * @param sortingOrder the sortingOrder to set
     */
    public void setSortingOrder(SortingOrder sortingOrder) {
        this.sortingOrder = sortingOrder;
    }

    /**
     * @return the sortingOrder
     */
    public SortingOrder getSortingOrder() {
        return sortingOrder;
    }

    /**
     * @param offset the offset to set
     */
    public void setOffset(int offset) {
        this.dataPagination.setOffset(offset);
    }

    /**
     * @return the offset
     */
    public int getOffset() {
        return this.dataPagination.getOffset();
    }

    /**
     * @param numObjectToRetrieve the numObjectToRetrieve to set
     */
    public void setNumObjectsToRetrieve(int numObjectToRetrieve) {

        // A negative count is stored as given. Only negatives turn on retrieve-all; 0 requests
        // zero items, not all.
        this.dataPagination.setNumObjectToRetrieve(numObjectToRetrieve);

        // in case we request less than 0 items we retrieve all items
        if (numObjectToRetrieve < 0) {
            this.dataPagination.setRetrieveAllItems(true);
        } else {
            this.dataPagination.setRetrieveAllItems(false);
        }
    }

    /**
     * @return the numObjectToRetrieve
     */
    public int getNumObjectsToRetrieve() {
        return dataPagination.getNumObjectsToRetrieve();
    }

    /**
     * @param loadTotalValues the loadTotalValues to set
     */
    public void setLoadTotalValues(boolean loadTotalValues) {
        this.loadTotalValues = loadTotalValues;
    }

    /**
     * @return the loadTotalValues
     */
    public boolean isLoadTotalValues() {
        return loadTotalValues;
    }

    /**
     * @param dataPagination the dataPagination to set
     */
    public void setDataPagination(DataPaginationInfo dataPagination) {
        // Replacing the object bypasses the retrieve-all flag that setNumObjectsToRetrieve
        // derives.
        this.dataPagination = dataPagination;
    }

    /**
     * @return the dataPagination
     */
    public DataPaginationInfo getDataPagination() {
        return dataPagination;
    }

}
