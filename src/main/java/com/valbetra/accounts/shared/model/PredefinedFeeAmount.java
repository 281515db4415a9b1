package com.valbetra.accounts.shared.model;

import com.valbetra.amortization.shared.model.AmortizationProfile;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.Money;
import com.valbetra.loans.shared.model.AmountWithTaxes;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.FetchGroups;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * One fee charge, with its tax and amortization entries. amount and taxAmount start at zero,
 * unlike the nullable default amount on PredefinedFee.
 */
@PersistenceCapable(detachable = "true")
@FetchGroups({
    // The complete fetch group names the fee, which the default fetch group also loads.
    @FetchGroup(name = PredefinedFeeAmount.COMPLETE_FETCH_GROUP, members = {@Persistent(name = "fee")})})
public class PredefinedFeeAmount implements Serializable, HasAmountAmortized, HasEncodedKey {

    // Changing this value makes earlier serialized instances unreadable.
    private static final long serialVersionUID = 5331758470725611116L;

    /** Fetch group used for retrieving all that is necessary for reporting */
    public static final String COMPLETE_FETCH_GROUP = "complete";

    /**
     * Key.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Amount.
     */
	@Persistent
	@Column(length = 50, scale = 10)
	private BigDecimal amount = BigDecimal.ZERO;

    /**
     * Taxes attached to this fee amount.
     */
	@Persistent
	@Column(length = 50, scale = 10)
	private BigDecimal taxAmount = BigDecimal.ZERO;

    /**
     * Fee.
     */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "false")
    private PredefinedFee fee;

    /** The amortizedAmounts. */
    @Persistent(defaultFetchGroup = "false")
    @Element(dependent = "true")
    private List<AmortizationAmount> amortizedAmounts = new ArrayList<AmortizationAmount>();

    /**
     * The current transactionId for which the amount was generated
     */
	@Persistent
	private Long transactionId;

    /**
     * Default constructor.
     */
    public PredefinedFeeAmount() {
        super();
    }

    /** Copy constructor with no PK. */
    public PredefinedFeeAmount(PredefinedFeeAmount originalPredefinedFeeAmount) {
        // Copies amount, tax and the fee reference only; both objects then share the same
        // PredefinedFee. The copy gets no key, no transactionId and an empty amortization list. A
        // null original throws NullPointerException.
        this(originalPredefinedFeeAmount.getAmount(), originalPredefinedFeeAmount.getTaxAmount(),
                originalPredefinedFeeAmount.getFee());
    }

    /** The constructor. With zero taxes!! */
    public PredefinedFeeAmount(Money amount, PredefinedFee fee) {
        // The tax is set to zero, not left null.
        this(amount, Money.zero(), fee);
    }

    /** The constructor. */
    public PredefinedFeeAmount(Money amount, Money taxAmount, PredefinedFee fee) {
        // Uses the setters so both amounts are stored through Money.toBigDecimal.
        setAmount(amount);
        setTaxAmount(taxAmount);
        this.fee = fee;
    }

    /** The constructor. */
    public PredefinedFeeAmount(AmountWithTaxes amountWithTaxes, PredefinedFee fee) {
        // amountWithTaxes must not be null; its taxes on the amount become taxAmount.
        this(amountWithTaxes.getAmount(), amountWithTaxes.getTaxesOnAmount(), fee);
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
    void setEncodedKey(String encodedKey) {
        // Package-private, so only classes in this package can assign the key.
        this.encodedKey = encodedKey;
    }

    /**
     * Getter for initial amount.
     * 
     * @return initial amount
     */
    public Money getAmount() {
		return Money.from(amount);
    }

    /**
     * Setter for amount.
     * 
     * @param amount to set
     */
    public void setAmount(Money amount) {
		this.amount = Money.toBigDecimal(amount);
    }

    /**
     * @return the fee
     */
    public PredefinedFee getFee() {
        return fee;
    }

    /**
     * @param fee the fee to set
     */
    public void setFee(PredefinedFee fee) {
        this.fee = fee;
    }

    /**
     * Getter for tax amount.
     * 
     * @return tax amount
     */
    public Money getTaxAmount() {
		return Money.from(taxAmount);
    }

    /**
     * Setter for tax amount.
     * 
     * @param taxAmount to set.
     */
    public void setTaxAmount(Money taxAmount) {
		this.taxAmount = Money.toBigDecimal(taxAmount);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Money getInitialAmount() {
        return getAmount();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Money getInitialTaxesAmount() {
        return getTaxAmount();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<AmortizationAmount> getAmortizedAmounts() {
        return amortizedAmounts;
    }

    /**
     * @param amortizedAmounts the amortized amounts to set
     */
    public void setAmortizedAmounts(List<AmortizationAmount> amortizedAmounts) {
        this.amortizedAmounts = amortizedAmounts;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addAmortizedAmount(AmortizationAmount amortizationAmount) {
        // Appends to whatever list is currently held, including one given to setAmortizedAmounts.
        return amortizedAmounts.add(amortizationAmount);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AmortizationProfile getAmortizationProfile() {
        // Requires fee to be set; a fee amount without a fee throws NullPointerException here.
        return fee.getAmortizationProfile();
    }

    /**
     * the current transaction for which this amount was generated
     */
    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * The id of the current transaction
     */
    public Long getTransactionId() {
        return transactionId;
    }

    @Override
    public void addAllAmortizedAmounts(List<AmortizationAmount> amortizationAmounts) {
        // Appends all entries in the given order to the held list.
        amortizedAmounts.addAll(amortizationAmounts);
    }
}
