/*
 * Describes what each loan or savings account exposes: id, name, notes, holder and holder type,
 * branch and user keys, balance, currency, product, and main and sub state. The only setters are
 * the two that store the holder key as either a client key or a group key.
 */
package com.valbetra.accounts.shared.model;

import com.valbetra.core.shared.model.Money;

import java.util.Date;

public interface Account {
    /**
     * The base kind that PredefinedFee's calculation methods and triggers are matched against.
     */
    enum Type {LOAN, SAVINGS}

    AccountHolderType getAccountHolderType();

    String getAccountHolderKey();

    AccountHolder getAccountHolder();

    String getId();

    String getNotes();

    String getName();

    Date getCreationDate();

    Money getBalance();

    String getAssignedBranchKey();

    String getAssignedUserKey();

    String getEncodedKey();

    String getProductTypeKey();

    Type getBaseType();

    boolean isActive();

    boolean isClosed();

    AccountState getAccountState();

    AccountState getAccountSubState();

    void setClientAccountHolderKey(String clientKey);

    void setGroupAccountHolderKey(String groupKey);

    boolean isDormant();

    ProductType getProductType();

    String getCurrencyCode();
}
