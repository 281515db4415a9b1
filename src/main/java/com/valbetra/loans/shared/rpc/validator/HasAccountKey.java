package com.valbetra.loans.shared.rpc.validator;

/**
 * Something that names a loan account by its key.
 */
public interface HasAccountKey {
}
