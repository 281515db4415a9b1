package com.valbetra.accountsecurity.shared.rpc.validator;

/**
 * An object that refers to a loan account and a savings account by their encoded keys.
 */
public interface HasLoanAndSavingsAccountKeys {

    String getLoanAccountKey();

    String getSavingsAccountKey();
}
