package com.valbetra.core.shared.data;

import java.io.Serializable;
import java.util.List;

/**
 * Parameters for retrieving data items: <br>
 * <br>
 * the fields for which the data has to be retrieved <br>
 * the totals <br>
 * the item type - Loans/Savings...
 * 
 * 
 */
public class DataItemsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The columns for which the data has to be retrieved.
     */
    private List<? extends DataField> columns;

    /** Decides if total have to be retrieved */
    private boolean includeTotals = false;

    /** The type of the item required to retrieve */
    private DataItemType dataItemType;

    /**
     * Flag indicating if it's required or not to count all the total number of items
     * matching the filters.
     */
    private boolean countTotalNumItems = true;

    /**
     * Flag indicating if data items will be generated, default value is <code>true</code>
     */
    private boolean generateDataItems = true;

    /**
     * Default constructor
     */
    DataItemsInfo() {
        // default constructor
    }

    /**
     * Constructor
     * 
     * @param columns
     * @param includeTotals
     * @param dataItemType
     */
    public DataItemsInfo(final List<? extends DataField> columns,
            final boolean includeTotals,
            final DataItemType dataItemType) {

        // The list is stored as a reference, not copied. countTotalNumItems and generateDataItems
        // keep their default of true.
        this.columns = columns;

        this.includeTotals = includeTotals;

        this.dataItemType = dataItemType;
    }

    /**
     * @return the columns
     */
    public List<? extends DataField> getColumns() {
        return this.columns;
    }

    /**
     * @param columns the columns to set
     */
    public void setColumns(final List<? extends DataField> columns) {
        this.columns = columns;
    }

    /**
     * @return the includeTotals
     */
    public boolean isIncludeTotals() {
        // Defaults to false when built with the no-argument constructor.
        return includeTotals;
    }

    /**
     * @param includeTotals the includeTotals to set
     */
    public void setIncludeTotals(final boolean includeTotals) {
        this.includeTotals = includeTotals;
    }

    /**
     * @return the dataItemType
     */
    public DataItemType getDataItemType() {
        return dataItemType;
    }

    /**
     * @param dataItemType the dataItemType to set
     */
    public void setDataItemType(final DataItemType dataItemType) {
        this.dataItemType = dataItemType;
    }

    /**
     * @return flag indicating if the total count of all the items matching the filters has to be
     *         performed
     */
    public boolean isCountTotalNumItems() {
        // Defaults to true, so items matching the filters are counted unless this is turned off.
        return countTotalNumItems;
    }

    /**
     * Setter for {@link #countTotalNumItems}
     * 
     * @param countTotalNumItems flag indicating if the total count of all the items matching the
     *            filters has to be performed
     */
    public void setCountTotalNumItems(final boolean countTotalNumItems) {
        this.countTotalNumItems = countTotalNumItems;
    }

    /**
     * @return the generateDataItems flag
     */
    public boolean isGenerateDataItems() {
        // Defaults to true.
        return generateDataItems;
    }

    /**
     * Sets the {@link #generateDataItems} flag
     *
     * @param generateDataItems
     */
    public void setGenerateDataItems(final boolean generateDataItems) {
        this.generateDataItems = generateDataItems;
    }
}
