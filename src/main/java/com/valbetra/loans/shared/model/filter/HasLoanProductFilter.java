/*
 * Declares the accessors a filter criteria object needs to carry a loan product: its key, the
 * selection type applied to it, and the name of the field the product is matched on.
 */
package com.valbetra.loans.shared.model.filter;

import com.valbetra.core.shared.model.SelectionType;

/**
 * Interface for filter criterias that need a loan product
 *
 */
public interface HasLoanProductFilter {

    public void setLoanProductKey( String loanProductKey );
    public String getLoanProductKey();

    public void setLoanProductSelectionType(SelectionType selectionType);
    public SelectionType getLoanProductSelectionType();

    public String getLoanProductFieldName();
    public void setLoanProductFieldName( String loanProductFieldName );

}
