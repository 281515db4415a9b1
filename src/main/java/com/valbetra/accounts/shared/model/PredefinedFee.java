package com.valbetra.accounts.shared.model;

import com.valbetra.accounting.shared.model.GLAccountingRule;
import com.valbetra.accounting.shared.model.GLFinancialResource;
import com.valbetra.activityfeed.server.helper.CaptureActivity;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.amortization.shared.model.AmortizationProfile;
import com.valbetra.core.shared.model.FieldUsage;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.Money;
import com.valbetra.loans.shared.model.HasPredefinedFeeEncodedKey;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent, detachable fee definition whose changes are recorded through the activity feed. A
 * new instance starts as a FLAT, MANUAL, REQUIRED and active fee with no amortization profile.
 * amount and percentageAmount start as null, which means no default value rather than zero.
 */
@PersistenceCapable(detachable = "true")
public class PredefinedFee implements Serializable, ActivityAuditableEntity, FieldAuditableEntity, HasEncodedKey,
                                     HasPredefinedFeeEncodedKey {

    /**
     * Changing this value makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 4619228566187413521L;

    /**
     * Key.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Name displayed by UI.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.NAME)
    private String name;

    /**
     * Default amount.
     */
    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.AMOUNT)
    private BigDecimal amount = null;

    /**
     * Default amount percentage.
     */
    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.PERCENTAGE_AMOUNT)
    private BigDecimal percentageAmount = null;

    /**
     * Does it apply on flat amount (X units in currency) or on Loan Amount(X%) or Repayment
     * Principal Amount percentage (X%).
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.AMOUNT_CALCULATION_METHOD)
    private AmountCalculationMethod amountCalculationMethod = AmountCalculationMethod.FLAT;

    /**
     * Event that triggers fee.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.TRIGGER)
    private Trigger trigger = Trigger.MANUAL;

    /**
     * If it's applied on disbursement or application, it won't necessary be used in the loan. Can
     * be Required or Optional.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.FEE_APPLICATION)
    private FeeApplicationOnDisbursementType feeApplication = FeeApplicationOnDisbursementType.REQUIRED;

    /** <code>true</code> if fee is active, <code>false</code> if it has been discontinued. */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ACTIVATED)
    private Boolean active = true;

    /**
     * Creation date of the fee.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    /** The Enumeration ApplyDateMethod. */
    public enum ApplyDateMethod {

        /** Value MONTHLY_FROM_ACTIVATION. */
        MONTHLY_FROM_ACTIVATION,
        /** Value FIRST_OF_EVERY_MONTH. */
        FIRST_OF_EVERY_MONTH,
    }

    /**
     * The apply date method.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.APPLY_DATE_METHOD)
    private ApplyDateMethod applyDateMethod;

    /**
     * Holds information regarding the methodology of allocating fees to repayments.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.AMORTIZATION_PROFILE)
    private AmortizationProfile amortizationProfile = AmortizationProfile.NONE;

    /**
     * Holds information regarding the option of the user in case of rescheduling or refinancing. If
     * this field holds value "end amortization on the original account", the fee is not amortized
     * any more on the original account, it is capitalised on the balance of the original account;
     * thus it can amortize on the refinanced account. If the user choose the "amortize on the
     * rescheduled/refinanced account" the fee should still amortize on the rescheduled/refinance
     * account.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.FEE_AMORTIZATION_UPON_RESCHEDULE_OPTION)
    private FeeAmortizationUponRescheduleOption feeAmortizationUponRescheduleOption =
            FeeAmortizationUponRescheduleOption.END_AMORTIZATION_ON_THE_ORIGINAL_ACCOUNT;

    /** 
     * The amortization interval settings. The amortization interval settings of a pre defined fee characterize
     * how the amortization of a loan account's fees is done within a certain period for this fee.
     */
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @Column(jdbcType = "VARCHAR", name = "AMORTIZATIONINTERVALSETTINGSKEY", length = 32)
    @ForeignKey(name = "PREDEFINEDFEE_PERIODINTERVALSETTINGS_AMORTINTSETTINGSSKEY", columns = {@Column(name = "ENCODEDKEY")},
        table = "PERIODINTERVALSETTINGS", deleteAction = ForeignKeyAction.RESTRICT)
    @CaptureActivity(field = FieldChangeName.AMORTIZATION_INTERVAL_SETTINGS, logFieldsValuesOnCreate = true, logFieldsValuesOnDelete = true)
    private PeriodIntervalSettings amortizationIntervalSettings;

    /**
     * Product rules whose generated GL transactions should be marked as Fee transactions
     */
    @NotPersistent
    @CaptureChanges(field = FieldChangeName.FEE_PRODUCT_RULES, dynamicFieldName = true)
    private List<GLAccountingRule> feeProductRules = new ArrayList<GLAccountingRule>();

    /**
     * Default constructor.
     */
    public PredefinedFee() {
        super();
    }

    /**
     * Create a predefined fee object.
     * 
     * @param name the fee recipe name
     * @param amount the default amount, may be null
     */
    public PredefinedFee(String name, Money amount) {
        // A null Money leaves amount null rather than zero, so callers can tell a missing default
        // amount from one set to zero.
        this.name = name;
        if (amount != null) {
            this.amount = amount.getAmount();
        } else {
            this.amount = null;
        }
    }

    /**
     * Getter for key.
     * 
     * @return key
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * Setter for key.
     * 
     * @param encodedKey to set
     */
    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    /**
     * Getter for initial amount.
     * 
     * @return initial amount
     */
    public Money getAmount() {
        // amount may be null here, from the constructor, setAmount(null) or a stored row without a
        // value.
        return Money.from(amount);
    }

    /**
     * Setter for amount.
     * 
     * @param amount to set
     */
    public void setAmount(Money amount) {
        // A null argument clears the default amount; it is not turned into zero.
        if (amount == null) {
            this.amount = null;
        } else {
            this.amount = amount.getAmount();
        }
    }

    /**
     * Wrapper for the JDO persistence layer.
     */
    public void setAmount(BigDecimal amount) {
        // Stores the value as given, with no conversion through Money.
        this.amount = amount;
    }

    /**
     * Getter for name.
     * 
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Setter for name.
     * 
     * @param name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setter for the percentage amount.
     * 
     * @param percentageAmount to set
     */
    public void setPercentageAmount(BigDecimal percentageAmount) {
        this.percentageAmount = percentageAmount;
    }

    /**
     * Getter for the percentage amount.
     * 
     * @return percentage amount
     */
    public BigDecimal getPercentageAmount() {
        return percentageAmount;
    }

    /**
     * Setter for fee recipe trigger.
     * 
     * @param trigger to set.
     */
    public void setTrigger(Trigger trigger) {
        this.trigger = trigger;
    }

    /**
     * Getter for fee recipe trigger.
     * 
     * @return trigger.
     */
    public Trigger getTrigger() {
        return trigger;
    }

    /**
     * Getter for fee disbursement application type.
     * 
     * @return fee disbursement application of payment terms.
     */
    public FeeApplicationOnDisbursementType getFeeApplication() {
        return feeApplication;
    }

    /**
     * Setter for fee application type.
     * 
     * @param feeApplication fee application.
     */
    public void setFeeApplication(FeeApplicationOnDisbursementType feeApplication) {
        this.feeApplication = feeApplication;
    }

    /**
     * Setter for amountCalculationMethod.
     * 
     * @param amountCalculationMethod the amountCalculationMethod to set
     */
    public void setAmountCalculationMethod(AmountCalculationMethod amountCalculationMethod) {
        this.amountCalculationMethod = amountCalculationMethod;
    }

    /**
     * Getter for amountCalculationMethod.
     * 
     * @return the amountCalculationMethod
     */
    public AmountCalculationMethod getAmountCalculationMethod() {
        return amountCalculationMethod;
    }

    /**
     * Setter for the active flag.
     * 
     * @param active a <code>Boolean</code> object
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Getter for the active flag.
     * 
     * @return a <code>Boolean</code> object
     */
    public Boolean getActive() {
        return this.active;
    }

    /**
     * Setter for creation date.
     * 
     * @param creationDate to set
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Getter for creation date.
     * 
     * @return creation date
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Sets the apply date method.
     * 
     * @param applyDateMethod the applyDateMethod to set
     */
    public void setApplyDateMethod(ApplyDateMethod applyDateMethod) {
        this.applyDateMethod = applyDateMethod;
    }

    /**
     * Gets the apply date method.
     * 
     * @return the applyDateMethod
     */
    public ApplyDateMethod getApplyDateMethod() {
        return applyDateMethod;
    }

    /**
     * @return the gl product rules which should generate Fee GL transactions
     */
    public List<GLAccountingRule> getGlProductRules() {
        // Returns the internal list itself, so changes made by the caller change this fee. The
        // list is not persistent and is empty on a fresh instance.
        return feeProductRules;
    }

    /**
     * @param finResource GL financial resource to look for.
     * @return the GL product rule which should have generated Fee GL transaction if one exists; if
     *         not it will return null
     */
    public GLAccountingRule getGLProductRule(GLFinancialResource finResource) {
        // feeProductRules is null only after setGlProductRules(null); that case is treated like an
        // empty list.
        if (feeProductRules == null) {
            return null;
        }
        // The first rule in list order whose resource is the same reference wins. A null
        // finResource matches a rule whose resource is null.
        for (GLAccountingRule rule : feeProductRules) {
            // if we found the financial resource of interest we stop
            if (rule.getFinancialResource() == finResource) {
                return rule;
            }
        }
        return null;
    }

    /**
     * Set the product rules which should be marked as Fee GL transactions
     */
    public void setGlProductRules(List<GLAccountingRule> feeProductRules) {
        // Keeps the reference, so later changes to the caller's list are seen by this fee. Passing
        // null is allowed; getGLProductRule then returns null.
        this.feeProductRules = feeProductRules;
    }

    /**
     * The audit key is the encoded key, so it is null until the fee has been stored.
     */
    @Override
    public String getEntityKey() {
        return getEncodedKey();
    }

    @Override
    public String getEntityName() {
        return name;
    }

    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        return GenericTransactionTarget.TargetType.PREDEFINED_FEE;
    }

    /**
     * This entity has no dynamic field, so both dynamic-field keys are null.
     */
    @Override
    public String getDynamicFieldNameKey() {
        return null;
    }

    @Override
    public String getDynamicFieldKey() {
        return null;
    }

    /**
     * @return <code>true</code> if the fee application is REQUIRED
     */
    public boolean isRequired() {
        // A null feeApplication counts as not required.
        return feeApplication != null && feeApplication == FeeApplicationOnDisbursementType.REQUIRED;
    }

    /**
     * @return <code>true</code> if is disbursement based fee and not monthly disbursement fee
     */
    public boolean isDisbursementFee() {
        // True for DISBURSEMENT, CAPITALIZED_DISBURSEMENT and UPFRONT_DISBURSEMENT, the same set
        // as Trigger.isDisbursement, but false instead of failing when trigger is null.
        // PAYMENT_DUE is not included.
        return trigger == Trigger.DISBURSEMENT || isCapitalizedDisbursementFee() || isPostDisbursementFee();
    }

    /**
     * @return <code>true</code> if the fee is capitalized disbursement based fee
     */
    public boolean isCapitalizedDisbursementFee() {
        return trigger == Trigger.CAPITALIZED_DISBURSEMENT;
    }

    /**
     * @return <code>true</code> if the fee is upfront disbursement based fee
     */
    public boolean isPostDisbursementFee() {
        // UPFRONT_DISBURSEMENT is the only trigger reported as post-disbursement.
        return trigger != null && trigger.isPostDisbursement();
    }

    /**
     * @return <code>true</code> if the fee is late repayment based fee
     */
    public boolean isLateRepaymentFee() {
        return trigger != null && trigger.isLateRepayment();
    }

    /**
     * @return <code>true</code> if the fee is manual fee type
     */
    public boolean isManualFee() {
        // MANUAL is also the default trigger of a new fee.
        return trigger == Trigger.MANUAL;
    }

    /**
     * @return <code>true</code> if the fee is deducted from loan disbursement
     */
    public boolean isDeductedFee() {
        // Only DISBURSEMENT is deducted. Capitalized and upfront disbursement fees return false
        // here even though they are disbursement fees.
        return trigger != null && trigger.isDeducted();
    }

    /**
     * @return <code>true</code> if is monthly fee fee
     */
    public boolean isMonthlyFee() {
        // True only for MONTHLY_FEE, a trigger limited to savings products.
        return trigger != null && trigger.isMonthlyFee();
    }

    /**
     * @return the amortizationProfile
     */
    public AmortizationProfile getAmortizationProfile() {
        return amortizationProfile;
    }

    /**
     * @param amortizationProfile the amortizationProfile to set
     */
    public void setAmortizationProfile(AmortizationProfile amortizationProfile) {
        this.amortizationProfile = amortizationProfile;
    }

    /**
     * @return the feeAmortizationUponRescheduleOption
     */
    public FeeAmortizationUponRescheduleOption getFeeAmortizationUponRescheduleOption() {
        return feeAmortizationUponRescheduleOption;
    }

    /**
     * @param feeAmortizationUponRescheduleOption the feeAmortizationUponRescheduleOption to set
     */
    public void setFeeAmortizationUponRescheduleOption(FeeAmortizationUponRescheduleOption feeAmortizationUponRescheduleOption) {
        this.feeAmortizationUponRescheduleOption = feeAmortizationUponRescheduleOption;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPredefinedFeeEncodedKey() {
        return getEncodedKey();
    }

    /**
     * Gets the amortization interval settings. The amortization interval settings of a pre defined fee characterize
     * how the amortization of a loan account's fees is done within a certain period for this fee.
     *
     * @return the amortization interval settings.
     */
    public PeriodIntervalSettings getAmortizationIntervalSettings() {
        return amortizationIntervalSettings;
    }

    /**
     * Sets the amortization interval settings. The amortization interval settings of a pre defined fee characterize
     * how the amortization of a loan account's fees is done within a certain period for this fee.
     *
     * @param amortizationIntervalSettings the amortization interval settings to set.
     */
    public void setAmortizationIntervalSettings(PeriodIntervalSettings amortizationIntervalSettings) {
        this.amortizationIntervalSettings = amortizationIntervalSettings;
    }

    /**
     * @return true if this pre defined fee has amortization interval settings; false, otherwise.
     */
    public boolean hasAmortizationIntervalSettings() {
        // The settings are dependent on this fee, and the foreign key restricts deleting them
        // while this fee refers to them.
        return amortizationIntervalSettings != null;
    }

    /**
     * @return <code>true</code> if the predefined fee has not null apply date method
     */
    public boolean hasApplyDateMethod() {
        return this.applyDateMethod != null;
    }

    /**
     * @return <code>true</code> if the Trigger is valid for the ProductType and <code>false</code>
     *         otherwise
     */
    public boolean isValidForProductType(ProductType productType) {
        // A fee with no trigger is valid for no product type.
        return trigger != null && trigger.isValidForProductType(productType);
    }

    /**
     * @return the amortization interval frequency if an amortization interval for this fee exists otherwise
     * a null value is returned
     */
    public PeriodIntervalSettings.Frequency getAmortizationFrequency() {
        return amortizationIntervalSettings == null ? null : amortizationIntervalSettings.getFrequency();
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Only encodedKey and creationDate feed the hash. Fees that are equal always share both
        // fields, so this stays consistent with equals. With both fields null the hash is 31 * (31
        // * 1 + 0) + 0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((creationDate == null) ? 0 : creationDate.hashCode());
        result = prime * result + ((encodedKey == null) ? 0 : encodedKey.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Equality covers encodedKey, creationDate, feeApplication, name and trigger. Amounts,
        // percentage, calculation method, active flag and amortization fields are ignored. Two
        // unsaved fees with null key and null date are equal when name, trigger and feeApplication
        // match.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An instance of a subclass is never equal to a PredefinedFee, since the runtime classes
        // must be the same.
        if (getClass() != obj.getClass()) {
            return false;
        }
        PredefinedFee other = (PredefinedFee) obj;
        if (encodedKey == null) {
            if (other.encodedKey != null) {
                return false;
            }
        } else if (!encodedKey.equals(other.encodedKey)) {
            return false;
        }
        if (creationDate == null) {
            if (other.creationDate != null) {
                return false;
            }
        } else if (!creationDate.equals(other.creationDate)) {
            return false;
        }
        // Enum values are compared by reference; null equals only null.
        if (feeApplication != other.feeApplication) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (trigger != other.trigger) {
            return false;
        }
        return true;
    }

    /**
     * Defines the method used in calculating a Fee amount
     *
     */
    public enum AmountCalculationMethod {
        /** Just using the amount that is specified */
        FLAT,
        /** Calculate based on the Loan Amount */
        LOAN_AMOUNT_PERCENTAGE,

        /** Calculate based on the Repayment Principal Amount */
        REPAYMENT_PRINCIPAL_AMOUNT_PERCENTAGE,

        /** Calculate based on number of installments and loan amount */
        LOAN_AMOUNT_PERCENTAGE_NUMBER_OF_INSTALLMENTS,
        /** Calculate based on number of installments and flat amount */
        FLAT_NUMBER_OF_INSTALLMENTS;
    }

    /**
     * Defines the event that triggers a fee recipe to be applied.
     */
    public enum Trigger {
        /** Not applied automatically. Typically applied based on user interaction. */
        MANUAL(ProductType.SAVINGS, ProductType.LOAN),
        /** Applied on disbursement. */
        DISBURSEMENT(ProductType.LOAN),
        /** Applied on disbursement, although the fee is amortized. */
        CAPITALIZED_DISBURSEMENT(ProductType.LOAN),
        /** Upfront on account disbursement */
        UPFRONT_DISBURSEMENT(ProductType.LOAN),
        /** Applied based on late repayment... */
        LATE_REPAYMENT(ProductType.LOAN),
        /** Applied monthly */
        MONTHLY_FEE(ProductType.SAVINGS),

        /**
         * Loan-only and active. It is not counted as a disbursement trigger by isDisbursement or
         * isDisbursementFee.
         */
        PAYMENT_DUE(ProductType.LOAN),

        /**
         * Fee that is neither applied automatically, nor attached to a specific financial action (disbursement,
         * payment due, late repayment)
         */
        ARBITRARY(FieldUsage.UNUSED, ProductType.SAVINGS, ProductType.LOAN);

        /**
         * The product types with which this trigger can be used
         */
        private List<ProductType> types;

        /**
         * If trigger can be used as a fee trigger
         */
        private FieldUsage fieldUsage;

        /**
         * The constructor receiving only the product types; the field usage is ACTIVE.
         */
        Trigger(ProductType... types) {
            // Triggers declared with product types only are ACTIVE. ARBITRARY is the only UNUSED
            // trigger, so isActive is false for it although it is valid for both product types.
            this(FieldUsage.ACTIVE, types);
        }

        /**
         * The constructor for with the field usage which can be either ACTIVE or UNUSED
         * 
         * @param fieldUsage
         */
        Trigger(FieldUsage fieldUsage, ProductType... types) {
            this.fieldUsage = fieldUsage;
            // The list wraps the varargs array in a read-only view, so the product types of a
            // constant cannot be changed after creation.
            this.types = java.util.Collections.unmodifiableList(java.util.Arrays.asList(types));
        }

        /**
         * @return <code>true</code> if the trigger can be assigned for a fee trigger
         */
        public boolean isActive() {
            return fieldUsage == FieldUsage.ACTIVE;
        }

        /**
         * @return <code>true</code> if the fee is trigger based disbursement/upfront-disbursement based fee
         */
        public boolean isDisbursement() {
            // This covers the three disbursement triggers, while isDeducted and isCapitalized each
            // cover only one of them.
            return this == DISBURSEMENT || this == CAPITALIZED_DISBURSEMENT || this == UPFRONT_DISBURSEMENT;
        }

        /**
         * @return <code>true</code> if the fee is trigger based upfront disbursement based fee
         */
        public boolean isPostDisbursement() {
            return this == UPFRONT_DISBURSEMENT;
        }

        /**
         * @return <code>true</code> if the fee is trigger based on payment due
         */
        public boolean isPaymentDue() {
            return this == PAYMENT_DUE;
        }

        /**
         * @return <code>true</code> if the fee is trigger based on late repayment
         */
        public boolean isLateRepayment() {
            return this == LATE_REPAYMENT;
        }

        /**
         * @return <code>true</code> if the fee is disbursement based and deducted from loan
         *         disbursement
         */
        public boolean isDeducted() {
            return this == DISBURSEMENT;
        }

        /**
         * @return <code>true</code> the fee is capitalised disbursement fee
         */
        public boolean isCapitalized() {
            return this == CAPITALIZED_DISBURSEMENT;
        }

        /**
         * @return <code>true</code> if the fee is monthly fee
         */
        public boolean isMonthlyFee() {
            return this == MONTHLY_FEE;
        }

        /**
         * @param productType
         * @return true if the trigger is valid with the given Product Type and false otherwise
         */
        public boolean isValidForProductType(ProductType productType) {
            // None of the declared lists contains null, so a null productType always yields false.
            return types.contains(productType);
        }
    }

    /**
     * Defines the type of the option for fee application which motivates the necessity to apply
     * the fee to loans dressing the fee.
     */
    public enum FeeApplicationOnDisbursementType {
        /** Fee is required to be applied with the selected loan recipe */
        REQUIRED,
        /** Fee is optional to apply with the selected loan recipe */
        OPTIONAL;

        /**
         * @return the list with the loan recipe fee application methods.
         */
        public static ArrayList<FeeApplicationOnDisbursementType> getFeeApplicationMethods() {
            // Builds a new mutable list in declaration order on every call, so callers may change
            // it without affecting other callers.
            ArrayList<FeeApplicationOnDisbursementType> result = new ArrayList<FeeApplicationOnDisbursementType>();
            Collections.addAll(result, values());
            return result;
        }
    }

    /**
     * Defines the type of the options upon rescheduling or refinancing for the fee.
     */
    public enum FeeAmortizationUponRescheduleOption {
        /**
         * End the amortization of the fee on the original/original account (capitalise the amortisation amount
         * on the balance). If this option is selected, the fee can and will be amortised on the rescheduled/refinanced account.
         */
        END_AMORTIZATION_ON_THE_ORIGINAL_ACCOUNT,
        /**
         * The fee amortization needs to continue on the rescheduled/refinanced accounts.
         */
        CONTINUE_AMORTIZATION_ON_THE_RESCHEDULED_REFINANCED_ACCOUNT;

        /**
         * @return the list with all the amortization options upon rescheduling for the fee.
         */
        public static ArrayList<FeeAmortizationUponRescheduleOption> getFeeAmortizationUponRescheduleOptions() {
            // Builds a new mutable list in declaration order on every call, so callers may change
            // it without affecting other callers.
            ArrayList<FeeAmortizationUponRescheduleOption> options = new ArrayList<FeeAmortizationUponRescheduleOption>();
            Collections.addAll(options, values());
            return options;
        }
    }

}
