/*
 * Models a security held against an account, either a guarantor or an asset, stored in the shared
 * BaseSecurity table and told apart by the DISCRIMINATOR value GUARANTY. It reports itself to the
 * activity feed through three values: its encoded key as the entity key, a display name, and a
 * target type derived from its security type.
 */
package com.valbetra.accountsecurity.shared.model;

import com.google.common.collect.Lists;
import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.core.shared.model.GenericTransactionTarget;

import java.util.List;

import javax.jdo.annotations.Discriminator;
import javax.jdo.annotations.DiscriminatorStrategy;
import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;

/**
 * Represents a Guaranty kept by an account instance
 */
@PersistenceCapable(detachable = "true")
@Discriminator(strategy = DiscriminatorStrategy.VALUE_MAP, column = "DISCRIMINATOR", value = "GUARANTY")
@Inheritance(strategy = InheritanceStrategy.SUPERCLASS_TABLE)
public class Guaranty extends BaseSecurity implements ActivityAuditableEntity {

    /**
     * Guaranty type
     */
    public static enum SecurityType {
        GUARANTOR,
        ASSET,
        /**
         * INVESTOR is also a constant here, but getEntityType in this class has no case for it.
         */
        INVESTOR;
    }

    /**
     * Accounts states considered eligible for Guarantors
     */
    public static final List<AccountState> AVAILABLE_GUARANTOR_ACCOUNT_STATES = Lists.newArrayList(AccountState.ACTIVE, AccountState.ACTIVE_IN_ARREARS, AccountState.LOCKED,
            AccountState.MATURED);

    private static final long serialVersionUID = -3724279574452535358L;

    public Guaranty() {
    }

    /**
     * Create an empty entity with a given type
     */
    public Guaranty(SecurityType type) {
        super(type);
    }

    /**
     * Constructor that copies the fields of the given Guaranty.
     */
    public Guaranty(Guaranty guaranty) {
        // Copies field by field but not the encoded key, so the copy starts without one; custom
        // field values are passed on exactly as the getter returns them, with no copy made here.
        this.setGuarantorKey(guaranty.getGuarantorKey());
        this.setGuarantorType(guaranty.getGuarantorType());
        this.setSavingsAccountKey(guaranty.getSavingsAccountKey());
        this.setAssetName(guaranty.getAssetName());
        this.setAmount(guaranty.getAmount());
        this.setType(guaranty.getType());
        this.setCustomFieldValues(guaranty.getCustomFieldValues());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEntityKey() {
        return this.getEncodedKey();
    }

    @Override
    public String getEntityName() {
        // Falls back to the asset name when no guarantor key is set; for example, an ASSET
        // security whose guarantorKey is null is named by its asset name.
        return getGuarantorKey() != null ? getGuarantorKey() : getAssetName();
    }

    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        // Only GUARANTOR and ASSET map to a target type, and INVESTOR reaches the default and
        // throws; a null type makes the enum switch throw a NullPointerException before any case
        // is tried.
        switch (getType()) {
            case GUARANTOR:
                return GenericTransactionTarget.TargetType.GUARANTOR;
            case ASSET:
                return GenericTransactionTarget.TargetType.ASSET;
            default:
                throw new RuntimeException("Can't determine the target type of the guaranty for target type: type");
        }
    }
}
