/*
 * Links a predefined fee to an optional custom amount, so the pair can be stored and audited as
 * one entity. The fee is only referenced: saving this entity doesn't persist or update the fee.
 * The amount is held as a BigDecimal, and getMoneyAmount and setMoneyAmount convert to and from
 * Money, passing null through. The audit name and the fee key are read through the fee, so both
 * need it set.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.Extensions;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Custom predefined fee to be used for persistence and to allow auditing
 */
@PersistenceCapable(detachable = "true", cacheable = "true")
public class CustomPredefinedFee implements Serializable, ActivityAuditableEntity, HasPredefinedFeeEncodedKey {

    private static final long serialVersionUID = -7259962602546184415L;

    public static final String PREDEFINEDFEE = "fee";
    /**
     * Built from the field name as "fee.encodedKey", so it must be changed if the fee field is
     * renamed.
     */
    public static final String PREDEFINEDFEEKEY = PREDEFINEDFEE + ".encodedKey";

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType="VARCHAR", length=32)
    private String encodedKey;

    /**
     * The fee must already be stored, because saving this entity neither persists nor updates it.
     * With dependent false, deleting this row leaves the fee in place.
     */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "false")
    @Column(name = "PREDEFINEDFEEKEY")
    @Extensions({@Extension(vendorName = "datanucleus", key = "cascade-persist", value = "false"), @Extension(vendorName = "datanucleus", key = "cascade-update", value = "false")})
    private PredefinedFee fee;

    /**
     * Null means no custom amount was given.
     */
    @Persistent
    @Column(length=50, scale=10)
    @CaptureChanges(field = FieldChangeName.AMOUNT)
    private BigDecimal amount = null;

    public CustomPredefinedFee() {
    }

    /**
     * Leaves amount null.
     */
    public CustomPredefinedFee(PredefinedFee predefinedFee) {
        setFee(predefinedFee);
    }

    /**
     * Goes through setMoneyAmount, so a null Money gives a null amount.
     */
    public CustomPredefinedFee(PredefinedFee fee, Money amount) {
        this.fee = fee;
        setMoneyAmount(amount);
    }

    public PredefinedFee getFee() {
        return fee;
    }

    public void setFee(PredefinedFee fee) {
        this.fee = fee;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Maps a missing amount to null instead of wrapping it in a Money.
     */
    public Money getMoneyAmount() {
        if (amount != null) {
            return Money.from(amount);
        } else {
            return null;
        }
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * A null Money clears the stored amount instead of failing.
     */
    public void setMoneyAmount(Money amount) {
        if(amount != null) {
            this.amount = amount.getAmount();
        } else {
            this.amount = null;
        }
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    @Override
    public String getEntityKey() {
        return encodedKey;
    }

    @Override
    public String getEntityName() {
        // Takes the name from the linked fee, so the fee must be set.
        return fee.getName();
    }

    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        return GenericTransactionTarget.TargetType.CUSTOM_PREDEFINED_FEE;
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.loans.shared.model.HasPredefinedFeeEncodedKey#getPredefinedFeeEncodedKey()
     */
    @Override
    public String getPredefinedFeeEncodedKey() {
        // Reads the key through getFee, so it needs a fee.
        return getFee().getEncodedKey();
    }

}
