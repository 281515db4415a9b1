package com.valbetra.loans.shared.model;

import com.google.common.collect.Iterables;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.helper.CollectionUtils;
import com.valbetra.core.shared.model.FieldUsage;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.HasAssignedOwners;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;
import com.valbetra.loans.shared.helper.LoanAccountUtils;
import com.valbetra.loans.shared.helper.RepaymentPredicates;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * A repayment item corresponds to an installment in an amortization schedule. All the payments for a
 * {@link LoanAccount} are saved in a list of repayment items, with each item responsible for one installment amount, its date,
 * and how much of the principal and interest will be due.<br>
 * <br>
 * A large number of methods deal with principal / interest / fees / penalties due / paid as money and also their balances, and
 * making the distinction about their paid, due and balance should be easy.
 *
 * @see LoanAccount
 * @see RepaymentAllocationElement
 */
@PersistenceCapable(detachable = "true")
public class Repayment implements Serializable, HasAssignedOwners, ActivityAuditableEntity, HasEncodedKey
{
	/**
	 * Keep this fixed so serialized instances stay readable when the class changes.
	 */
	private static final long serialVersionUID = 6243248202587186682L;

	/**
	 * The encoded key of the object, auto generated, used as primary key
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/*
	 * reference for the parent LoanAccount key
	 */
	@ForeignKey(name = "REPAYMENT_FK2", table = "LOANACCOUNT", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32, allowsNull = "false")
	@Persistent(nullValue = NullValue.EXCEPTION)
	private String parentAccountKey;

	/**
	 * Not persisted. It is filled in only while iterating a schedule and is null otherwise.
	 */
	@NotPersistent
	private Integer index;

	/**
	 * The date until which the payment is due.
	 */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	@CaptureChanges(field = FieldChangeName.DUE_DATE)
	private Date dueDate = null;

	/**
	 * The date when the payment was fully paid, or null if not is fully paid yet
	 */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date repaidDate = null;

	/**
	 * The date when the payment was last paid. When partially paying,
	 * the last paid date is changed, when fully paying, a repaid date is set.
	 * Its value has nothing to do with received date.
	 */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date lastPaidDate = null;

	/**
	 * copyInstallmentInformationFrom does not copy this date.
	 */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date lastPenaltyAppliedDate = null;

	/**
	 * The amount of the principal that is to be repaid.
	 */
	@Column(length = 50, scale = 10)
	@Persistent
	@CaptureChanges(field = FieldChangeName.PRINCIPAL_DUE)
	private BigDecimal principalDue = new BigDecimal(0);

	/**
	 * The amount of the principal paid for this installment
	 */
	@Column(length = 50, scale = 10)
	@Persistent
	private BigDecimal principalPaid = new BigDecimal(0);

	/**
	 * The amount of the interest to be paid.
	 */
	@Column(length = 50, scale = 10)
	@Persistent
	@CaptureChanges(field = FieldChangeName.INTEREST_DUE)
	private BigDecimal interestDue = new BigDecimal(0);

	/**
	 * The amount of the interest to be paid to the organization as commission.
	 */
	@Column(length = 50, scale = 10)
	@Persistent private BigDecimal organizationCommissionDue = new BigDecimal(0);

	/**
	 * The amount of the interest to be paid to the funders.
	 */
	@Column(length = 50, scale = 10)
	@Persistent private BigDecimal fundersInterestDue = new BigDecimal(0);


	/**
	 * The amount of interest repayment paid for this installment
	 */
	@Column(length = 50, scale = 10)
	@Persistent
	private BigDecimal interestPaid = new BigDecimal(0);

	/**
	 * The due fees amount.
	 */
	@Column(length = 50, scale = 10)
	@CaptureChanges(field = FieldChangeName.FEES_DUE)
	@Persistent
	private BigDecimal feesDue = new BigDecimal(0);

	/**
	 * The amount of the fee repayment paid for this installment
	 */
	@Column(length = 50, scale = 10)
	@Persistent
	private BigDecimal feesPaid = new BigDecimal(0);

	/**
	 * The penalty amount that has to be repaid.
	 */
	@Column(length = 50, scale = 10)
	@Persistent
	@CaptureChanges(field = FieldChangeName.PENALTY_DUE)
	private BigDecimal penaltyDue = new BigDecimal(0);

	/**
	 * The amount of the penalty paid for this installment
	 */
	@Column(length = 50, scale = 10)
	@Persistent
	private BigDecimal penaltyPaid = new BigDecimal(0);

	/**
	 * the state of the repayment
	 * 
	 */
	public static enum State
	{
		/**
		 * RESCHEDULED is the only state built with INACTIVE, so getActiveStates leaves it out.
		 * Every other state uses the no-argument constructor and is active.
		 */
		PENDING, LATE, PAID, PARTIALLY_PAID, @Deprecated RESCHEDULED (FieldUsage.INACTIVE),
		GRACE;
		
		private FieldUsage fieldUsage;
		
		private State() {
			fieldUsage = FieldUsage.ACTIVE;
		}
		
		private State(FieldUsage fieldUsage) {
			this.fieldUsage = fieldUsage;
		}

		/**
		 * @return a Set containing the states that prevent the principal value to be edited
		 */
		public static Set<State> getEditableStates() {
			// A new set is built on each call, so callers may change it without affecting
			// isEditable. It holds exactly the states isEditable accepts: PARTIALLY_PAID, LATE and
			// PENDING.
			Set<State> result = new HashSet<>();
			
			result.add(PARTIALLY_PAID);
			result.add(LATE);
			result.add(PENDING);
			
			return result;
		}
		
		/**
		 * @return list of active states
		 */
		public static List<State> getActiveStates() {
			List<State> activeStates = new ArrayList<State>();
			
			// The result follows the declaration order of values().
			for (State state : State.values()) {
				if (state.isActive()) {
					activeStates.add(state);
				}
			}
			
			return activeStates;
		}

		public boolean isActive() {
			return fieldUsage == FieldUsage.ACTIVE;
		}
		
		/**
		 * @return if the state belongs to the set of editable states
		 */
		public boolean isEditable() {
			// This allocates a new set on every call.
			return Repayment.State.getEditableStates().contains(this);
		}
	}

	/**
	 * New repayments start as PENDING.
	 */
	@Persistent
	private State state = State.PENDING;

	/**
	 * The optional notes added for this installment
	 */
	@Persistent
	private String notes;

