package com.valbetra.loans.shared.model;

import java.util.List;

/**
 * A product and whom it is offered to: individuals, pure or hybrid groups, and all branches or a
 * list of them.
 *
 * @param <T> the product-to-branch association
 */
public interface HasProductAssociation<T> {

    Boolean isForIndividuals();

    void setForIndividuals(Boolean forIndividuals);

    Boolean isForPureGroups();

    void setForPureGroups(Boolean forPureGroups);

    Boolean isForHybridGroups();

    void setForHybridGroups(Boolean forHybridGroups);

    Boolean isForAllBranches();

    void setForAllBranches(Boolean forAllBranches);

    List<T> getAvailableBranches();

    void setAvailableBranches(List<T> availableBranches);
}
