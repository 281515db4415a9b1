/*
 * Stores a loan product's security settings as a JDO entity: whether guarantors, collateral and
 * investor funds are enabled, the required guaranty and investor-fund amounts, the funder
 * commission allocation type, and the allowed interest commission ranges for the organization and
 * for funders. Each persisted setting is tagged with CaptureChanges or CaptureActivity so that
 * edits are logged to the activity feed. The three ActivityAuditableEntity methods identify these
 * settings there by the generated key and a fixed target type. The two default-commission helpers
 * read through the range objects and return null when no range is attached.
 */
package com.valbetra.accounts.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureActivity;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.GenericTransactionTarget;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Detachable, so instances can be used outside the persistence manager that loaded them, such as
 * when serialized through the Serializable interface.
 */
@PersistenceCapable(detachable = "true", table = "PRODUCTSECURITYSETTINGS")
public class ProductSecuritySettings implements Serializable, ActivityAuditableEntity {

    /**
     * Fixed serialization id; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 3252007405553418214L;

    /**
     * Primary key is a 32-character hex UUID that the persistence layer assigns on persist. There
     * is no setter, so it stays null on a new, unsaved instance.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * whether the guarantors section is active or not
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ALLOW_GUARANTOR_SECURITIES)
    private boolean isGuarantorsEnabled = false;

    /**
     * whether the collateral section is active or not
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ALLOW_COLLATERAL_SECURITIES)
    private boolean isCollateralEnabled = false;

    /**
     * whether investor funds can be used
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.IS_INVESTOR_FUNDS_ENABLED)
    private boolean isInvestorFundsEnabled = false;

    /**
     * the required percentage of guaranties
     */
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.REQUIRED_SECURITIES_PERCENTAGE)
    private BigDecimal requiredGuaranties = null;

    /**
     * the required investor funds
     */
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.REQUIRED_INVESTOR_FUNDS)
    private BigDecimal requiredInvestorFunds = null;

    /**
     * Has no initializer, so it stays null until a type is set; changes are logged under the
     * funder allocation type field name.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.FUNDER_INTEREST_COMMISSION_ALLOCATION_TYPE)
    private FunderInterestCommissionAllocationType funderInterestCommissionAllocationType;

    /**
     * A reference to the organization interest commission values allowed by this product
     */
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @ForeignKey(
            name = "FK_PROD_ORGANIZATIONINTERESTCOMMISION_KEY",
            deleteAction = ForeignKeyAction.RESTRICT,
            table = "DECIMALINTERVALCONSTRAINTS",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32, name = "ORGANIZATIONINTERESTCOMMISSIONKEY")
    @CaptureActivity(field = FieldChangeName.ORGANIZATION_INTEREST_COMMISSION, logFieldsValuesOnCreate = true,
            logFieldsValuesOnDelete = true)
    private DecimalIntervalConstraints organizationInterestCommission;

    /**
     * A reference to the funder interest commission values allowed by this product
     */
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @ForeignKey(
            name = "FK_PROD_FUNDERINTERESTCOMMISSION_KEY",
            deleteAction = ForeignKeyAction.RESTRICT,
            table = "DECIMALINTERVALCONSTRAINTS",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32, name = "FUNDERINTERESTCOMMISSIONKEY")
    @CaptureActivity(field = FieldChangeName.FUNDER_INTEREST_COMMISSION, logFieldsValuesOnCreate = true,
            logFieldsValuesOnDelete = true)
    private DecimalIntervalConstraints funderInterestCommission;

    /**
     * Whether the investors' funds should be locked at approval
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.LOCK_FUNDS_AT_APPROVAL)
    private Boolean lockFundsAtApproval;

    /**
     * Returns null until the entity has been persisted and its key generated.
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    @Override
    public String getEntityKey() {
        // Delegates to getEncodedKey so that feed entries and storage share one identifier, which
        // is also null before the first save.
        return getEncodedKey();
    }

    @Override
    public String getEntityName() {
        // These settings have no display name, so feed entries can identify them only by key and
        // entity type.
        return null;
    }

    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        // Always the loan product security settings target type, whatever the field values are.
        return GenericTransactionTarget.TargetType.LOAN_PRODUCT_SECURITY_SETTINGS;
    }

    /**
     * No-argument constructor used to create instances; all three flags start false, and the
     * amounts, allocation type, ranges and lock flag start null.
     */
    public ProductSecuritySettings() {}

    public boolean isGuarantorsEnabled() {
        return isGuarantorsEnabled;
    }

    public void setIsGuarantorsEnabled(boolean isGuarantorsEnabled) {
        this.isGuarantorsEnabled = isGuarantorsEnabled;
    }

    public boolean isCollateralEnabled() {
        return isCollateralEnabled;
    }

    public void setIsCollateralEnabled(boolean isCollateralEnabled) {
        this.isCollateralEnabled = isCollateralEnabled;
    }

    public boolean isInvestorFundsEnabled() {
        return isInvestorFundsEnabled;
    }

    public void setIsInvestorFundsEnabled(boolean isInvestorFundsEnabled) {
        this.isInvestorFundsEnabled = isInvestorFundsEnabled;
    }

    public BigDecimal getRequiredGuaranties() {
        return requiredGuaranties;
    }

    /**
     * The column keeps up to 50 digits with 20 after the decimal point, so the stored value can
     * have no more fractional precision than that.
     */
    public void setRequiredGuaranties(BigDecimal requiredGuaranties) {
        this.requiredGuaranties = requiredGuaranties;
    }

    public BigDecimal getRequiredInvestorFunds() {
        return requiredInvestorFunds;
    }

    public void setRequiredInvestorFunds(BigDecimal requiredInvestorFunds) {
        this.requiredInvestorFunds = requiredInvestorFunds;
    }

    public FunderInterestCommissionAllocationType getFunderInterestCommissionAllocationType() {
        return funderInterestCommissionAllocationType;
    }

    public void setFunderInterestCommissionAllocationType(
            FunderInterestCommissionAllocationType funderInterestCommissionAllocationType) {
        this.funderInterestCommissionAllocationType = funderInterestCommissionAllocationType;
    }

    public DecimalIntervalConstraints getOrganizationInterestCommission() {
        return organizationInterestCommission;
    }

    public void setOrganizationInterestCommission(
            DecimalIntervalConstraints organizationInterestCommission) {
        // This reference is declared dependent, so the range object is deleted together with these
        // settings, while the foreign key restricts deleting the range row on its own.
        this.organizationInterestCommission = organizationInterestCommission;
    }

    public DecimalIntervalConstraints getFunderInterestCommission() {
        return funderInterestCommission;
    }

    public void setFunderInterestCommission(DecimalIntervalConstraints funderInterestCommission) {
        this.funderInterestCommission = funderInterestCommission;
    }

    /**
     * Returns the default from the organization range, or null when no range is attached. A null
     * result can therefore also come from a range whose own default is null.
     */
    public BigDecimal getDefaultOrganizationInterestCommission() {
        if (organizationInterestCommission != null) {
            return organizationInterestCommission.getDefaultValue();
        }
        return null;
    }

    /**
     * Checks only that a range object is present; its bounds and default are not examined.
     */
    public boolean hasOrganizationInterestCommissionConstraints() {
        return organizationInterestCommission != null;
    }

    /**
     * Uses the same lookup as the organization helper, but on the funder range: null when that
     * range is absent.
     */
    public BigDecimal getDefaultFunderInterestCommission() {
        if (funderInterestCommission != null) {
            return funderInterestCommission.getDefaultValue();
        }
        return null;
    }

    /**
     * whether the investor funds are locked at approval
     *
     * @return Boolean value
     */
    public Boolean isLockFundsAtApproval() {
        // Boxed Boolean, so unlike the three primitive flags this returns null when the value was
        // never set. Assigning it straight to a boolean would then throw NullPointerException.
        return lockFundsAtApproval;
    }

    /**
     * sets whether the investor funds are locked at approval
     *
     * @param lockFundsAtApproval
     */
    public void setLockFundsAtApproval(Boolean lockFundsAtApproval) {
        // Accepts null, which leaves the setting unset rather than false.
        this.lockFundsAtApproval = lockFundsAtApproval;
    }
}