	/**
	 * The encoded key of the {@link User} that is responsible for following this item. Assigned automatically when the linked
	 * {@link LoanAccount} user is assigned.
	 */
	@Persistent
	@ForeignKey(name = "REPAYMENT_FK4", deleteAction = ForeignKeyAction.NULL, table = "USER", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	private String assignedUserKey = null;

	/**
	 * The encoded key of the {@link Branch} that is responsible for following this item. Assigned automatically when the linked
	 * {@link LoanAccount} user's branch is assigned.
	 */
	@Persistent
	@ForeignKey(name = "REPAYMENT_FK3", deleteAction = ForeignKeyAction.NULL, table = "BRANCH", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	private String assignedBranchKey = null;

	/**
	 * Set to null when the referenced centre is deleted, like the user and branch keys.
	 */
	@Persistent
	@ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "CENTRE", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	private String assignedCentreKey = null;

	/**
	 * Each tax field is the tax part of the matching due or paid amount. It is included in that
	 * amount, not added to it.
	 */
	@Persistent
	@Column(length = 50, scale = 10)
	@CaptureChanges(field = FieldChangeName.TAX_INTEREST_DUE)
	private BigDecimal taxInterestDue = new BigDecimal(0);

	/**
	 * The tax part of interestPaid, subtracted by getActualInterestPaid.
	 */
	@Persistent
	@Column(length = 50, scale = 10)
	private BigDecimal taxInterestPaid = new BigDecimal(0);

	@Persistent
	@Column(length = 50, scale = 10)
	@CaptureChanges(field = FieldChangeName.TAX_FEES_DUE)
	private BigDecimal taxFeesDue = new BigDecimal(0);

	@Persistent
	@Column(length = 50, scale = 10)
	private BigDecimal taxFeesPaid = new BigDecimal(0);

	/**
	 * The penalty tax is part of penaltyDue and is subtracted by getActualPenaltyDue.
	 */
	@Persistent
	@Column(length = 50, scale = 10)
	private BigDecimal taxPenaltyDue = new BigDecimal(0);

	@Persistent
	@Column(length = 50, scale = 10)
	private BigDecimal taxPenaltyPaid = new BigDecimal(0);

	/**
	 * the list of custom repayment settings for this repayment
	 */
	@Persistent(defaultFetchGroup = "false")
	@Element(dependent = "true")
	private Set<CustomRepaymentSettings> customSettings = null;

	/**
	 * the list of repayment fee details that belong to this repayment
	 */
	@Persistent(defaultFetchGroup = "false")
	@Element(dependent = "true")
	private List<RepaymentFeeDetails> repaymentFeeDetails = new ArrayList<>();

	/**
	 * Builds a new Repayment
	 */
	public Repayment()
	{
		// empty constructor
	}

	/**
	 * Builds a new Repayment
	 * 
	 * @param dueDate
	 *        The date when the payment will be due if not fully payed already
	 * @param principal
	 *        The principal amount that must be repaid for this installment
	 * @param interest
	 *        The interest amount that must be repaid for this installment
	 */
	public Repayment(Date dueDate, Money principal, Money interest)
	{
		// Amounts are set first through the Money constructor, then the date.
		this(principal, interest);
		this.dueDate = dueDate;
	}

	/**
	 * Builds a new Repayment
	 * 
	 * @param dueDate
	 *        The date when the payment will be due if not fully payed already
	 * @param principal
	 *        The principal amount that must be repaid for this installment
	 * @param interest
	 *        The interest amount that must be repaid for this installment
	 */
	public Repayment(Date dueDate, Integer principal, Integer interest)
	{
		this(dueDate, Money.from(principal), Money.from(interest));
	}

	/**
	 * Builds a new Repayment without a due date, so as instantiate the repayments in the amortization table creation for the
	 * loan account.
	 * 
	 * @param principal
	 *        The principal amount that must be repaid for this installment
	 * @param interest
	 *        The interest amount that must be repaid for this installment
	 */
	public Repayment(Money principal, Money interest)
	{
		// Both arguments are dereferenced, so neither may be null. dueDate stays null until it is
		// set.
		this.principalDue = principal.getAmount();
		this.interestDue = interest.getAmount();
	}

	/**
	 * Construct a new repayment item and copy over all the information needed
	 * 
	 * @param installment the installment that is copied
	 * @param account the loan account to which the installment was added
	 */
	public Repayment(Repayment installment, LoanAccount account) {
		// The copy keeps the source's encodedKey and owner keys. Notes, lastPenaltyAppliedDate,
		// index and repaymentFeeDetails are not copied and keep their defaults.
		this.encodedKey = installment.getEncodedKey();
		this.parentAccountKey = installment.getParentAccountKey();
		assignedBranchKey = installment.getAssignedBranchKey();
		this.assignedCentreKey = installment.getAssignedCentreKey();
		this.assignedUserKey = installment.getAssignedUserKey();
		this.copyInstallmentInformationFrom(installment, account);
	}

	/**
	 * Copies an installment, keys and custom settings included, so that it can be edited without
	 * changing the original. Notes, lastPenaltyAppliedDate, index and repaymentFeeDetails are not
	 * copied, as in {@link #Repayment(Repayment, LoanAccount)}.
	 *
	 * @param installment the installment that is copied
	 */
	public Repayment(Repayment installment) {
		this.encodedKey = installment.getEncodedKey();
		this.parentAccountKey = installment.getParentAccountKey();
		this.assignedBranchKey = installment.getAssignedBranchKey();
		this.assignedCentreKey = installment.getAssignedCentreKey();
		this.assignedUserKey = installment.getAssignedUserKey();
		setDueDate(installment.getDueDate());
		setState(installment.getState());
		setDueAmount(RepaymentAllocationElement.PRINCIPAL, installment.getDueAmount(RepaymentAllocationElement.PRINCIPAL));
		setPaidAmount(RepaymentAllocationElement.PRINCIPAL, installment.getPaidAmount(RepaymentAllocationElement.PRINCIPAL));
		copyDueAndPaidAmount(installment, RepaymentAllocationElement.INTEREST);
		copyP2PInterestDueAmounts(installment);
		copyDueAndPaidAmount(installment, RepaymentAllocationElement.FEE);
		copyDueAndPaidAmount(installment, RepaymentAllocationElement.PENALTY);
		setRepaidDate(installment.getRepaidDate());
		setLastPaidDate(installment.getLastPaidDate());
		if (installment.getCustomSettings() != null) {
			for (CustomRepaymentSettings customSettings : installment.getCustomSettings()) {
				addCustomSettings(customSettings.getType(), customSettings.getSource(), customSettings.getLoanTransactionKey());
			}
		}
	}

	/**
	 * Constructs a repayment with the specified encoded key
	 * 
	 * @param encodedKey
	 */
	public Repayment(String encodedKey)
	{
		// Only the key is set. All amounts stay zero and the state stays PENDING.
		this.encodedKey = encodedKey;
	}

	/**
	 * Copies the repayment information from the given object into this one.
	 *  This doesn't modify the encodedKey nor the parent account key.
	 *  
	 *  The {@code account} is used to check if the Repayment can have custom settings, in which case they are copied too.
	 *  
	 * @param repayment the repayment containing the information from which one should copy information
	 * @param account the loan account on which {@code repayment} should reside 
	 */
	public final void copyInstallmentInformationFrom(Repayment repayment, LoanAccount account) {
		setDueDate(repayment.getDueDate());
		setState(repayment.getState());

		// basic repayment amounts
		setDueAmount(RepaymentAllocationElement.PRINCIPAL, repayment.getDueAmount(RepaymentAllocationElement.PRINCIPAL));
		// Principal is copied with setDueAmount and setPaidAmount instead of copyDueAndPaidAmount,
		// because the tax accessors throw a RuntimeException for PRINCIPAL.
		setPaidAmount(RepaymentAllocationElement.PRINCIPAL, repayment.getPaidAmount(RepaymentAllocationElement.PRINCIPAL));
		copyDueAndPaidAmount(repayment, RepaymentAllocationElement.INTEREST);
		copyP2PInterestDueAmounts(repayment);

		// fees and penalties
		copyDueAndPaidAmount(repayment, RepaymentAllocationElement.FEE);
		copyDueAndPaidAmount(repayment, RepaymentAllocationElement.PENALTY);

		setRepaidDate(repayment.getRepaidDate());
		setLastPaidDate(repayment.getLastPaidDate());

		// additional settings, depending on the loan account
		if (LoanAccountUtils.canHaveRepaymentFeeDetailsAndCustomRepaymentSettings(account.getRepaymentScheduleMethod(), account.isAccrueInterestAfterMaturity())) {
			if (repayment.getCustomSettings() != null) {
				addAllCustomSettings(repayment.getCustomSettings(), account);
			}
		}
	}

	private void copyP2PInterestDueAmounts(Repayment repayment) {
		setOrganizationCommissionDue(repayment.getOrganizationCommissionDue());
		setFundersInterestDue(repayment.getFundersInterestDue());
	}

	/**
	 * Copies due, paid and the matching tax due and tax paid for one element. Never pass PRINCIPAL
	 * here: all four tax accessors throw for it.
	 */
	private void copyDueAndPaidAmount(Repayment repayment, RepaymentAllocationElement element) {
		setDueAmount(element, repayment.getDueAmount(element));
		setPaidAmount(element, repayment.getPaidAmount(element));
		setTaxesDueAmount(element, repayment.getTaxesDueAmount(element));
		setTaxesPaidAmount(element, repayment.getTaxesPaidAmount(element));
	}

	/**
	 * Returns the encoded key of the repayment item.
	 */
	@Override
	public String getEncodedKey()
	{
		return encodedKey;
	}

	/**
	 * Returns the date when the payment is due if it is not fully paid yet.
	 */
	public Date getDueDate()
	{
		return dueDate;
	}

	/**
	 * Set the due date of the repayment
	 */
	public void setDueDate(Date dueDate)
	{
		this.dueDate = dueDate;
	}

	/**
	 * @return index as UI information (not stored in database). Value is known only while iterating.
	 */
	public Integer getIndex() {
		return index;
	}
	/**
	 * Set index as UI information (not stored in database) Value is known only while iterating.
	 */
	public void setIndex(Integer index) {
		this.index = index;
	}

	/**
	 * The date when the determined amount was paid.
	 */
	public Date getLastPaidDate() {
		return lastPaidDate;
	}

	/**
	 * Sets date the last payment was done
	 * 
	 * @param lastPaidDate the date set as paid date
	 */
	public void setLastPaidDate(Date lastPaidDate) {
		this.lastPaidDate = lastPaidDate;
	}

	/**
	 * The date when the payment was fully paid.
	 */
	public Date getRepaidDate()
	{
		return repaidDate;
	}

	/**
	 * Set repayment as fully paid
	 * 
	 * @param repaidDate the date set as repaid date
	 */
	public void setRepaidDate(Date repaidDate) {
		this.repaidDate = repaidDate;
	}

	/**
	 * How much of the principal is due to be repaid for this installment.
	 */
	public Money getPrincipalDue()
	{
		return Money.from(principalDue);
	}

	/**
	 * Set principal due amount
	 * 
	 * @param principal  the set principal due amount
	 */
	public void setPrincipalDue(Money principal) {
		// A null argument throws NullPointerException here, unlike the fee and penalty setters
		// that accept null.
		this.principalDue = principal.getAmount();
	}

	/**
	 * Sets due principal amount in database format, avoiding possible rounding.
	 * 
	 * @param principal amount set as due principal amount
	 */
	public void setPrincipalDue(BigDecimal principal)
	{
		// The value is stored as given, including its scale. A null value makes the sums and
		// balances throw NullPointerException later.
		this.principalDue = principal;
	}

	/**
	 * @return all interest due with taxes set aside separately. Use individual getters to get standalone values only.
	 */
	public AmountWithTaxes getInterestDueWithTaxes()
	{
		return new AmountWithTaxes(getInterestDue(), getInterestTaxDue());
	}

	/**
	 * @return all actual interest due with taxes set aside separately. Use individual getters to get standalone values only.
	 */
	public AmountWithTaxes getActualInterestDueWithTaxes()
	{
		return new AmountWithTaxes(getActualInterestDue(), getInterestTaxDue());
	}

	/**
	 * How much of the interest is due to be repaid for this installment.
	 *
	 * @return The interest amount that's due in this installment, taxes inclusive
	 */
	public Money getInterestDue()
	{
		return Money.from(interestDue);
	}

	/**
	 * @return The organization commission amount that's due in this installment
	 */
	public Money getOrganizationCommissionDue() {
		return Money.from(organizationCommissionDue);
	}

	/**
	 * Returns the funders interest amount that's due in this installment
	 */
	public Money getFundersInterestDue() {
		return Money.from(fundersInterestDue);
	}

	/**
	 * @return How much of the interest is due to be repaid excluding taxes
	 */
	public Money getActualInterestDue()
	{
		// interestDue already includes its tax, so the tax is subtracted to get the net amount.
		// Example: interestDue 110 with taxInterestDue 10 gives 100.
		return Money.from(interestDue.subtract(taxInterestDue));
	}

	/**
	 * @return the remaining balance of interest, excluding taxes
	 */
	public Money getActualInterestBalance()
	{
		// Both sides exclude tax. Example: due 110 with tax 10, paid 55 with tax 5, gives 100 - 50
		// = 50.
		return getActualInterestDue().subtract(getActualInterestPaid());
	}

	/**
	 * Sets the interest due amount and the taxes due on it.
	 */
	public void setInterestDue(AmountWithTaxes interestWithTaxes)
	{
		// Sets both the tax-inclusive interest and its tax, so getActualInterestDue stays
		// consistent. The single-amount overloads leave the tax untouched, so the net interest
		// moves by the whole change.
		setInterestDue(interestWithTaxes.getAmount());
		setInterestTaxDue(interestWithTaxes.getTaxesOnAmount());
	}

	/**
	 * Sets interest due amount.
	 * Only interestDue is set here, to avoid double interestDue checkups
	 */
	public void setInterestDue(Money interest)
	{
		this.interestDue = interest.getAmount();
	}

	/**
	 * Sets interest due amount with exact value, avoiding the rounding/scaling
	 * from the Money wrapper.
	 *
	 * @param interest amount set as due interest (avoiding money rounding)
	 */
	public void setInterestDue(BigDecimal interest)
	{
		this.interestDue = interest;
	}

	/**
	 * Sets the organization commission interest due amount.
	 * Only organizationCommissionDue is set here, to avoid double interestDue checkups
	 *
	 * @param organizationCommissionDue
	 */
	public void setOrganizationCommissionDue(BigDecimal organizationCommissionDue) {
		this.organizationCommissionDue = organizationCommissionDue;
	}

	public void setOrganizationCommissionDue(Money organizationCommissionDue) {
		this.organizationCommissionDue = organizationCommissionDue.getAmount();
	}

	/**
	 * Sets the funders interest due amount.
	 * Only fundersInterestDue is set here, to avoid double interestDue checkups
	 *
	 * @param fundersInterestDue
	 */
	public void setFundersInterestDue(BigDecimal fundersInterestDue) {
		this.fundersInterestDue =  fundersInterestDue;
	}

	public void setFundersInterestDue(Money fundersInterestDue) {
		this.fundersInterestDue = fundersInterestDue.getAmount();
	}

	/**
	 * @return The fees amount that's due in this installment
	 */
	public Money getFeesDue()
	{
		return Money.from(feesDue);
	}

	/**
	 * @return fee due with taxes set aside separately. Use individual getters to get standalone values only.
	 */
	public AmountWithTaxes getFeeDueWithTaxes() {
		return new AmountWithTaxes(getFeesDue(), getFeesTaxDue());
	}

	/**
	 * @return fee due, excluding taxes
	 */
	public Money getActualFeesDue()
	{
		// Net fee due. Example: feesDue 22 with taxFeesDue 2 gives 20.
		return Money.from(feesDue.subtract(taxFeesDue));
	}

	/**
	 * @return the remaining balance of fees, excluding taxes
	 */
	public Money getActualFeesBalance()
	{
		return getActualFeesDue().subtract(getActualFeesPaid());
	}

	/**
	 * @return the remaining actual balance of penalty, excluding taxes
	 */
	public Money getActualPenaltyBalance()
	{
		return getActualPenaltyDue().subtract(getActualPenaltyPaid());
	}

	/**
	 * @return penalty due, excluding taxes
	 */
	public Money getActualPenaltyDue()
	{
		// Net penalty due. Example: penaltyDue 5.5 with taxPenaltyDue 0.5 gives 5.
		return Money.from(penaltyDue.subtract(taxPenaltyDue));
	}

	/**
	 * @return penalty paid, excluding taxes
	 */
	public Money getActualPenaltyPaid()
	{
		return Money.from(penaltyPaid.subtract(taxPenaltyPaid));
	}

	/**
	 * Sets fees amount that are due (if not already paid)
	 */
	public void setFeesDue(Money feesDue)
	{
		// A null argument stores null. getTotalDue, getFeesBalance and the other sums that read
		// this field then throw NullPointerException from BigDecimal.
		this.feesDue = feesDue != null ? feesDue.getAmount() : null;
	}

	/**
	 * Adds fees amount onto the records of due in the current installment.
	 */
	public void addFeesDue(Money feesDueToAdd) {
		setFeesDue(getFeesDue().add(feesDueToAdd));
	}

	/**
	 * Set fee due exact amount, according to input, NOT rounded/shaved as Money.java does.
	 * 
	 * @param feesDue amount set as due fees (avoiding money rounding)
	 */
	public void setFeesDue(BigDecimal feesDue)
	{
		this.feesDue = feesDue;
	}

	/**
	 * @return Returns The fee amount that's paid for this installment
	 */
	public Money getFeesPaid() {
		return Money.from(feesPaid);
	}

	/**
	 * @return fee paid with taxes set aside separately. Use individual getters to get standalone values only.
	 */
	public AmountWithTaxes getFeePaidWithTaxes() {
		return new AmountWithTaxes(getFeesPaid(), getFeesTaxPaid());
	}

	/**
	 * @return fee paid, excluding taxes
	 */
	public Money getActualFeesPaid()
	{
		// Net fee paid. Example: feesPaid 11 with taxFeesPaid 1 gives 10.
		return Money.from(feesPaid.subtract(taxFeesPaid));
	}

	/**
	 * Sets the total paid fee and the taxes paid on it.
	 */
	public void setFeePaid(AmountWithTaxes paidFeeWithTaxes)
	{
		// Sets both the tax-inclusive fee paid and its tax, keeping getActualFeesPaid consistent.
		setFeesPaid(paidFeeWithTaxes.getAmount());
		setFeesTaxPaid(paidFeeWithTaxes.getTaxesOnAmount());
	}

	/**
	 * Set fee paid Money to the same amount, rounded already
	 * Only feesPaid is set here, to avoid double feesPaid checkups
	 */
	public void setFeesPaid(Money feesPaid)
	{
		this.feesPaid = feesPaid != null ? feesPaid.getAmount() : null;
	}

	/**
	 * Set fee paid given as exact amount, avoid money rounding/scaling
	 * 
	 * @param feesPaid amount set as paid fees (avoiding money rounding)
	 */
	public void setFeesPaid(BigDecimal feesPaid)
	{
		this.feesPaid = feesPaid;
	}

	/**
	 * @return fees outstanding amount, the difference between due and paid
	 */
	public Money getFeesBalance()
	{
		return Money.from(feesDue.subtract(feesPaid));
	}

	/**
	 * Returns the penalty amount that has to be paid
	 */
	public Money getPenaltyDue()
	{
		return Money.from(penaltyDue);
	}

	/**
	 * Set penalty amount due in current installment
	 */
	public void setPenaltyDue(Money penaltyDue)
	{
		this.penaltyDue = penaltyDue != null ? penaltyDue.getAmount() : null;
	}

	/**
	 * Set penalty amount due in current installment (not rounded/scaled)
	 */
	public void setPenaltyDue(BigDecimal penaltyDue)
	{
		this.penaltyDue = penaltyDue;
	}

	/**
	 * Returns the amount of the penalty that was paid
	 */
	public Money getPenaltyPaid()
	{
		return Money.from(penaltyPaid);
	}

	/**
	 * Set penalty amount paid in current installment
	 */
	public void setPenaltyPaid(Money penaltyPaid)
	{
		this.penaltyPaid = penaltyPaid != null ? penaltyPaid.getAmount() : null;
	}

	/**
	 * Set penalty exact amount (no rounding/scaling) as paid in current installment
	 * 
	 * @param penaltyPaid  amount set as paid penalty (avoiding money rounding)
	 */
	public void setPenaltyPaid(BigDecimal penaltyPaid)
	{
		this.penaltyPaid = penaltyPaid;
	}

	/**
	 * @return penalty outstanding amount, the difference between due and paid
	 */
	public Money getPenaltyBalance()
	{
		return Money.from(penaltyDue.subtract(penaltyPaid));
	}

	/**
	 * @return the outstanding amount of taxes amounts from Interest that are due in this installment
	 */
	public Money getTaxesOnInterestBalance()
	{
		return Money.from(taxInterestDue.subtract(taxInterestPaid));
	}

	/**
	 * Returns the notes for the installment.
	 */
	public String getNotes()
	{
		return notes;
	}

	/**
	 * Set the notes attached to this repayment
	 */
	public void setNotes(String notes)
	{
		this.notes = notes;
	}

	/**
	 * The total amount that is due to be repaid for this installment, including fees and penalties.
	 */
	public Money getTotalBalance()
	{
		Money totalDue = getTotalDue();
		Money totalPaid = getTotalPaid();
		// This includes tax, because the taxes are part of the due and paid amounts.
		return Money.from(totalDue.subtract(totalPaid));
	}

	/**
	 * Checks if payment is already paid (even partially paid) for this installment.
	 */
	public Boolean wasPaid()
	{
		// True once any principal, interest, fee or penalty has been paid, even a partial amount.
		return getTotalPaid().isPositive();
	}

	/**
	 * Checks if payment is already fully paid for this installment.
	 */
	public Boolean wasFullyPaid()
	{
		// Based on amounts only. Neither state nor repaidDate is consulted.
		return hasZeroTotalDue();
	}

	/**
	 * Checks if the principal amount is already fully paid for this installment.
	 */
	public Boolean wasPrincipalFullyPaid()
	{
		return hasZeroPrincipalBalance();
	}

	public boolean hasZeroPrincipalBalance() {
		return getPrincipalBalance().isZero();
	}

	/**
	 * Returns true if the repayment was fully paid and it has lastPaidDate set.
	 */
	public boolean wasFullyPaidAndHasLastPaidDate() {
		// lastPaidDate is only set by a caller, so a fully paid installment can still return false
		// here.
		return wasFullyPaid() && getLastPaidDate() != null;
	}

	public boolean hasZeroTotalDue() {
		// Negative-or-zero is used, so an overpaid installment also counts as fully paid. Example:
		// due 100 and paid 100.50 give -0.50, so this returns true.
		return getTotalBalance().isNegativeOrZero();
	}

	public boolean hasZeroTotalPaid() {
		return getTotalPaid().isZero();
	}

	/**
	 * For UI, the amount of principal to repay in this installment. See {@link #getPrincipalDue()}
	 */
	public Money getPrincipalBalance()
	{
		return Money.from(principalDue.subtract(principalPaid));
	}

	/**
	 * For UI, the balance of interest to repay in this installment, calculated as the
	 * difference between total due interest and total paid interest.
	 */
	public Money getInterestBalance()
	{
		return Money.from(interestDue.subtract(interestPaid));
	}

	/**
	 * For UI, get the sum of all amounts due to be payed for this repayment item, including fees and penalties.
	 */
	public Money getTotalDue() {
		// Tax fields are not added here, since each due amount already includes its tax and adding
		// them would count it twice. BigDecimal.add throws NullPointerException if any of these
		// fields was set to null through a setter.
		return Money.from(principalDue.add(interestDue).add(feesDue).add(penaltyDue));
	}

	/**
     * For UI, get the sum of all paid amounts for this repayment item, including fees and penalties.
     */
    public Money getTotalPaid() {
        // Paid amounts also already include the taxes paid. A null field makes this throw
        // NullPointerException, as in getTotalDue.
        return Money.from(principalPaid.add(interestPaid).add(feesPaid).add(penaltyPaid));
    }

	/**
	 * Set the principal amount paid for this installment. partial/total principalDue amount
	 */
	public void setPrincipalPaid(Money principalPaid)
	{
		this.principalPaid = principalPaid.getAmount();
	}

	/**
	 * Set the exact principal amount paid for this installment. totalDue or partial amount will be set here without rounding/scaling
	 * 
	 * @param paidPrincipal the amount of principal set as paid, without rounding.
	 */
	public void setPrincipalPaid(BigDecimal paidPrincipal)
	{
		this.principalPaid = paidPrincipal;
	}

	/**
	 * How much of the principal was actually repaid for this installment.
	 * 
	 * @return The actual principal amount paid in this installment
	 */
	public Money getPrincipalPaid()
	{
		return Money.from(principalPaid);
	}

	/**
	 * Sets the paid interest for this installment and the taxes paid on it.
	 */
	public void setInterestPaid(AmountWithTaxes interestWithTaxes)
	{
		// Sets both the tax-inclusive interest paid and its tax, keeping getActualInterestPaid
		// consistent.
		setInterestPaid(interestWithTaxes.getAmount());
		setInterestTaxPaid(interestWithTaxes.getTaxesOnAmount());
	}

	/**
	 * Sets the paid interest for this installment.
	 * 
	 * This method sets paidInterest only, without other related amounts, avoiding cycles.
	 */
	public void setInterestPaid(Money paidInterest)
	{
		this.interestPaid = paidInterest.getAmount();
	}

	/**
	 * Sets actual interest paid amount, with given big decimal value,
	 * without further rounding / scaling
	 * 
	 * @param paidInterest amount set as paid interest (avoiding money rounding)
	 */
	public void setInterestPaid(BigDecimal paidInterest)
	{
		this.interestPaid = paidInterest; 
	}

	/**
	 * @return how much of the interest was actually repaid for this installment, excluding taxes
	 */
	public Money getActualInterestPaid()
	{
		// Net interest paid. Example: interestPaid 55 with taxInterestPaid 5 gives 50.
		return Money.from(interestPaid.subtract(taxInterestPaid));
	}

	/**
	 * @return The interest amount that is paid in this installment, tax included
	 */
	public Money getInterestPaid()
	{
		return Money.from(interestPaid);
	}

	/**
	 * @return the total interest paid with the taxes paid set aside separately
	 */
	public AmountWithTaxes getInterestPaidWithTaxes()
	{
		return new AmountWithTaxes(getInterestPaid(), getInterestTaxPaid());
	}

	/**
	 * Sets the state of this repayment item
	 */
	public void setState(State state)
	{
		this.state = state;
	}

	/**
	 * Returns the state of this repayment item
	 * 
	 * @return the current state of this repayment
	 */
	public State getState()
	{
		return state;
	}

	/**
	 * Sets the parent account key for this repayment item
	 */
	public void setParentAccountKey(String parentAccountKey)
	{
		this.parentAccountKey = parentAccountKey;
	}

	/**
	 * Returns the parent account key for this repayment account
	 */
	public String getParentAccountKey()
	{
		return parentAccountKey;
	}

	/**
	 * Returns the assigned user encoded key.
	 */
	@Override
	public String getAssignedUserKey()
	{
		return assignedUserKey;
	}

	/**
	 * Sets the assigned user of the repayment. It contains the same assigned user as in the loan account object
	 */
	@Override
	public void setAssignedUserKey(String assignedUserKey)
	{
		this.assignedUserKey = assignedUserKey;
	}

	/**
	 * Changes the assigned branch from loan
	 */
	@Override
	public void setAssignedBranchKey(String assignedBranchKey)
	{
		this.assignedBranchKey = assignedBranchKey;
	}

	/**
	 * @see com.valbetra.core.shared.model.HasAssignedOwners#getAssignedBranchKey()
	 * @return The branch key from which the repayment item is assigned (a copy of loan's branch key).
	 */
	@Override
	public String getAssignedBranchKey()
	{
		return assignedBranchKey;
	}

	/**
	 * @return is payment late
	 */
	public boolean isLate()
	{
		return state == State.LATE;
	}

	/**
	 * @return is payment in grace period
	 */
	public boolean isGrace()
	{
		return state == State.GRACE;
	}

	/**
	 * @return is payment pending
	 */
	public boolean isPending()
	{
		return state == State.PENDING;
	}

	/**
	 * @return is payment was fully paid
	 */
	public boolean isPaid()
	{
		return state == State.PAID;
	}

	/**
	 * @return is payment was partially paid
	 */
	public boolean isPartiallyPaid()
	{
		return state == State.PARTIALLY_PAID;
	}

	/**
	 * Checks if the repayment is either: pending, late or partially paid, which means an installment for which repayment
	 * should still be done.
	 */
	public boolean isLateOrPendingOrPartiallyPaidPayment()
	{
		// These are the same three states as getEditableStates. GRACE, PAID and RESCHEDULED are
		// excluded.
		return isLate() || isPartiallyPaid() || isPending();
	}

	/**
	 * Sets the last penalty appliead date for this repayment
	 * 
	 * @param lastPenaltyAppliedDate date of last applied penalty
	 */
	public void setLastPenaltyAppliedDate(Date lastPenaltyAppliedDate)
	{
		this.lastPenaltyAppliedDate = lastPenaltyAppliedDate;
	}

	/**
	 * @return the last penalty applied date
	 */
	public Date getLastPenaltyAppliedDate()
	{
		return lastPenaltyAppliedDate;
	}

	@Override
	public String toString()
	{
		String tab = "\t";

		// Tab-separated columns: due date, principal, interest, fees, penalty, then tax on
		// interest, fees and penalty, each shown as due joined with paid. A double tab and the
		// state come last. "(C):" marks a due date or principal that has custom settings.
		return "\n" + (hasCustomSettings(CustomRepaymentSettingsType.CUSTOM_DUE_DATE) ? "(C):" : "") + dueDate + tab +
			(hasCustomSettings(CustomRepaymentSettingsType.CUSTOM_PRINCIPAL) ? "(C):" : "") +
			BigDecimalUtils.joinDueAndPaid(principalDue, principalPaid) + tab +
			BigDecimalUtils.joinDueAndPaid(interestDue, interestPaid) + tab +
			BigDecimalUtils.joinDueAndPaid(feesDue, feesPaid) + tab +
			BigDecimalUtils.joinDueAndPaid(penaltyDue, penaltyPaid) + tab +
			BigDecimalUtils.joinDueAndPaid(taxInterestDue, taxInterestPaid) + tab +
			BigDecimalUtils.joinDueAndPaid(taxFeesDue, taxFeesPaid) + tab +
			BigDecimalUtils.joinDueAndPaid(taxPenaltyDue, taxPenaltyPaid) + tab + tab
			+ state.toString();
	}

	@Override
	public void setAssignedCentreKey(String assignedCentreKey)
	{
		this.assignedCentreKey = assignedCentreKey;
	}

	@Override
	public String getAssignedCentreKey()
	{
		return assignedCentreKey;
	}

	public Money getPaidAmount(RepaymentAllocationElement element)
	{
		// null means the element matched no case below. It is then returned as zero, never as
		// null.
		Money paidAmount = null;

		switch (element)
		{
			case PRINCIPAL:
				paidAmount = this.getPrincipalPaid();
				break;
			case INTEREST:
				paidAmount = this.getInterestPaid();
				break;
			case FEE:
				paidAmount = this.getFeesPaid();
				break;
			case PENALTY:
				paidAmount = this.getPenaltyPaid();
				break;
			default:
				break;
		}

		// initialize paid amount with 0
		if (paidAmount == null)
		{
			return Money.zero();
		}

		return paidAmount;
	}

	public void setPaidAmount(RepaymentAllocationElement element, Money payment)
	{
		// Elements other than the four listed are ignored without error.
		switch (element)
		{
   			case PRINCIPAL:
   				this.setPrincipalPaid(payment);
   				break;
   			case INTEREST:
   				this.setInterestPaid(payment);
   				break;
   			case FEE:
   				this.setFeesPaid(payment);
   				break;
   			case PENALTY:
   				this.setPenaltyPaid(payment);
   				break;
   			default:
   				break;
		}
	}


	public Money getDueAmount(RepaymentAllocationElement element)
	{
		// Elements other than the four listed give zero.
		Money dueAmount = null;

		switch (element)
		{
			case PRINCIPAL:
				dueAmount = this.getPrincipalDue();
				break;
			case INTEREST:
				dueAmount = this.getInterestDue();
				break;
			case FEE:
				dueAmount = this.getFeesDue();
				break;
			case PENALTY:
				dueAmount = this.getPenaltyDue();
				break;
			default:
				break;
		}

		// initialize due amount with 0
		if (dueAmount == null)
		{
			return Money.zero();
		}

		return dueAmount;
	}
	
	public void setDueAmount(RepaymentAllocationElement element, Money dueAmount)
	{
		// Elements other than the four listed are ignored without error.
		switch (element)
		{
			case PRINCIPAL:
				this.setPrincipalDue(dueAmount);
				break;
			case INTEREST:
				this.setInterestDue(dueAmount);
				break;
			case FEE:
				this.setFeesDue(dueAmount);
				break;
			case PENALTY:
				this.setPenaltyDue(dueAmount);
				break;
			default:
				break;
		}
	}

	/**
	 * PRINCIPAL throws. Other unlisted elements give zero.
	 */
	public Money getTaxesDueAmount(RepaymentAllocationElement element)
	{
		Money dueAmount = null;

		switch (element)
		{
			case PRINCIPAL:
				// principal does not have taxes due
				throw new RuntimeException("Principal doesn't have taxes due!");
			case INTEREST:
				dueAmount = this.getInterestTaxDue();
				break;
			case FEE:
				dueAmount = this.getFeesTaxDue();
				break;
			case PENALTY:
				dueAmount = this.getPenaltyTaxDue();
				break;
			default:
				break;
		}

		// initialize due amount with 0
		if (dueAmount == null)
		{
			return Money.zero();
		}

		return dueAmount;
	}

	/**
	 * PRINCIPAL throws. Other unlisted elements give zero.
	 */
	public Money getTaxesPaidAmount(RepaymentAllocationElement element)
	{
		Money paidAmount = null;

		switch (element)
		{
			case PRINCIPAL:
				// principal does not have taxes paid amount
				throw new RuntimeException("Principal doesn't have taxes paid!");
			case INTEREST:
				paidAmount = this.getInterestTaxPaid();
				break;
			case FEE:
				paidAmount = this.getFeesTaxPaid();
				break;
			case PENALTY:
				paidAmount = this.getPenaltyTaxPaid();
				break;
			default:
				break;
		}

		// initialize paid amount with 0
		if (paidAmount == null)
		{
			return Money.zero();
		}

		return paidAmount;
	}
	
	/**
	 * PRINCIPAL throws. Other unlisted elements are ignored.
	 */
	public void setTaxesDueAmount(RepaymentAllocationElement element, Money dueAmount)
	{
		switch (element)
		{
			case PRINCIPAL:
				// principal does not have taxes due amount
				throw new RuntimeException("Taxes can't be applied on principal!");
			case INTEREST:
				this.setInterestTaxDue(dueAmount);
				break;
			case FEE:
				this.setFeesTaxDue(dueAmount);
				break;
			case PENALTY:
				this.setPenaltyTaxDue(dueAmount);
				break;
			default:
				break;
		}		
	}

	/**
	 * PRINCIPAL throws. Other unlisted elements are ignored.
	 */
	public void setTaxesPaidAmount(RepaymentAllocationElement element, Money paidAmount)
	{
		switch (element)
		{
			case PRINCIPAL:
				// principal does not have taxes paid amount
				throw new RuntimeException("Taxes can't be applied on principal!");
			case INTEREST:
				this.setInterestTaxPaid(paidAmount);
				break;
			case FEE:
				this.setFeesTaxPaid(paidAmount);
				break;
			case PENALTY:
				this.setPenaltyTaxPaid(paidAmount);
				break;
			default:
				break;
		}
	}

	/**
	 * This balance includes tax. Example: fee due 20 and fee paid 5 give 15. Unlisted elements
	 * give zero minus zero.
	 */
	public Money getBalance(RepaymentAllocationElement element)
	{
		Money totalDue = getDueAmount(element);
		Money totalPaid = getPaidAmount(element);
		return Money.from(totalDue.subtract(totalPaid));
	}

	public Money getInterestTaxDue()
	{
		return Money.from(taxInterestDue);
	}

	public void setInterestTaxDue(BigDecimal taxDue)
	{
		this.taxInterestDue = taxDue;
	}

	public void setInterestTaxDue(Money taxDue)
	{
		this.taxInterestDue = taxDue.getAmount();
	}

	public Money getInterestTaxPaid()
	{
		return Money.from(taxInterestPaid);
	}

	public void setInterestTaxPaid(BigDecimal taxPaid)
	{
		this.taxInterestPaid = taxPaid;
	}

	public void setInterestTaxPaid(Money taxPaid)
	{
		this.taxInterestPaid = taxPaid.getAmount();
	}

	public Money getFeesTaxDue()
	{
		return Money.from(taxFeesDue);
	}

	public Money getTaxesOnFeesBalance()
	{
		return Money.from(taxFeesDue.subtract(taxFeesPaid));
	}

	public Money getTaxesOnPenaltyBalance()
	{
		return Money.from(taxPenaltyDue.subtract(taxPenaltyPaid));
	}

	public void setFeesTaxDue(BigDecimal taxDue)
	{
		this.taxFeesDue = taxDue;
	}

	public void setFeesTaxDue(Money taxDue)
	{
		this.taxFeesDue = taxDue.getAmount();
	}

	public Money getFeesTaxPaid()
	{
		return Money.from(taxFeesPaid);
	}

	public void setFeesTaxPaid(BigDecimal taxPaid)
	{
		this.taxFeesPaid = taxPaid;
	}

	public void setFeesTaxPaid(Money taxPaid)
	{
		this.taxFeesPaid = taxPaid.getAmount();
	}

	/**
	 * Gets the total amount of every tax due on the repayment
	 * 
	 * @return the sum of taxes due for interest, fees, penalty on the repayment.
	 */
	public Money getTotalTaxDue()
	{
		return Money.from(taxInterestDue.add(taxFeesDue).add(taxPenaltyDue));
	}

	/**
	 * Gets the total amount of every tax paid on the repayment
	 * 
	 * @return the sum of taxes paid on the interest, fees, penalty on the repayment
	 */
	public Money getTotalTaxPaid()
	{
		return Money.from(taxInterestPaid.add(taxFeesPaid).add(taxPenaltyPaid));
	}

	/**
	 * Gets the total balance of every tax on the repayment
	 * 
	 * @return the sum of tax balances for interest, fees, penalty on the repayment
	 */
	public Money getTotalTaxBalance()
	{
		// Sum of the three tax balances. Example: interest tax 10 due and 4 paid, fee tax 2 and 2,
		// penalty tax 1 and 0, give 6 + 0 + 1 = 7.
		return getTaxesOnInterestBalance().add(getTaxesOnFeesBalance()).add(getTaxesOnPenaltyBalance());
	}

	/**
	 * @return the tax amount from penalty that is due in this installment
	 */
	public Money getPenaltyTaxDue()
	{
		return Money.from(taxPenaltyDue);
	}

	public void setPenaltyTaxDue(BigDecimal taxPenaltyDue)
	{
		this.taxPenaltyDue = taxPenaltyDue;
	}

	public void setPenaltyTaxDue(Money taxPenaltyDue)
	{
		this.taxPenaltyDue = taxPenaltyDue.getAmount();
	}

	/**
	 * @return the amount of taxes from penalty that is paid in this installment
	 */
	public Money getPenaltyTaxPaid()
	{
		return Money.from(taxPenaltyPaid);
	}

	public void setPenaltyTaxPaid(BigDecimal taxPenaltyPaid)
	{
		this.taxPenaltyPaid = taxPenaltyPaid;
	}

	public void setPenaltyTaxPaid(Money taxPenaltyPaid)
	{
		this.taxPenaltyPaid = taxPenaltyPaid.getAmount();
	}

	/**
	 * Sets the encoded key of the repayment item.
	 */
	public void setEncodedKey(String encodedKey) {
		this.encodedKey = encodedKey;
	}

	/**
	 * Returns the custom repayment settings for this repayment (
	 * if any).
	 */
	public Set<CustomRepaymentSettings> getCustomSettings() {
		return customSettings;
	}

	/**
	 * Sets the custom repayment settings for this repayment.
	 */
	public void setCustomSettings(Set<CustomRepaymentSettings> customSettings) {
		this.customSettings = customSettings;
	}

	/**
	 * Creates a new CustomRepaymentSetting instance with the given settings type and source and
	 * adds it to the current repayment custom settings.
	 *
	 * @param customSettingsType the type of the custom settings
	 * @param source the source of the custom settings
	 */
	public void addCustomSettings(CustomRepaymentSettingsType customSettingsType, CustomRepaymentSettings.Source source) {
		this.addCustomSettings(new CustomRepaymentSettings(customSettingsType, source));
	}

	/**
	 * Creates a new CustomRepaymentSetting instance with the given settings type, source and loan transaction key and
	 * adds it to the current repayment custom settings.
	 *
	 * @param customSettingsType the type of the custom settings
	 */
	public void addCustomSettings(CustomRepaymentSettingsType customSettingsType, CustomRepaymentSettings.Source source, String loanTransactionKey) {
		this.addCustomSettings(new CustomRepaymentSettings(customSettingsType, source, loanTransactionKey));
	}

	/**
	 * Adds custom settings to the current repayment set of custom settings.
	 * Creates a new set of custom settings for the repayment if none were
	 * present before.
	 *
	 * @param customSettings object that represents the custom settings instance to be added
	 *                           to the current repayment list of custom settings
	 */
	public void addCustomSettings(CustomRepaymentSettings customSettings) {
		// The field starts null, so the set is created on the first add.
		if (getCustomSettings() == null) {
			setCustomSettings(new HashSet<CustomRepaymentSettings>());
		}

		getCustomSettings().add(customSettings);
	}

	/**
	 * Adds all custom repayment settings for the current Repayment object in a set.
	 * Duplicate CustomRepaymentSettings are prevented to be added to the set based on the CustomRepaymentSettings type,
	 * because only one present resource per CustomRepaymentSettingsType is desired.
	 *
	 * @param customSettingsSet the set of the custom repayment settings to be added to the current repayment settings
	 * @param account based on the {@link LoanAccount} arguments, it is checked if the Repayment can have custom settings
	 */
	public void addAllCustomSettings(Set<CustomRepaymentSettings> customSettingsSet, LoanAccount account) {
		// The same account check as in copyInstallmentInformationFrom is repeated here, so direct
		// callers are held to it too.
		if (!LoanAccountUtils.canHaveRepaymentFeeDetailsAndCustomRepaymentSettings(account.getRepaymentScheduleMethod(), account.isAccrueInterestAfterMaturity())) {
			return;
		}
		// A setting is added only when hasCustomSettings returns false for its type. Each one is
		// rebuilt from its type, source and transaction key rather than sharing the passed object.
		for (CustomRepaymentSettings customSettings : customSettingsSet) {
			if (!hasCustomSettings(customSettings.getType())) {
				addCustomSettings(customSettings.getType(), customSettings.getSource(), customSettings.getLoanTransactionKey());
			}
		}
	}

    /**
	 * Checks if the repayment has custom principal settings.
	 *
	 * @return true if the repayment has a custom repayment
	 */
	public boolean hasCustomPrincipal()
	{
		return hasCustomPrincipal(null);
	}

   /**
    * Checks if the repayment has custom principal settings based on the provided source.
    *
    * @param source the source of the custom settings
    *
    * @return true if the repayment has a custom repayment
    */
    public boolean hasCustomPrincipal(CustomRepaymentSettings.Source source)
    {
    	return hasCustomSettings(CustomRepaymentSettingsType.CUSTOM_PRINCIPAL, source);
    }

	/**
	 * Checks if a repayment has custom data.
	 *
	 * @param type the type of the custom settings
	 * @return true if the repayment has the given custom data
	 */
	public boolean hasCustomSettings(CustomRepaymentSettingsType type)
	{
		return hasCustomSettings(type, null);
	}

    /**
	 * Checks if a repayment has custom data based on settings type and source.
	 *
	 * @param type the type of the custom settings
     * @param source the source of the custom settings
	 * @return true if the repayment has the given custom data
	 */
	public boolean hasCustomSettings(CustomRepaymentSettingsType type, CustomRepaymentSettings.Source source) {
		// A null source matches settings of the type from any source.
		if (CollectionUtils.isEmpty(customSettings)) {
			return false;
		}
		for (CustomRepaymentSettings settings : customSettings) {
			if (settings.hasType(type) && (source == null || settings.getSource() == source)) {
				return true;
			}
		}
		return false;
	}

    public void removeCustomSettings(CustomRepaymentSettingsType settingsType) {
        // This returns without change when CollectionUtils.isEmpty reports no settings. Every
        // setting of the type is removed, whatever its source.
        if (CollectionUtils.isEmpty(customSettings)) {
            return;
        }
        Iterables.removeIf(customSettings, RepaymentPredicates.filterCustomSettingsType(settingsType));
    }

	/**
	 * @return PMT of this repayment - sum of principal and interest
	 */
	public Money getPMT() {
		// Principal plus interest, with the interest including its tax. Fees and penalties are
		// left out. Example: principal 100 and interest 10 give 110.
		return getPrincipalDue().add(getInterestDue());
	}

	@Override
	public String getEntityKey() {
		return encodedKey;
	}

	@Override
	public String getEntityName() {
		// index is not persisted and starts null, so it must be set before this is called, or
		// toString throws NullPointerException.
		return getIndex().toString();
	}

	@Override
	public GenericTransactionTarget.TargetType getEntityType() {
		return GenericTransactionTarget.TargetType.REPAYMENT;
	}

	public List<RepaymentFeeDetails> getRepaymentFeeDetails() {
		return this.repaymentFeeDetails;
	}

	public void setRepaymentFeeDetails(List<RepaymentFeeDetails> repaymentFeeDetails) {
		this.repaymentFeeDetails = repaymentFeeDetails;
	}

	public void addRepaymentFeeDetails(RepaymentFeeDetails feeDetailsToAdd) {
		// A null entry is ignored. Otherwise it is wrapped in a list so that both overloads share
		// the list version's null handling.
		if (feeDetailsToAdd != null) {
			List<RepaymentFeeDetails> repaymentFeeDetails = new ArrayList<>();
			repaymentFeeDetails.add(feeDetailsToAdd);
			addRepaymentFeeDetails(repaymentFeeDetails);
		}
	}

	public void addRepaymentFeeDetails(List<RepaymentFeeDetails> feeDetailsToAdd) {
		if (feeDetailsToAdd != null) {
			// setRepaymentFeeDetails can leave the list null, so it is recreated here. Entries are
			// appended, and duplicates are kept.
			if (this.repaymentFeeDetails == null) {
				this.repaymentFeeDetails = new ArrayList<>();
			}
			this.repaymentFeeDetails.addAll(feeDetailsToAdd);
		}
	}
}
