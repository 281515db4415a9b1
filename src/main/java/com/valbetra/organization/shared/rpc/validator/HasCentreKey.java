package com.valbetra.organization.shared.rpc.validator;

/**
 * Interface for Entities or Request Objects that have centre relation
 * This interface is used for validation that branch belongs to centre
 */
public interface HasCentreKey {

    /**
     * Key of the related centre; validation uses it to check that the branch belongs to the
     * centre.
     */
    String getCentreKey();
}
