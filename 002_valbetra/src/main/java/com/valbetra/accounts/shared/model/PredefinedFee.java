/*
 * Defines a fee as a persisted JDO record: name, amount, optional percentage, calculation method,
 * trigger, active flag, creation date and apply-date method. The nested AmountCalculationMethod
 * and Trigger enums each tag their constants with the account types they fit, and their static
 * lookups filter values() by an Account.Type so a caller can offer only the options that fit that
 * account. Amounts come in as Money or BigDecimal, but only the BigDecimal is stored, and
 * getAmount wraps it back through Money.from.
 */
package com.valbetra.accounts.shared.model;

import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class PredefinedFee implements Serializable {

    private static final long serialVersionUID = 4619228566187413521L;

    /**
     * FLAT fits loan and savings accounts; both percentage methods fit loans only.
     */
    public enum AmountCalculationMethod {
        FLAT(Account.Type.LOAN, Account.Type.SAVINGS), LOAN_AMOUNT_PERCENTAGE(Account.Type.LOAN), REPAYMENT_PRINCIPAL_AMOUNT_PERCENTAGE(Account.Type.LOAN);

        private ArrayList<Account.Type> types;

        AmountCalculationMethod(Account.Type... types) {
            this.types = new ArrayList<Account.Type>(Arrays.asList(types));
        }

        /**
         * Returns matching constants in declaration order, e.g. SAVINGS gives [FLAT] and LOAN
         * gives all three; a type no constant lists, such as null, gives an empty list.
         */
        public static ArrayList<AmountCalculationMethod> getAmountCalculationMethods(Account.Type type) {
            ArrayList<AmountCalculationMethod> result = new ArrayList<AmountCalculationMethod>();
            for (AmountCalculationMethod amountCalculationMethod : AmountCalculationMethod.values()) {
                if (amountCalculationMethod.types.contains(type)) {
                    result.add(amountCalculationMethod);
                }
            }
            return result;
        }

        public ArrayList<Account.Type> getTypes() {
            return types;
        }
    }

    public enum Trigger {
        /**
         * MANUAL fits both account types, MONTHLY_FEE fits savings only, and the other three fit
         * loans only.
         */
        MANUAL(Account.Type.SAVINGS, Account.Type.LOAN), DISBURSEMENT(Account.Type.LOAN), LATE_REPAYMENT(Account.Type.LOAN), MONTHLY_FEE(Account.Type.SAVINGS), PAYMENT_DUE(Account.Type.LOAN);

        private ArrayList<Account.Type> types;

        Trigger(Account.Type... types) {
            this.types = new ArrayList<Account.Type>(Arrays.asList(types));
        }

        /**
         * Works like getAmountCalculationMethods, e.g. SAVINGS gives [MANUAL, MONTHLY_FEE] and
         * LOAN gives [MANUAL, DISBURSEMENT, LATE_REPAYMENT, PAYMENT_DUE].
         */
        public static ArrayList<Trigger> getTriggers(Account.Type type) {
            ArrayList<Trigger> result = new ArrayList<Trigger>();
            for (Trigger trigger : Trigger.values()) {
                if (trigger.types.contains(type)) {
                    result.add(trigger);
                }
            }
            return result;
        }

        public ArrayList<Account.Type> getTypes() {
            return types;
        }
    }

    public enum ApplyDateMethod {
        MONTHLY_FROM_ACTIVATION, FIRST_OF_EVERY_MONTH
    }

    /**
     * The fee's encoded key.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    private String name;

    /**
     * Null means no amount has been set; it is stored with a scale of 10 decimal places.
     */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal amount = null;

    /**
     * Kept apart from amount; nothing in this class chooses between the two based on
     * amountCalculationMethod.
     */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal percentageAmount = null;

    /**
     * New fees default to a flat, manually triggered, active fee unless a setter changes these.
     */
    @Persistent
    private AmountCalculationMethod amountCalculationMethod = AmountCalculationMethod.FLAT;

    @Persistent
    private Trigger trigger = Trigger.MANUAL;

    @Persistent
    private Boolean active = true;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    /**
     * Has no default, so it stays null until setApplyDateMethod is called.
     */
    @Persistent
    private ApplyDateMethod applyDateMethod;

    /**
     * No-argument constructor for JDO, leaving the field defaults above in place.
     */
    public PredefinedFee() {

    }

    /**
     * Creates a fee with the given name and amount.
     * 
     * @param name the name to give to the created fee
     * @param amount the amount of the created fee
     */
    public PredefinedFee(String name, Money amount) {
        this.name = name;
        // A null Money leaves the stored amount null instead of failing on getAmount().
        if (amount != null) {
            this.amount = amount.getAmount();
        } else {
            this.amount = null;
        }
    }

    /**
     * @return the encoded key
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @return the amount
     */
    public Money getAmount() {
        // Rebuilds a Money from the stored BigDecimal on each call, whichever setter stored it.
        return Money.from(amount);
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(Money amount) {
        // Same null handling as the constructor: a null Money clears the amount.
        if (amount == null) {
            this.amount = null;
        } else {
            this.amount = amount.getAmount();
        }
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(BigDecimal amount) {
        // Stores the BigDecimal as given, with no conversion and no null check.
        this.amount = amount;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param percentageAmount the percentageAmount to set
     */
    public void setPercentageAmount(BigDecimal percentageAmount) {
        this.percentageAmount = percentageAmount;
    }

    /**
     * @return the percentage amount
     */
    public BigDecimal getPercentageAmount() {
        return percentageAmount;
    }

    public void setTrigger(Trigger trigger) {
        this.trigger = trigger;
    }

    public Trigger getTrigger() {
        return trigger;
    }

    public void setAmountCalculationMethod(AmountCalculationMethod amountCalculationMethod) {
        this.amountCalculationMethod = amountCalculationMethod;
    }

    public AmountCalculationMethod getAmountCalculationMethod() {
        return amountCalculationMethod;
    }

    /**
     * Boxed Boolean, so null can be stored and getActive can then return null.
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getActive() {
        return active;
    }

    /**
     * @param creationDate the creationDate to set
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * @return the creationDate
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * @param applyDateMethod the applyDateMethod to set
     */
    public void setApplyDateMethod(ApplyDateMethod applyDateMethod) {
        this.applyDateMethod = applyDateMethod;
    }

    /**
     * @return the applyDateMethod
     */
    public ApplyDateMethod getApplyDateMethod() {
        return applyDateMethod;
    }

}
