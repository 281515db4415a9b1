package com.valbetra.admin.shared.rpc.validator;

/**
 * Interface for Entities or Request Objects that have user relation
 * This interface is used for validation that user belongs to branch
 */
public interface HasUserKey {

    /**
     * Key of the related user; validation uses it to check that the user belongs to the branch.
     */
    String getUserKey();
}
