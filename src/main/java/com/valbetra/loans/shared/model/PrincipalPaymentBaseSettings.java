/*
 * Provides the principal payment settings shared by subclasses as an abstract JDO entity: the
 * payment method, a ceiling, a floor, and two flags for counting interest and fees in the floor
 * amount. NEW_TABLE inheritance gives these fields their own table, separate from each subclass's
 * fields. Ceiling and floor are stored as BigDecimal. Each has a Money setter that funnels through
 * BigDecimalUtils.getAmount into its BigDecimal setter, and a getter that rebuilds Money with
 * Money.from. Fields marked CaptureChanges are tracked for the activity feed, and the
 * ActivityAuditableEntity methods identify the record by its key and a fixed target type.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.PrincipalPaymentMethod;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Encapsulates the principal payment settings shared by its subclasses. This entity should only
 * contain settings fields.
 */
@PersistenceCapable(detachable = "true")
@Inheritance(strategy = InheritanceStrategy.NEW_TABLE)
public abstract class PrincipalPaymentBaseSettings implements Serializable, ActivityAuditableEntity {

    private static final long serialVersionUID = -2849168866848000798L;

    /**
     * Used as the field initialiser below, so a newly constructed instance starts with interest
     * excluded from the floor amount until the setter changes it.
     */
    public static final boolean DEFAULT_INCLUDE_INTEREST_IN_FLOOR_AMOUNT = false;

    /**
     * Likewise the initial value of includeFeesInFloorAmount, so fees start out excluded.
     */
    public static final boolean DEFAULT_INCLUDE_FEES_IN_FLOOR_AMOUNT = false;

    /**
     * Opaque identifier for the new entity.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The method used to calculate the principal payment.
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.PRINCIPAL_PAYMENT_METHOD)
    private PrincipalPaymentMethod principalPaymentMethod;

    /**
     * The ceiling amount
     */
    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.PRINCIPAL_PAYMENT_CEILING_VALUE)
    private BigDecimal principalCeilingValue;

    /**
     * The floor amount
     */
    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.PRINCIPAL_PAYMENT_FLOOR_VALUE)
    private BigDecimal principalFloorValue;

    /**
     * A primitive boolean, so unlike the BigDecimal settings it can never be null and always holds
     * either the default or an explicitly set value.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.INCLUDE_INTEREST_IN_FLOOR_AMOUNT)
    private boolean includeInterestInFloorAmount = DEFAULT_INCLUDE_INTEREST_IN_FLOOR_AMOUNT;

    @Persistent
    @CaptureChanges(field = FieldChangeName.INCLUDE_FEES_IN_FLOOR_AMOUNT)
    private boolean includeFeesInFloorAmount = DEFAULT_INCLUDE_FEES_IN_FLOOR_AMOUNT;

    /**
     * @return the encodedKey
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @return the principalCalculationMethod
     */
    public PrincipalPaymentMethod getPrincipalPaymentMethod() {
        return principalPaymentMethod;
    }

    /**
     * @param principalCalculationMethod the principalCalculationMethod to set
     */
    public void setPrincipalPaymentMethod(PrincipalPaymentMethod principalCalculationMethod) {
        this.principalPaymentMethod = principalCalculationMethod;
    }

    /**
     * @return the principalCeilingValue
     */
    public Money getPrincipalCeilingValue() {
        return Money.from(principalCeilingValue);
    }

    /**
     * @param principalCeilingValue the principalCeilingValue to set
     */
    public void setPrincipalCeilingValue(Money principalCeilingValue) {

        // Converting here and delegating keeps a single write path for the stored BigDecimal,
        // whichever overload the caller uses.
        setPrincipalCeilingValue(BigDecimalUtils.getAmount(principalCeilingValue));
    }

    /**
     * @param principalCeilingValue the principalCeilingValue to set
     */
    public void setPrincipalCeilingValue(BigDecimal principalCeilingValue) {
        this.principalCeilingValue = principalCeilingValue;
    }

    /**
     * @return the principalFloorValue
     */
    public Money getPrincipalFloorValue() {
        return Money.from(principalFloorValue);
    }

    /**
     * @param principalFloorValue the principalFloorValue to set
     */
    public void setPrincipalFloorValue(Money principalFloorValue) {

        // Same pattern as the ceiling: the Money value is reduced to its BigDecimal amount before
        // it is stored.
        setPrincipalFloorValue(BigDecimalUtils.getAmount(principalFloorValue));
    }

    /**
     * @param principalFloorValue the principalFloorValue to set
     */
    public void setPrincipalFloorValue(BigDecimal principalFloorValue) {
        this.principalFloorValue = principalFloorValue;
    }

    @Override
    public String getEntityKey() {
        // Audit entries are keyed by the same JDO-generated identifier that serves as the primary
        // key.
        return getEncodedKey();
    }

    /**
     * Returning null tells the auditing contract that this entity carries no display name.
     */
    @Override
    public String getEntityName() {
        // this entity has no name
        return null;
    }

    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        // Every subclass reports this same target type unless it overrides the method, so their
        // audit entries are grouped together.
        return GenericTransactionTarget.TargetType.PRINCIPAL_PAYMENT_SETTINGS;
    }

    /**
     * Include the repayment's interest part
     */
    public boolean isIncludeInterestInFloorAmount() {
        // Reads the flag that decides whether a repayment's interest part counts toward the floor
        // amount; it is false by default.
        return includeInterestInFloorAmount;
    }

    public void setIncludeInterestInFloorAmount(boolean includeInterestInFloorAmount) {
        this.includeInterestInFloorAmount = includeInterestInFloorAmount;
    }

    /**
     * Include the repayment's fee's part
     */
    public boolean isIncludeFeesInFloorAmount() {
        return includeFeesInFloorAmount;
    }

    public void setIncludeFeesInFloorAmount(boolean includeFeesInFloorAmount) {
        this.includeFeesInFloorAmount = includeFeesInFloorAmount;
    }
}
