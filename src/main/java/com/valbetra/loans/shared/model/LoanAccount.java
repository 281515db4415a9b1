/*
 * Persistent loan account entity mapped with JDO annotations. It stores the holder link, the
 * lifecycle state and sub-state with their dates, the terms used for scheduling, and the due, paid
 * and balance amounts per element; these amounts are held as BigDecimal and exposed as Money.
 * State changes go through the setTo... methods, which pair a state or sub-state with its date.
 * Per-element accessors switch on RepaymentAllocationElement, so callers can treat principal,
 * interest, fee and penalty alike. Disbursement dates live in a lazily created
 * DisbursementDetails, but the expected date comes from the first undisbursed tranche when
 * tranches exist. Terms flow out through getLoanParameters or getLoanParametersForV2 and back in
 * through setLoanParameters.
 */
package com.valbetra.loans.shared.model;

import com.google.common.base.Objects;
import com.valbetra.accounts.shared.helpers.AccountStateUtils;
import com.valbetra.accounts.shared.model.Account;
import com.valbetra.accounts.shared.model.AccountHolder;
import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.accounts.shared.model.InterestChargeFrequencyMethod;
import com.valbetra.accounts.shared.model.InterestChargeFrequencySettings;
import com.valbetra.accounts.shared.model.InterestRateReviewUnit;
import com.valbetra.accounts.shared.model.InterestRateSource;
import com.valbetra.accounts.shared.model.IsPeriodUnit;
import com.valbetra.accounts.shared.model.PeriodicPayment;
import com.valbetra.accounts.shared.model.PrincipalPaymentMethod;
import com.valbetra.accounts.shared.model.ProductType;
import com.valbetra.accounts.shared.model.TransactionDetails;
import com.valbetra.accountsecurity.shared.model.Guaranty;
import com.valbetra.accountsecurity.shared.model.InvestorFund;
import com.valbetra.activityfeed.server.helper.CaptureActivity;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.DataMigrationEvent;
import com.valbetra.clients.shared.rpc.validator.HasAccountHolderKeyAndType;
import com.valbetra.core.shared.helper.CollectionUtils;
import com.valbetra.core.shared.helper.StringUtils;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.HasAssignedOwners;
import com.valbetra.core.shared.model.HasCustomFields;
import com.valbetra.core.shared.model.LoanPenaltyCalculationMethod;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;
import com.valbetra.core.shared.model.Searchable;
import com.valbetra.linesofcredit.shared.model.IsPartOfLineOfCredit;
import com.valbetra.linesofcredit.shared.model.LineOfCreditAccountInfo;
import com.valbetra.loans.shared.helper.LoanTrancheHelper;
import com.valbetra.loans.shared.model.filter.ApplyInterestOnPrepaymentMethod;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.FetchGroups;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;
import javax.jdo.annotations.Unique;

/**
 * Fetch groups decide which non-default members are loaded, and so are present on a detached copy.
 * The payment plan group loads only paymentPlan, and the securities group loads funds and
 * guarantees. The full group just nests the payment plan group. The group literally named
 * "migrationEvent" loads the migration event plus the payment plan. MIGRATION_EVENT_FETCH_GROUP
 * loads the migration event alone.
 */
@FetchGroups({ @FetchGroup(name = LoanAccount.PAYMENT_PLAN_FETCH_GROUP, members = {
    @Persistent( name = "paymentPlan" ) }), @FetchGroup( name = LoanAccount.SECURITIES_FETCH_GROUP, members = { @Persistent( name = "funds" ), @Persistent( name = "guarantees" ) }),
    @FetchGroup( name = LoanAccount.FULL_FETCH_GROUP, fetchGroups = { LoanAccount.PAYMENT_PLAN_FETCH_GROUP }, members = {}),
    @FetchGroup( name = "migrationEvent", fetchGroups = { LoanAccount.PAYMENT_PLAN_FETCH_GROUP }, members = {
        @Persistent( name = "migrationEvent" ) }),
    @FetchGroup( name = LoanAccount.MIGRATION_EVENT_FETCH_GROUP, members = @Persistent( name = "migrationEvent" )),})
@PersistenceCapable(detachable = "true")
public class LoanAccount implements Serializable, Cloneable, HasAssignedOwners, Searchable, Loan, Account, HasCustomFields, HasAccountHolderKeyAndType,
    IsPartOfLineOfCredit, HasDisbursementCapabilities, CanBeTouched {


  // Unit for the repayment interval; together with repaymentPeriodCount it spaces installments
  // when due dates use the INTERVAL method, e.g. count 2 with MONTHS.
  public enum RepaymentPeriodUnit implements IsPeriodUnit {

    DAYS, WEEKS, MONTHS, YEARS;

    public boolean isDays() {
      return this == DAYS;
    }

    public boolean isWeeks() {
      return this == WEEKS;
    }

    public boolean isMonths() {
      return this == MONTHS;
    }

    public boolean isYears() {
      return this == YEARS;
    }
  }


  // Fixed so that serialized copies stay compatible while fields are added.
  private static final long serialVersionUID = -3599020556639776419L;

  public static final String PAYMENT_PLAN_FETCH_GROUP = "paymentPlan";

  public static final String FULL_FETCH_GROUP = "full_fetch_group";

  public static final String MIGRATION_EVENT_FETCH_GROUP = "loanAccount_migrationEvent_fetchGroup";

  public static final String SECURITIES_FETCH_GROUP = "loanAccount_securities_fetchGroup";


  // Fetch-group names to activate together; loading both pulls in the migration event and the
  // payment plan, which the default fetch group leaves out.
  public static final List<String> COMPLETE_FETCH_GROUPS = Arrays.asList( "migrationEvent", PAYMENT_PLAN_FETCH_GROUP );

  // Decimal scale used for the interestRate column, so up to 20 fractional digits of a rate
  // survive a save and reload.
  public static final int INTEREST_RATE_SCALE = 20;

  public static final int INTEREST_RATE_LENGTH = 50;

  // Column-name strings kept as constants so that callers building queries do not repeat the
  // literals.
  public static final String LOCKED_OPERATIONS_FIELD = "LOCKEDOPERATIONS";

  public static final String ID_SQL_COL = "id";

  public static final String ACCOUNT_HOLDER_KEY_SQL_COL = "accountHolderKey";

  // Primary key, generated by the persistence layer as a 32-character hex UUID when the object is
  // first made persistent; until then it is null. equals, hashCode and getLineOfCreditAccountInfo
  // all read it.
  @PrimaryKey
  @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
  @Column(jdbcType = "VARCHAR", length = 32)
  private String encodedKey;

  // Human-facing identifier with a unique constraint; it starts as the empty string, so two
  // unsaved accounts that both keep the default would collide on insert.
  @Persistent
  @Unique
  @Column(jdbcType = "VARCHAR", length = 32)
  private String id = "";

  /**
   * A link to the customer or the group that is using this loan
   */
  @Persistent(nullValue = NullValue.EXCEPTION)
  private String accountHolderKey;


  // Pairs with accountHolderKey to say whether the key points at a client or a group; like the
  // key, persisting null throws. getLoanType branches on it.
  @Persistent(nullValue = NullValue.EXCEPTION)
  private AccountHolderType accountHolderType;


  // The DataNucleus extension marks this Date as not second-class, and every Date field below
  // carries the same marking; change such a date by assigning a new instance. touch fills this
  // field only once.
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date creationDate;

  /**
   * The date when the account was approved
   */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date approvedDate;

  /**
   * Last modified time stamp
   */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date lastModifiedDate;

  // Key of the activating transaction; when that row is deleted the database nulls this column,
  // after which wasActivated reports false.
  @ForeignKey(name = "LOANTACCOUNT_FK7", deleteAction = ForeignKeyAction.NULL, table = "LOANTRANSACTION", columns = @Column(name = "ENCODEDKEY"))
  @Column(jdbcType = "VARCHAR", length = 32)
  @Persistent
  private String activationTransactionKey = null;

  /**
   * The date when the account became in arrears. Shall Not Be Null An account has arrears only if it
   * is in arrears.
   */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date lastSetToArrearsDate = null;

  // Not persisted, so it is lost on reload; it holds whatever a caller last computed and set.
  @NotPersistent
  private Integer daysInArrears = null;


  /**
   * The date when the account was closed Should Not Be Null if closed
   */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date closedDate = null;


  /**
   * The date when the account was locked last time. Shall not be NULL if the subState is "Locked"
   */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date lastLockedDate = null;

  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date lastAccountAppraisalDate = null;

  /**
   * State of loan By default is Pending Approval
   */
  @Persistent
  private AccountState accountState = AccountState.PENDING_APPROVAL;

  // A single slot shared by every sub-state, such as PARTIALLY_DISBURSED, LOCKED, WITHDRAWN or
  // RESCHEDULED, so setting one replaces any other. For example, locking a partially disbursed
  // loan makes isPartiallyDisbursed false.
  @Persistent
  private AccountState accountSubState = null;

  // Self-reference to another loan account; deleting the referenced account nulls this column.
  @ForeignKey(name = "LOANTACCOUNT_FK4", deleteAction = ForeignKeyAction.NULL, table = "LOANACCOUNT", columns = @Column(name = "ENCODEDKEY"))
  @Column(jdbcType = "VARCHAR", length = 32)
  @Persistent
  private String rescheduledAccountKey = null;

  // Key of the loan product; deleting the product row nulls it.
  @ForeignKey(name = "LOANTACCOUNT_FK3", deleteAction = ForeignKeyAction.NULL, table = "LOANPRODUCT", columns = @Column(name = "ENCODEDKEY"))
  @Column(jdbcType = "VARCHAR", length = 32)
  @Persistent
  private String productTypeKey;

  // RESTRICT makes the database refuse to delete a line of credit that this account still
  // references, unlike the NULL actions on the other keys.
  @ForeignKey(name = "LOANACCOUNT_FK8", deleteAction = ForeignKeyAction.RESTRICT, table = "LINEOFCREDIT", columns = @Column(name = "ENCODEDKEY"))
  @Column(jdbcType = "VARCHAR", length = 32)
  @Persistent
  private String lineOfCreditKey = null;

  // CaptureChanges marks the field so that edits are logged to the activity feed under the given
  // name; the same pattern repeats on the term fields below.
  @Persistent
  @CaptureChanges(field = FieldChangeName.NAME)
  private String loanName;

  /**
   * The original loan amount.
   */
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  @CaptureChanges(field = FieldChangeName.AMOUNT)
  private BigDecimal loanAmount = LoanConstants.DEFAULT_LOAN_AMOUNT;


  // Installment amount, exported only through getLoanParametersForV2 and not read back by
  // setLoanParameters.
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  @CaptureChanges(field = FieldChangeName.PERIODIC_PAYMENT)
  private BigDecimal periodicPayment = LoanConstants.DEFAULT_PERIODIC_PAYMENT.getAmount();

  // Tranches are dependent elements, so deleting the account deletes them. They are in the default
  // fetch group, so detached copies carry them. Their list order decides which tranche
  // getFirstTrancheToDisburse and getExpectedDisbursementDate pick.
  @Persistent(defaultFetchGroup = "true")
  @Element(dependent = "true")
  @CaptureActivity(field = FieldChangeName.LOAN_TRANCES, logFieldsValuesOnCreate = true)
  private List<LoanTranche> tranches = null;

  // Principal due, principal paid and principal balance are kept as separate running figures;
  // getTotalDue and getTotalPaid add them up with the matching interest, fee and penalty fields.
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal principalDue = LoanConstants.DEFAULT_PRINCIPAL_DUE;

  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal principalPaid = LoanConstants.DEFAULT_PRINCIPAL_PAID;

  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal principalBalance = LoanConstants.DEFAULT_PRINCIPAL_BALANCE;

  // Carries no persistence or change annotations, unlike its neighbours. Its setter reads the
  // amount without a null check, so it needs a non-null Money.
  private BigDecimal redrawBalance = LoanConstants.DEFAULT_REDRAW_BALANCE;

  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal interestDue = LoanConstants.DEFAULT_INTEREST_DUE;

  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal interestPaid = LoanConstants.DEFAULT_INTEREST_PAID;

  /**
   * At the beginning of a period when the interest will be applied amount that is overdue and has
   * not yet been applied into interest balance see also getInterestFromArrearsDue,
   * getInterestFromArrearsPaid
   */
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal interestFromArrearsBalance = LoanConstants.DEFAULT_INTEREST_FROM_ARREARS_BALANCE;

  /**
   * Accrued amounts that can be the result of amounts that were overdue and whose payment date has
   * not yet occurred see also getInterestFromArrearsBalance, getInterestFromArrearsPaid
   */
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal interestFromArrearsDue = LoanConstants.DEFAULT_INTEREST_FROM_ARREARS_DUE;

  /**
   * Amount that was overdue in the past and was subsequently paid see also
   * getInterestFromArrearsDue
   */
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal interestFromArrearsPaid = LoanConstants.DEFAULT_INTEREST_FROM_ARREARS_PAID;


  // Interest part of getBalance, and the INTEREST case of the per-element balance accessors.
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal interestBalance = LoanConstants.DEFAULT_INTEREST_BALANCE;


  // Fees due, paid and balance, mirroring the principal trio; each feeds the matching per-element
  // accessor and total.
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal feesDue = LoanConstants.DEFAULT_FEES_DUE;

  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal feesPaid = LoanConstants.DEFAULT_FEES_PAID;

  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal feesBalance = LoanConstants.DEFAULT_FEES_BALANCE;

  // Penalty due and paid; the penalty balance below is added to getBalance and, with
  // accruedPenalty, to getBalanceWithAccruedAmount.
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal penaltyDue = LoanConstants.DEFAULT_PENALTY_DUE;

  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal penaltyPaid = LoanConstants.DEFAULT_PENALTY_PAID;

  /**
   * Penalty amount that has not yet been applied to penaltyDue but will be applied at due date
   */
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal penaltyBalance = LoanConstants.DEFAULT_PENALTY_BALANCE;

  // Chooses how getRepaymentScheduleParameters builds its result: INTERVAL uses period count and
  // unit, FIXED_DAYS_OF_MONTH uses fixedDaysOfMonth with the short-month handling.
  @Persistent
  private ScheduleDueDatesMethod scheduleDueDatesMethod = ScheduleDueDatesMethod.INTERVAL;

  @Persistent
  private PrepaymentAcceptance prepaymentAcceptance = PrepaymentAcceptance.ACCEPT_PREPAYMENTS;

  @Persistent
  private FuturePaymentsMethod futurePaymentsAcceptance = FuturePaymentsMethod.NO_FUTURE_PAYMENTS;

  // Read together with isFixed by isFixedWithCustomSchedule.
  @Persistent
  private boolean hasCustomSchedule = false;

  @Persistent
  @CaptureChanges(field = FieldChangeName.REPAYMENT_COUNT)
  private Integer repaymentPeriodCount;

  @Persistent
  @CaptureChanges(field = FieldChangeName.REPAYMENT_UNIT)
  private RepaymentPeriodUnit repaymentPeriodUnit;

  // Day numbers used when due dates follow FIXED_DAYS_OF_MONTH; with null, that branch of
  // getRepaymentScheduleParameters receives null.
  @Persistent(defaultFetchGroup = "true")
  @CaptureChanges(field = FieldChangeName.FIXED_DAYS_OF_MONTH)
  private ArrayList<Integer> fixedDaysOfMonth = null;

  @Persistent
  private ShortMonthHandlingMethod shortMonthHandlingMethod = null;

  // Number of installments, passed to LoanParameters as the installment count and read back from
  // getNumInstallments.
  @Persistent
  @CaptureChanges(field = FieldChangeName.NUM_INSTALLMENTS)
  private Integer repaymentInstallments = LoanConstants.DEFAULT_REPAYMENT_INSTALLMENTS;

  // Grace length, passed both as the grace installment count and, in the V2 export, as the grace
  // period.
  @Persistent
  @CaptureChanges(field = FieldChangeName.GRACE_PERIOD)
  private Integer gracePeriod = LoanConstants.DEFAULT_GRACE_PERIOD;


  @Persistent
  @CaptureChanges(field = FieldChangeName.GRACE_PERIOD_TYPE)
  private GracePeriodType gracePeriodType = null;

  /**
   * The interest rate that will be used for repayment scheduling.
   */
  @Persistent
  @Column(length = 50, scale = INTEREST_RATE_SCALE, jdbcType = "NUMERIC")
  @CaptureChanges(field = FieldChangeName.INTEREST_RATE)
  // not mandatory for loans without interest
  private BigDecimal interestRate;

  // Not persisted and package-private; it holds only what setCustomFieldValues last received.
  @NotPersistent
  List<CustomFieldValue> customFieldValues;

  @Persistent
  @CaptureChanges(field = FieldChangeName.INTEREST_CHARGE_FREQUENCY)
  private InterestChargeFrequencyMethod interestChargeFrequency;


  // Interest calculation method, handed to both LoanParameters exports and read back by
  // setLoanParameters.
  @Persistent
  @CaptureChanges(field = FieldChangeName.INTEREST_CALCULATION_METHOD)
  private InterestCalculationMethod interestCalculationMethod;

  @Persistent
  @CaptureChanges(field = FieldChangeName.INTEREST_TYPE)
  private InterestType interestType;


  // Defaults to PRINCIPAL_ONLY; hasCompoundingInterest asks this value whether interest is charged
  // on principal and interest.
  @Persistent
  @CaptureChanges(field = FieldChangeName.INTEREST_BALANCE_CALCULATION_METHOD)
  private InterestBalanceCalculationMethod interestBalanceCalculationMethod = InterestBalanceCalculationMethod.PRINCIPAL_ONLY;


  // DYNAMIC or FIXED here drives isDynamic, isFixed and, through isDynamic,
  // canHaveInterestFromArrears.
  @Persistent
  @CaptureChanges(field = FieldChangeName.LENDING_METHODOLOGY)
  private RepaymentScheduleMethod repaymentScheduleMethod;

  @Persistent
  @CaptureChanges(field = FieldChangeName.PAYMENT_METHOD)
  private PaymentMethod paymentMethod;

  // May be null; the hasInterestApplied... checks then answer false instead of dereferencing it.
  @Persistent
  @CaptureChanges(field = FieldChangeName.INTEREST_APPLICATION_METHOD)
  private InterestApplicationMethod interestApplicationMethod;

  // Boxed Boolean defaulting to FALSE; the getter returns it unboxed-free, so callers that unbox a
  // null value will throw.
  @Persistent
  @CaptureChanges(field = FieldChangeName.ACCRUE_INTEREST_AFTER_MATURITY)
  private Boolean accrueInterestAfterMaturity = Boolean.FALSE;


  // Assigned user, branch and centre keys; deleting the referenced row nulls the key.
  @ForeignKey(name = "LOANTACCOUNT_FK6", deleteAction = ForeignKeyAction.NULL, table = "USER", columns = @Column(name = "ENCODEDKEY"))
  @Column(jdbcType = "VARCHAR", length = 32)
  @Persistent
  private String assignedUserKey = null;

  @ForeignKey(name = "LOANTACCOUNT_FK5", deleteAction = ForeignKeyAction.NULL, table = "BRANCH", columns = @Column(name = "ENCODEDKEY"))
  @Column(jdbcType = "VARCHAR", length = 32)
  @Persistent
  private String assignedBranchKey = null;

  // Outside the default fetch group, so it is loaded only when a query or access asks for it; a
  // detached copy has it only if it was fetched first.
  @Persistent(defaultFetchGroup = "false")
  private LoanGroup loanGroup = null;

  @Persistent(defaultFetchGroup = "true")
  @Column(jdbcType = "LONGVARCHAR")
  @CaptureChanges(field = FieldChangeName.DESCRIPTION)
  private String notes;


  @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "CENTRE", columns = @Column(name = "ENCODEDKEY"))
  @Column(jdbcType = "VARCHAR", length = 32)
  @Persistent
  private String assignedCentreKey = null;


  // Loaded only through the two migration-event fetch groups declared on the class.
  @Persistent(defaultFetchGroup = "false")
  @Column(name = "MIGRATIONEVENTKEY")
  private DataMigrationEvent migrationEvent = null;



  @Persistent
  @CaptureChanges(field = FieldChangeName.PRINCIPAL_REPAYMENT_INTERVAL)
  private Integer principalRepaymentInterval = LoanConstants.DEFAULT_PRINCIPAL_REPAYMENT_INTERVAL;

  // Defaults to a fixed rate, which is what hasFixedInterestSource tests.
  @Persistent
  @CaptureChanges(field = FieldChangeName.INTEREST_RATE_SOURCE)
  private InterestRateSource interestRateSource = InterestRateSource.FIXED_INTEREST_RATE;

  // Review unit and count stay null for fixed-rate accounts unless set.
  @Persistent
  @CaptureChanges(field = FieldChangeName.INTEREST_RATE_REVIEW_UNIT)
  private InterestRateReviewUnit interestRateReviewUnit = null;

  @Persistent
  @CaptureChanges(field = FieldChangeName.INTEREST_RATE_REVIEW_COUNT)
  private Integer interestRateReviewCount = null;

  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  @CaptureChanges(field = FieldChangeName.INTEREST_SPREAD)
  private BigDecimal interestSpread;

  // Scale 20 like the rate columns, so a commission rate keeps fine precision.
  @Persistent
  @Column(length = 50, scale = 20)
  @CaptureChanges(field = FieldChangeName.INVESTOR_FUNDS_INTEREST_COMMISSION)
  private BigDecimal interestCommission = null;

  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date lastInterestReviewDate;

  // Accrued interest is kept apart from interestBalance and joins it only in
  // getBalanceWithAccruedAmounts and getBalanceWithAccruedAmount.
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal accruedInterest = LoanConstants.DEFAULT_ACCRUED_INTEREST;

  /**
   * Is an amount that has not yet occurred and that was overdue in the past but has been paid see
   * also getInterestFromArrearsPaid
   */
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal interestFromArrearsAccrued = LoanConstants.DEFAULT_INTEREST_FROM_ARREARS_ACCRUED;


  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date lastInterestAppliedDate = null;

  // Investor funds are dependent elements, ordered by an index column so that their list order
  // survives reload; they load only through SECURITIES_FETCH_GROUP or on access.
  @Element(dependent = "true")
  @Persistent(defaultFetchGroup = "false")
  @CaptureActivity(field = FieldChangeName.LOAN_ACCOUNT_INVESTOR_FUNDS, logFieldsValuesOnCreate = true)
  @Column(target = "FUNDS_ENCODEDKEY_OWN")
  @Order(column = "FUNDS_INTEGER_IDX")
  private List<InvestorFund> funds = null;

  // Guarantees are stored and fetched the same way as funds; the getter hides a null list behind
  // an empty one.
  @Element(dependent = "true")
  @CaptureActivity(field = FieldChangeName.LOAN_ACCOUNT_GUARANTEES, logFieldsValuesOnCreate = true)
  @Persistent(defaultFetchGroup = "false")
  @Column(target = "GUARANTEES_ENCODEDKEY_OWN")
  @Order(column = "GUARANTEES_INTEGER_IDX")
  private List<Guaranty> guarantees = null;

  @Persistent
  @Column(length = 50, scale = 20, jdbcType = "NUMERIC")
  private BigDecimal taxRate = null;

  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date lastTaxRateReviewDate = null;

  // Defaults to zero; added to the penalty balance in the accrued-amount totals.
  @Persistent
  @Column(length = 50, scale = 10, jdbcType = "NUMERIC")
  private BigDecimal accruedPenalty = BigDecimal.ZERO;

  @Persistent
  @Column(length = 50, scale = 20, jdbcType = "NUMERIC")
  @CaptureChanges(field = FieldChangeName.PENALTY_RATE)
  private BigDecimal penaltyRate = null;

  @Persistent
  private LoanPenaltyCalculationMethod loanPenaltyCalculationMethod = LoanPenaltyCalculationMethod.NONE;

  // The operation types blocked while locked; the setToLocked overloads and setToUnlocked are the
  // expected writers.
  @Persistent(defaultFetchGroup = "true")
  @CaptureChanges(field = FieldChangeName.LOAN_ACCOUNT_LOCKED_OPERATIONS, dynamicFieldName = true)
  private List<LoanAccountOperationType> lockedOperations;

  @Persistent
  private Integer defaultFirstRepaymentDueDateOffset;

  // Owned settings row; dependent, so deleting the account deletes it, while the RESTRICT key
  // blocks deleting the settings row while it is still referenced.
  @Persistent(defaultFetchGroup = "true", dependent = "true")
  @ForeignKey(name = "FK_LOANACCOUNT_PRINCIPALPAYMENTACCOUNTSETTINGS_SETTINGSKEY", deleteAction = ForeignKeyAction.RESTRICT, table = "PRINCIPALPAYMENTACCOUNTSETTINGS", columns = @Column(name = "ENCODEDKEY"))
  @Column(jdbcType = "VARCHAR", length = 32, name = "PRINCIPALPAYMENTSETTINGSKEY")
  @CaptureActivity(field = FieldChangeName.PRINCIPAL_PAYMENT_SETTINGS)
  private PrincipalPaymentAccountSettings principalPaymentSettings = null;

  // Owned details object that holds actual, expected and first-repayment dates. Each setter for
  // those dates creates it first if it is missing, and each getter returns null without it. A
  // recursion depth of 3 limits how deep its nested references are fetched.
  @Persistent(defaultFetchGroup = "true", dependent = "true", recursionDepth = 3)
  @Column(name = "DISBURSEMENTDETAILSKEY")
  @CaptureActivity(field = FieldChangeName.DISBURSEMENT_DETAILS)
  private DisbursementDetails disbursementDetails;

  // Deprecated, but still exported by getLoanParametersForV2.
  @Persistent
  @CaptureChanges(field = FieldChangeName.LOAN_ARREARS_TOLERANCE_PERIOD)
  @Deprecated
  private Integer arrearsTolerancePeriod = LoanConstants.ARREARS_TOLERANCE_PERIOD;

  // Owned arrears settings, with the same dependent and RESTRICT rules as
  // principalPaymentSettings.
  @Persistent(defaultFetchGroup = "true", dependent = "true")
  @ForeignKey(name = "FK_LOANACCOUNT_ACCOUNTARREARSSETTINGSKEY_SETTINGSKEY", deleteAction = ForeignKeyAction.RESTRICT, table = "ACCOUNTARREARSSETTINGS", columns = @Column(name = "ENCODEDKEY"))
  @Column(jdbcType = "VARCHAR", length = 32, name = "ACCOUNTARREARSSETTINGSKEY")
  @CaptureActivity(field = FieldChangeName.ARREARS_SETTINGS)
  private AccountArrearsSettings accountArrearsSettings = null;

  // The payment plan is kept out of the default fetch group; load it with
  // PAYMENT_PLAN_FETCH_GROUP, or the full group, before detaching, or hasPaymentPlan will see
  // nothing.
  @Persistent(defaultFetchGroup = "false")
  @Element(dependent = "true")
  @CaptureActivity(field = FieldChangeName.PAYMENT_PLAN, logFieldsValuesOnCreate = true)
  @Column(target = "PAYMENTPLAN_ENCODEDKEY_OWN")
  @Order(column = "PAYMENTPLAN_INTEGER_IDX")
  private List<PeriodicPayment> paymentPlan;

  // hasNewInterestRoundingVersion is true only for this default, VERSION_2.
  @Persistent
  private InterestRoundingVersion interestRoundingVersion = InterestRoundingVersion.VERSION_2;

  @Persistent
  private PrepaymentRecalculationMethod prepaymentRecalculationMethod;

  @Persistent
  private PrincipalPaidInstallmentStatus principalPaidInstallmentStatus;

  @Persistent
  private LatePaymentRecalculationMethod latePaymentsRecalculationMethod;


  @Persistent
  private ElementsRecalculationMethod elementsRecalculationMethod = null;

  // Type lives in a filter package; no logic here reads it beyond its accessors.
  @Persistent
  private ApplyInterestOnPrepaymentMethod applyInterestOnPrepaymentMethod;

  @Persistent
  @CaptureChanges(field = FieldChangeName.ALLOW_OFFSET)
  private boolean allowOffset = false;

  // No-arg constructor for the persistence layer and for callers that set fields one by one.
  public LoanAccount() {}

  // Sets only id; everything else keeps the field defaults, such as PENDING_APPROVAL and the
  // LoanConstants amounts.
  public LoanAccount(String id) {
    this.id = id;
  }

  /* -------------- Getters and Setters -----------------*/


  @Override
  public void touch(Date date) {
    // Creation date is stamped only on the first touch, so later touches move only
    // lastModifiedDate; e.g. touch(d1) then touch(d2) leaves creation d1 and modified d2.
    if (creationDate == null) {
      creationDate = date;
    }

    lastModifiedDate = date;
  }

  @Override
  public String getEncodedKey() {
    return encodedKey;
  }

  @Override
  public String getId() {
    return id;
  }

  public void setCreationDate(final Date creationDate) {
    this.creationDate = creationDate;
  }

  @Override
  public Date getCreationDate() {
    return creationDate;
  }

  public Date getLastModifiedDate() {
    return lastModifiedDate;
  }

  public void setLastModifiedDate(final Date lastModifiedDate) {
    this.lastModifiedDate = lastModifiedDate;
  }

  // Null-safe: with no details object there is no disbursement date.
  public Date getDisbursementDate() {
    if (disbursementDetails != null) {
      return disbursementDetails.getDisbursementDate();
    }
    return null;
  }

  // Creates the details object if needed, so this never fails on a fresh account.
  public void setDisbursementDate(Date disbursementDate) {
    createDisbursementDetailsIfRequired();
    disbursementDetails.setDisbursementDate(disbursementDate);
  }

  // Prefers the actual disbursement date and falls back to the expected one, both taken from the
  // details object. Unlike getExpectedDisbursementDate, it never looks at tranches.
  public Date getDisbursementDateOrExpectedDisbursementDate() {
    if (disbursementDetails == null) {
      return null;
    }
    return disbursementDetails.getDisbursementDate() != null ? disbursementDetails.getDisbursementDate()
        : disbursementDetails.getExpectedDisbursementDate();
  }

  @Override
  public AccountState getAccountState() {
    return accountState;
  }

  @Override
  public AccountState getAccountSubState() {
    return accountSubState;
  }

  public void setAccountState(final AccountState accountState) {
    this.accountState = accountState;
  }

  public void setAccountSubState(final AccountState accountState) {
    accountSubState = accountState;
  }

  // Main state becomes ACTIVE and the single sub-state slot becomes PARTIALLY_DISBURSED.
  public void setToPartiallyDisbursed() {
    setToActive();
    setAccountSubState(AccountState.PARTIALLY_DISBURSED);
  }

  // Changes only the main state; any sub-state such as a lock stays in place.
  public void setToActive() {
    setAccountState(AccountState.ACTIVE);
  }

  // Does not clear the sub-state, unlike setToPartial and setToPending.
  public void setToApproved(final Date approvedDate) {
    setAccountState(AccountState.APPROVED);
    setApprovedDate(approvedDate);
  }

  // Also clears the sub-state, so returning to a partial application drops any lock.
  public void setToPartial() {
    setAccountState(AccountState.PARTIAL_APPLICATION);
    setAccountSubState(null);
  }

  public void setToPending() {
    setAccountState(AccountState.PENDING_APPROVAL);
    setAccountSubState(null);
  }

  // Accepts only the four closing states as the main state and throws for any other, e.g. ACTIVE;
  // a null reason fails in the switch itself. It leaves the sub-state unchanged.
  public void setToClosed(final Date closureDate, final AccountState closureReason) {
    switch (closureReason) {
      case CLOSED:
      case CLOSED_REJECTED:
      case WITHDRAWN:
      case CLOSED_WRITTEN_OFF:
        setAccountState(closureReason);
        setClosedDate(closureDate);
        break;
      default:
        throw new RuntimeException("Invalid closure reason");
    }
  }


  // Stores CLOSED as the main state with WITHDRAWN as the sub-state, which is the pair
  // isClosedWithdrawn checks. setToClosed(date, WITHDRAWN) would instead make WITHDRAWN the main
  // state and fail that check.
  public void setToClosedWithdrawn(final Date closureDate) {
    setToClosed(closureDate, AccountState.CLOSED);
    setAccountSubState(AccountState.WITHDRAWN);
  }

  // CLOSED plus REFINANCED sub-state is what wasRefinanced looks for.
  public void setToRefinanced(final Date closureDate) {
    setToClosed(closureDate, AccountState.CLOSED);
    setAccountSubState(AccountState.REFINANCED);
  }

  // Because the sub-state slot is shared, this turns false once the account is locked or closed
  // with a sub-state.
  public boolean isPartiallyDisbursed() {
    return accountSubState != null && accountSubState == AccountState.PARTIALLY_DISBURSED;
  }

  // Approval is inferred from the presence of an approval date, not from the state, so it stays
  // true after later state changes.
  public boolean wasApproved() {
    return getApprovedDate() != null;
  }


  // CLOSED plus RESCHEDULED sub-state is what wasRescheduled looks for.
  public void setToRescheduled(final Date closureDate) {
    setToClosed(closureDate, AccountState.CLOSED);
    setAccountSubState(AccountState.RESCHEDULED);
  }


  // Sets the arrears state and its date together, leaving the sub-state alone.
  public void setToInArrears(final Date dateOfArrears) {
    setAccountState(AccountState.ACTIVE_IN_ARREARS);
    setLastSetToArrearsDate(dateOfArrears);
  }

  // Replaces whatever sub-state was there with LOCKED and records the lock date.
  public void setToLocked(final Date lockDate) {
    setAccountSubState(AccountState.LOCKED);
    setLastLockedDate(lockDate);
  }


  // Same as setToLocked but with LOCKED_CAPPING, the sub-state isLockedCapping matches exactly.
  public void setToLockedCapping(final Date lockDate) {
    setAccountSubState(AccountState.LOCKED_CAPPING);
    setLastLockedDate(lockDate);
  }

  // Applies the lock first and then stores which operations it blocks.
  public void setToLocked(final Date lockDate, final List<LoanAccountOperationType> lockedOperations) {
    setToLocked(lockDate);
    setLockedOperations(lockedOperations);
  }

  public void setToLockedCapping(final Date lockDate, final List<LoanAccountOperationType> lockedOperations) {
    setToLockedCapping(lockDate);
    setLockedOperations(lockedOperations);
  }

  // Delegates to the sub-state's own isLocked, so which sub-states count as locked is decided by
  // AccountState.
  public boolean isLocked() {
    return accountSubState != null && accountSubState.isLocked();
  }

  public boolean isLockedCapping() {
    return accountSubState == AccountState.LOCKED_CAPPING;
  }

  // Clears the sub-state, the locked operations and the lock date together, so no lock data is
  // left behind; it also clears any non-lock sub-state.
  public void setToUnlocked() {
    setAccountSubState(null);
    setLockedOperations(null);
    setLastLockedDate(null);
  }

  // True whenever there is no sub-state at all, so a partially disbursed loan reads as not
  // unlocked even though it has no lock.
  public boolean isUnlocked() {
    return accountSubState == null;
  }


  public String getProductTypeKey() {
    return productTypeKey;
  }

  public void setProductTypeKey(final String loanProductKey) {
    productTypeKey = loanProductKey;
  }

  public String getLoanName() {
    return loanName;
  }

  public void setLoanName(final String loanName) {
    this.loanName = loanName;
  }

  public Money getLoanAmount() {
    return Money.from(loanAmount);
  }

  // Difference between the original amount and the current principal balance; e.g. amount 1000
  // with balance 600 gives 400.
  public Money getTopUpAmount() {
    return getLoanAmount().subtract(getPrincipalBalance());
  }

  public void setLoanAmount(final Money loanAmount) {
    // A null Money stores null; the BigDecimal overload below stores its argument as given.
    this.loanAmount = loanAmount != null ? loanAmount.getAmount() : null;
  }

  public void setLoanAmount(final BigDecimal loanAmount) {
    this.loanAmount = loanAmount;
  }

  public Money getPeriodicPayment() {
    return Money.from(periodicPayment);
  }


  public void setPeriodicPayment(final BigDecimal periodicPayment) {
    this.periodicPayment = periodicPayment;
  }

  public void setPeriodicPayment(final Money periodicPayment) {
    this.periodicPayment = periodicPayment != null ? periodicPayment.getAmount() : null;
  }

  public List<LoanTranche> getTranches() {
    return tranches;
  }


  // Both tranche filters delegate to LoanTrancheHelper, passing the field even when it is null.
  public List<LoanTranche> getNonDisbursedTranches() {
    return LoanTrancheHelper.getNonDisbursedTranches(tranches);
  }

  public List<LoanTranche> getDisbursedTranches() {
    return LoanTrancheHelper.getDisbursedTranches(tranches);
  }

  // Scans in list order and returns the first tranche not yet disbursed; with no tranches, or all
  // disbursed, it returns null.
  public LoanTranche getFirstTrancheToDisburse() {
    if (!hasTranches()) {
      return null;
    }

    for (LoanTranche tranche : tranches) {
      if (!tranche.isDisbursed()) {
        return tranche;
      }
    }

    return null;
  }

  public void setTranches(List<LoanTranche> tranches) {
    this.tranches = tranches;
  }


  // Null and empty lists both count as no tranches.
  public boolean hasTranches() {
    return tranches != null && !tranches.isEmpty();
  }

  // Uses CollectionUtils, so a null plan and an empty plan both give false.
  public boolean hasPaymentPlan() {
    return CollectionUtils.isNotEmpty(paymentPlan);
  }



  public Money getPrincipalDue() {
    return Money.from(principalDue);
  }

  public void setPrincipalDue(final BigDecimal principalDue) {
    this.principalDue = principalDue;
  }

  public void setPrincipalDue(final Money principalDue) {
    this.principalDue = principalDue != null ? principalDue.getAmount() : null;
  }

  public Money getPrincipalBalance() {
    return Money.from(principalBalance);
  }

  public void setPrincipalBalance(final Money principalBalance) {
    this.principalBalance = principalBalance != null ? principalBalance.getAmount() : null;
  }

  public Money getRedrawBalance() {
    return Money.from(redrawBalance);
  }

  public void setRedrawBalance(final Money redrawBalance) {
    this.redrawBalance = redrawBalance.getAmount();
  }

  public void setPrincipalBalance(final BigDecimal principalBalance) {
    this.principalBalance = principalBalance;
  }


  // Adds the four due amounts straight from the BigDecimal fields, so all four must be non-null;
  // e.g. principal 100, interest 10, fees 5 and penalty 2 give 117.
  public Money getTotalDue() {
    return Money.from(principalDue.add(interestDue).add(feesDue).add(penaltyDue));
  }

  public Money getTotalBalance() {
    return getBalance();
  }

  // Same pattern over the four paid fields, with the same non-null requirement.
  public Money getTotalPaid() {
    return Money.from(principalPaid.add(interestPaid).add(feesPaid).add(penaltyPaid));
  }


  // Builds parameters from the core terms and then adds grace type, grace installment count, rate
  // source and spread. getLoanParametersForV2 repeats this and then adds more fields.
  public LoanParameters getLoanParameters() {
    LoanParameters loanParameters = new LoanParameters(getLoanAmount(), interestRate, repaymentInstallments, repaymentPeriodCount, repaymentPeriodUnit,
        interestChargeFrequency, interestCalculationMethod, repaymentScheduleMethod, interestApplicationMethod, paymentMethod);

    loanParameters.setGraceType(gracePeriodType);
    loanParameters.setNumGraceInstallments(gracePeriod);
    loanParameters.setInterestRateSource(interestRateSource);
    loanParameters.setInterestSpread(interestSpread);

    return loanParameters;
  }

  // Begins exactly as getLoanParameters and then also sets the periodic payment, fixed days, grace
  // period, commission, penalty rate, arrears tolerance, tranches, funds and payment plan.
  public LoanParameters getLoanParametersForV2() {
    LoanParameters loanParameters = new LoanParameters(getLoanAmount(), interestRate, repaymentInstallments, repaymentPeriodCount, repaymentPeriodUnit,
        interestChargeFrequency, interestCalculationMethod, repaymentScheduleMethod, interestApplicationMethod, paymentMethod);

    loanParameters.setGraceType(gracePeriodType);
    loanParameters.setNumGraceInstallments(gracePeriod);
    loanParameters.setInterestRateSource(interestRateSource);
    loanParameters.setInterestSpread(interestSpread);

    loanParameters.setPeriodicPayment(periodicPayment);
    loanParameters.setFixedDaysOfMonth(fixedDaysOfMonth);
    loanParameters.setGracePeriod(gracePeriod);
    loanParameters.setInterestCommission(interestCommission);
    loanParameters.setPenaltyRate(penaltyRate);
    loanParameters.setArrearsTolerancePeriod(arrearsTolerancePeriod);
    loanParameters.setTranches(tranches);
    loanParameters.setFunds(funds);
    loanParameters.setPaymentPlan(paymentPlan);

    return loanParameters;
  }

  // Reads back the core terms, grace settings, rate source, spread, methods and payment plan. The
  // periodic payment, fixed days, commission, penalty rate, arrears tolerance, tranches and funds
  // that the V2 export carries are left as they are.
  public void setLoanParameters(LoanParameters loanParams) {
    setLoanAmount(loanParams.getLoanAmount());
    setInterestRate(loanParams.getInterestRate());
    setRepaymentPeriodCount(loanParams.getRepaymentPeriodCount());
    setRepaymentPeriodUnit(loanParams.getRepaymentPeriodUnit());
    setInterestChargeFrequency(loanParams.getInterestChargeFrequency());
    setRepaymentInstallments(loanParams.getNumInstallments());
    setGracePeriodType(loanParams.getGraceType());
    setGracePeriod(loanParams.getGraceLength());
    setInterestCalculationMethod(loanParams.getInterestCalculationMethod());
    setInterestRateSource(loanParams.getInterestRateSource());
    setInterestSpread(loanParams.getInterestSpread());
    setRepaymentScheduleMethod(loanParams.getRepaymentScheduleMethod());
    setInterestApplicationMethod(loanParams.getInterestApplicationMethod());
    setPaymentMethod(loanParams.getPaymentMethod());
    setPaymentPlan(loanParams.getPaymentPlan());

  }

  public Money getInterestBalance() {
    return Money.from(interestBalance);
  }

  public void setInterestBalance(final Money interestBalance) {
    this.interestBalance = interestBalance != null ? interestBalance.getAmount() : null;
  }

  public Money getInterestDue() {
    return Money.from(interestDue);
  }

  public void setInterestDue(final Money interestDue) {
    this.interestDue = interestDue != null ? interestDue.getAmount() : null;
  }

  public void setInterestDue(final BigDecimal interestDue) {
    this.interestDue = interestDue;
  }

  public Money getInterestPaid() {
    return Money.from(interestPaid);
  }

  public void setInterestPaid(final Money interestPaid) {
    this.interestPaid = interestPaid != null ? interestPaid.getAmount() : null;
  }


  public Money getInterestFromArrearsBalance() {
    return Money.from(interestFromArrearsBalance);
  }

  public void setInterestFromArrearsBalance(final BigDecimal interestFromArrearsBalance) {
    this.interestFromArrearsBalance = interestFromArrearsBalance;
  }

  public void setInterestFromArrearsBalance(final Money interestFromArrearsBalance) {
    this.interestFromArrearsBalance = interestFromArrearsBalance != null ? interestFromArrearsBalance.getAmount() : null;
  }


  public Money getInterestFromArrearsDue() {
    return Money.from(interestFromArrearsDue);
  }

  public void setInterestFromArrearsDue(final Money interestFromArrearsDue) {
    this.interestFromArrearsDue = interestFromArrearsDue != null ? interestFromArrearsDue.getAmount() : null;
  }

  public void setInterestFromArrearsDue(final BigDecimal interestFromArrearsDue) {
    this.interestFromArrearsDue = interestFromArrearsDue;
  }

  public Money getInterestFromArrearsPaid() {
    return Money.from(interestFromArrearsPaid);
  }

  public void setInterestFromArrearsPaid(final Money interestFromArrearsPaid) {
    this.interestFromArrearsPaid = interestFromArrearsPaid != null ? interestFromArrearsPaid.getAmount() : null;
  }

  // Lower-case "i" in the name; it stores the raw BigDecimal just as the Money overload stores the
  // amount.
  public void setinterestFromArrearsPaid(final BigDecimal interestFromArrearsPaid) {
    this.interestFromArrearsPaid = interestFromArrearsPaid;
  }

  public Money getFeesDue() {
    return Money.from(feesDue);
  }

  public void setFeesDue(final Money feesDue) {
    this.feesDue = feesDue != null ? feesDue.getAmount() : null;
  }

  public void setFeesDue(final BigDecimal feesDue) {
    this.feesDue = feesDue;
  }

  public Money getFeesPaid() {
    return Money.from(feesPaid);
  }

  public void setFeesPaid(final Money feesPaid) {
    this.feesPaid = feesPaid != null ? feesPaid.getAmount() : null;
  }


  public void setFeesPaid(final BigDecimal feesPaid) {
    this.feesPaid = feesPaid;
  }

  public Money getPenaltyDue() {
    return Money.from(penaltyDue);
  }

  public void setPenaltyDue(final Money penaltyDue) {
    this.penaltyDue = penaltyDue != null ? penaltyDue.getAmount() : null;
  }

  public void setPenaltyDue(final BigDecimal penaltyDue) {
    this.penaltyDue = penaltyDue;
  }

  public Money getPenaltyPaid() {
    return Money.from(penaltyPaid);
  }

  public void setPenaltyPaid(final Money penaltyPaid) {
    this.penaltyPaid = penaltyPaid != null ? penaltyPaid.getAmount() : null;
  }


  public void setPrincipalPaid(final Money principalPaid) {
    this.principalPaid = principalPaid != null ? principalPaid.getAmount() : null;
  }

  public Money getPrincipalPaid() {
    return Money.from(principalPaid);
  }

  // Snapshot of the four balances in principal, interest, fee and penalty order; getAmountsPaid
  // does the same for paid amounts.
  public AccountBalances getBalances() {
    return new AccountBalances(getPrincipalBalance(), getInterestBalance(), getFeesBalance(), getPenaltyBalance());
  }

  public AccountBalances getAmountsPaid() {
    return new AccountBalances(getPrincipalPaid(), getInterestPaid(), getFeesPaid(), getPenaltyPaid());
  }

  public Integer getRepaymentPeriodCount() {
    return repaymentPeriodCount;
  }

  public void setRepaymentPeriodCount(final Integer repaymentPeriodPeriod) {
    repaymentPeriodCount = repaymentPeriodPeriod;
  }

  public RepaymentPeriodUnit getRepaymentPeriodUnit() {
    return repaymentPeriodUnit;
  }

  public void setRepaymentPeriodUnit(final RepaymentPeriodUnit repaymentUnit) {
    repaymentPeriodUnit = repaymentUnit;
  }

  public Integer getRepaymentInstallments() {
    return repaymentInstallments;
  }

  public void setRepaymentInstallments(final Integer repaymentInstallments) {
    this.repaymentInstallments = repaymentInstallments;
  }

  public Integer getGracePeriod() {
    return gracePeriod;
  }

  public void setGracePeriod(final Integer gracePeriod) {
    this.gracePeriod = gracePeriod;
  }

  public BigDecimal getInterestRate() {
    return interestRate;
  }

  public void setInterestRate(final BigDecimal interestRate) {
    this.interestRate = interestRate;
  }

  public InterestCalculationMethod getInterestCalculationMethod() {
    return interestCalculationMethod;
  }

  public void setInterestCalculationMethod(final InterestCalculationMethod interestCalculationMethod) {
    this.interestCalculationMethod = interestCalculationMethod;
  }

  public InterestType getInterestType() {
    return interestType;
  }

  public void setInterestType(InterestType interestType) {
    this.interestType = interestType;
  }

  // Only CAPITALIZED_INTEREST counts; a null interest type gives false.
  public boolean hasCapitalizedInterest() {
    return interestType == InterestType.CAPITALIZED_INTEREST;
  }

  // All three must hold: a dynamic schedule, no capitalized interest, and interest applied on
  // repayment. A fixed schedule therefore never qualifies.
  public boolean canHaveInterestFromArrears() {
    return isDynamic() && !hasCapitalizedInterest() && hasInterestAppliedOnRepayment();
  }

  public InterestBalanceCalculationMethod getInterestBalanceCalculationMethod() {
    return interestBalanceCalculationMethod;
  }

  /**
   * Sets the interest balance calculation method
   *
   * @param interestBalanceCalculationMethod
   */
  public void setInterestBalanceCalculationMethod(final InterestBalanceCalculationMethod interestBalanceCalculationMethod) {
    this.interestBalanceCalculationMethod = interestBalanceCalculationMethod;
  }

  public void setPaymentMethod(final PaymentMethod paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  public PaymentMethod getPaymentMethod() {
    return paymentMethod;
  }

  public void setInterestApplicationMethod(final InterestApplicationMethod interestApplicationMethod) {
    this.interestApplicationMethod = interestApplicationMethod;
  }

  public InterestApplicationMethod getInterestApplicationMethod() {
    return interestApplicationMethod;
  }

  public Boolean isAccrueInterestAfterMaturity() {
    return accrueInterestAfterMaturity;
  }

  public void setAccrueInterestAfterMaturity(final Boolean accrueInterestAfterMaturity) {
    this.accrueInterestAfterMaturity = accrueInterestAfterMaturity;
  }

  public void setRepaymentScheduleMethod(final RepaymentScheduleMethod repaymentScheduleMethod) {
    this.repaymentScheduleMethod = repaymentScheduleMethod;
  }

  public RepaymentScheduleMethod getRepaymentScheduleMethod() {
    return repaymentScheduleMethod;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String description) {
    notes = description;
  }

  public void setInterestChargeFrequency(final InterestChargeFrequencyMethod interestChargeFrequency) {
    this.interestChargeFrequency = interestChargeFrequency;
  }

  public InterestChargeFrequencyMethod getInterestChargeFrequency() {
    return interestChargeFrequency;
  }

  // Always pairs the stored frequency with a count of 1.
  public InterestChargeFrequencySettings getInterestChargeFrequencySettings() {
    return new InterestChargeFrequencySettings(getInterestChargeFrequency(), Integer.valueOf(1));
  }

  public void setGracePeriodType(final GracePeriodType gracePeriodType) {
    this.gracePeriodType = gracePeriodType;
  }

  public GracePeriodType getGracePeriodType() {
    return gracePeriodType;
  }

  // Membership test against the loan active-state set kept in AccountStateUtils.
  public boolean isActive() {
    return AccountStateUtils.LOAN_ACCOUNT_ACTIVE_STATES.contains(accountState);
  }

  public Boolean hasDisbursementDate() {
    return getDisbursementDate() != null;
  }

  // Null and empty notes both count as having none.
  public Boolean hasNotes() {
    return getNotes() != null && !getNotes().isEmpty();
  }

  // Delegates to the state's own isClosedLoan, so accountState must be non-null here.
  public boolean isClosed() {
    return accountState.isClosedLoan();
  }

  // CLOSED with no sub-state, or with a locked one, counts as obligations met. CLOSED with
  // WITHDRAWN, RESCHEDULED or REFINANCED does not.
  public boolean isClosedObligationsMet() {
    return accountState == AccountState.CLOSED && (accountSubState == null || accountSubState.isLocked());
  }

  public boolean isClosedWithdrawn() {
    return accountState == AccountState.CLOSED && accountSubState != null && accountSubState == AccountState.WITHDRAWN;
  }

  public boolean hasExpectedDisbursementDate() {
    return getExpectedDisbursementDate() != null;
  }


  public void setClosedDate(final Date closedDate) {
    this.closedDate = closedDate;
  }

  // Restores ACTIVE and clears the closing date, but leaves the sub-state, so e.g. a WITHDRAWN
  // sub-state survives.
  public void reActivate() {
    accountState = AccountState.ACTIVE;
    closedDate = null;
  }

  public Date getClosedDate() {
    return closedDate;
  }

  public void setLastLockedDate(final Date lastLockedDate) {
    this.lastLockedDate = lastLockedDate;
  }

  public Date getLastLockedDate() {
    return lastLockedDate;
  }

  // Writes only to the details object. For a loan with tranches, getExpectedDisbursementDate reads
  // the tranches instead, so this value is not what that getter returns.
  public void setExpectedDisbursementDate(Date expectedDisbursementDate) {
    createDisbursementDetailsIfRequired();
    disbursementDetails.setExpectedDisbursementDate(expectedDisbursementDate);
  }

  // Lazy creation shared by every disbursement-date setter, so each can write without checking for
  // null first.
  private void createDisbursementDetailsIfRequired() {
    if (disbursementDetails == null) {
      disbursementDetails = new DisbursementDetails();
    }
  }

  // Without tranches the date comes from the details object; with tranches it comes from the first
  // undisbursed tranche.
  public Date getExpectedDisbursementDate() {
    if (!hasTranches()) {
      return getExpectedDisbursementFromDisbursementDetails();
    }

    return getExpectedDisbursementFromTranches();
  }

  // Returns null once every tranche is disbursed, even if the details object holds an expected
  // date.
  private Date getExpectedDisbursementFromTranches() {
    for (LoanTranche tranche : tranches) {
      if (tranche.isDisbursed() == false) {
        return tranche.getExpectedDisbursementDate();
      }
    }
    return null;
  }

  private Date getExpectedDisbursementFromDisbursementDetails() {
    if (disbursementDetails == null) {
      return null;
    }

    return disbursementDetails.getExpectedDisbursementDate();
  }

  public void setLastSetToArrearsDate(final Date lastSetToArrearsDate) {
    this.lastSetToArrearsDate = lastSetToArrearsDate;
  }

  public Date getLastSetToArrearsDate() {
    return lastSetToArrearsDate;
  }

  // Sets key and type together so they cannot disagree; setAccountHolderKey alone leaves the type
  // unchanged.
  public void setClientAccountHolderKey(String clientKey) {
    this.accountHolderKey = clientKey;
    this.accountHolderType = AccountHolderType.CLIENT;
  }

  public void setGroupAccountHolderKey(String groupKey) {
    this.accountHolderKey = groupKey;
    this.accountHolderType = AccountHolderType.GROUP;
  }

  // Builds a new AccountHolder from the stored key and type on every call.
  @Override
  public AccountHolder getAccountHolder() {
    return new AccountHolder(accountHolderKey, accountHolderType);
  }

  public void setAccountHolderKey(String accountHolderKey) {
    this.accountHolderKey = accountHolderKey;
  }

  @Override
  public String getAccountHolderKey() {
    return accountHolderKey;
  }

  @Override
  public AccountHolderType getAccountHolderType() {
    return accountHolderType;
  }

  public void setAccountHolderType(AccountHolderType accountHolderType) {
    this.accountHolderType = accountHolderType;
  }

  /* Business methods */

  public Boolean isInArrears() {
    return accountState == AccountState.ACTIVE_IN_ARREARS;
  }


  public String getAssignedUserKey() {
    return assignedUserKey;
  }

  public void setAssignedUserKey(String userKey) {
    assignedUserKey = userKey;
  }

  public String getAssignedBranchKey() {
    return assignedBranchKey;
  }

  public void setAssignedBranchKey(String branchKey) {
    assignedBranchKey = branchKey;
  }

  // Name, a space, then id. Java turns a null name into the text "null", so e.g. name "Car" with
  // id "AB12" gives "Car AB12".
  public String getSearchName() {
    String searchName = "";
    searchName += getLoanName();
    searchName += " ";
    searchName += getId();
    return searchName;
  }



  public boolean isCustomField() {
    return false;
  }

  public void setId(String accountId) {
    id = accountId;
  }


  public LoanGroup getLoanGroup() {
    return loanGroup;
  }

  public void setLoanGroup(LoanGroup loanGroup) {
    this.loanGroup = loanGroup;
  }

  public boolean belongsToLoanGroup() {
    return loanGroup != null;
  }

  // A closed account reports zero regardless of what the principal balance field still holds.
  public Money getPrincipalBalanceOutstanding() {
    return isClosed() ? Money.zero() : getPrincipalBalance();
  }

  // The same closed-means-zero rule, applied to the four-element balance.
  public Money getTotalBalanceOutstanding() {
    return isClosed() ? Money.zero() : getBalance();
  }

  public void setRescheduledAccountKey(String rescheduledAccountKey) {
    this.rescheduledAccountKey = rescheduledAccountKey;
  }

  public String getRescheduledAccountKey() {
    return rescheduledAccountKey;
  }

  public boolean wasRefinanced() {
    return accountState == AccountState.CLOSED && accountSubState != null && accountSubState == AccountState.REFINANCED;
  }

  public boolean wasRescheduled() {
    return accountState == AccountState.CLOSED && accountSubState != null && accountSubState == AccountState.RESCHEDULED;
  }

  // Judged only by whether an activation transaction key is stored.
  public boolean wasActivated() {
    return activationTransactionKey != null;
  }

  public Date getApprovedDate() {
    return approvedDate;
  }

  public void setApprovedDate(final Date approvedDate) {
    this.approvedDate = approvedDate;
  }


  public void setAssignedCentreKey(String centreKey) {
    assignedCentreKey = centreKey;
  }

  public String getAssignedCentreKey() {
    return assignedCentreKey;
  }

  public void setMigrationEvent(DataMigrationEvent migrationEvent) {
    this.migrationEvent = migrationEvent;
  }

  public DataMigrationEvent getMigrationEvent() {
    return migrationEvent;
  }

  @Override
  public String getName() {
    return loanName;
  }

  // Sum of principal, interest, fee and penalty balances; accrued amounts are not included.
  @Override
  public Money getBalance() {
    return getPrincipalBalance().add(getInterestBalance()).add(getFeesBalance()).add(getPenaltyBalance());
  }


  /**
   * @return the total balance for the account, combining all the individual balances together.
   */
  public Money getBalanceWithAccruedAmounts() {
    // Adds accrued interest and accrued penalty on top of getBalance; e.g. balance 500, accrued
    // interest 12 and accrued penalty 3 give 515.
    return getBalance().add(getAccruedInterest()).add(getAccruedPenalty());
  }

  /**
   * @param element package the money is being repaid in
   * @return the balance in a particular dimension
   */
  public Money getBalance(final RepaymentAllocationElement element) {
    // The four handled elements map to their balance getters; any other element value returns
    // null.
    switch (element) {
      case PRINCIPAL:
        return getPrincipalBalance();
      case INTEREST:
        return getInterestBalance();
      case FEE:
        return getFeesBalance();
      case PENALTY:
        return getPenaltyBalance();
      default:
        return null;
    }
  }

  /**
   * @param element package the money is being repaid in
   * @return the balance in a particular dimension combining it with any accrued amounts in the same
   *         dimension
   */
  public Money getBalanceWithAccruedAmount(final RepaymentAllocationElement element) {
    // Only interest and penalty have accrued parts; principal and fee return the plain balance.
    switch (element) {
      case PRINCIPAL:
        return getPrincipalBalance();
      case INTEREST:
        return getInterestBalance().add(getAccruedInterest());
      case FEE:
        return getFeesBalance();
      case PENALTY:
        return getPenaltyBalance().add(getAccruedPenalty());
      default:
        return null;
    }
  }

  /**
   * @param element type of balance to set
   * @param newBalance new value for the balance
   */
  public void setBalance(final RepaymentAllocationElement element, final Money newBalance) {
    // Any element other than the four is ignored and nothing is written.
    switch (element) {
      case PRINCIPAL:
        setPrincipalBalance(newBalance);
        break;
      case INTEREST:
        setInterestBalance(newBalance);
        break;
      case FEE:
        setFeesBalance(newBalance);
        break;
      case PENALTY:
        setPenaltyBalance(newBalance);
        break;
    }
  }

  /**
   * @param element package the money is being repaid in
   * @return the balance in a particular dimension
   */
  public Money getDueAmount(final RepaymentAllocationElement element) {
    // Returns the due amount, not the balance, for the element; unhandled elements give null.
    switch (element) {
      case PRINCIPAL:
        return getPrincipalDue();
      case INTEREST:
        return getInterestDue();
      case FEE:
        return getFeesDue();
      case PENALTY:
        return getPenaltyDue();
      default:
        return null;
    }
  }

  // A null amount is stored as zero, unlike the single-element Money setters, which store null.
  public void setDueAmount(final RepaymentAllocationElement element, final Money amount) {
    setDueAmount(element, amount == null ? BigDecimal.ZERO : amount.getAmount());

  }

  // Unhandled elements are ignored, as in setBalance.
  public void setDueAmount(final RepaymentAllocationElement element, final BigDecimal amount) {
    switch (element) {
      case PRINCIPAL:
        setPrincipalDue(amount);
        break;
      case INTEREST:
        setInterestDue(amount);
        break;
      case FEE:
        setFeesDue(amount);
        break;
      case PENALTY:
        setPenaltyDue(amount);
        break;
    }
  }

  /**
   * @param element package the money is being repaid in
   * @return the balance in a particular dimension
   */
  public Money getPaidAmount(final RepaymentAllocationElement element) {
    // Returns the paid amount for the element; unhandled elements give null.
    switch (element) {
      case PRINCIPAL:
        return getPrincipalPaid();
      case INTEREST:
        return getInterestPaid();
      case FEE:
        return getFeesPaid();
      case PENALTY:
        return getPenaltyPaid();
      default:
        return null;
    }
  }


  public void setPaidAmount(final RepaymentAllocationElement element, final Money amount) {

    // Null becomes Money.zero so the paid fields are never cleared to null through this method.
    Money paidAmount = amount == null ? Money.zero() : amount;

    switch (element) {
      case PRINCIPAL:
        setPrincipalPaid(paidAmount);
        break;
      case INTEREST:
        setInterestPaid(paidAmount);
        break;
      case FEE:
        setFeesPaid(paidAmount);
        break;
      case PENALTY:
        setPenaltyPaid(paidAmount);
        break;
    }
  }

  @Override
  public void setCustomFieldValues(List<CustomFieldValue> customFieldValues) {
    this.customFieldValues = customFieldValues;
  }

  @Override
  public List<CustomFieldValue> getCustomFieldValues() {
    return customFieldValues;
  }



  public Boolean isPendingApproval() {
    return accountState == AccountState.PENDING_APPROVAL;
  }

  public Boolean isApproved() {
    return accountState == AccountState.APPROVED;
  }

  public Boolean isPartialApplication() {
    return accountState == AccountState.PARTIAL_APPLICATION;
  }

  // Both type getters return constants; they do not depend on any field.
  public Type getBaseType() {
    return Type.LOAN;
  }

  public ProductType getProductType() {
    return ProductType.LOAN;
  }

  // Shares the lazily created details object with the other disbursement dates.
  public void setFirstRepaymentDate(final Date firstRepaymentDate) {
    createDisbursementDetailsIfRequired();
    disbursementDetails.setFirstRepaymentDate(firstRepaymentDate);
  }

  public Date getFirstRepaymentDate() {
    if (disbursementDetails == null) {
      return null;
    }

    return disbursementDetails.getFirstRepaymentDate();
  }

  public void setDaysInArrears(Integer daysInArrears) {
    this.daysInArrears = daysInArrears;
  }

  public Integer getDaysInArrears() {
    return daysInArrears;
  }

  public void setLastAccountAppraisalDate(Date lastAccountAppraisalDate) {
    this.lastAccountAppraisalDate = lastAccountAppraisalDate;
  }

  public Date getLastAccountAppraisalDate() {
    return lastAccountAppraisalDate;
  }


  public void setPrincipalRepaymentInterval(Integer principalRepaymentInterval) {
    this.principalRepaymentInterval = principalRepaymentInterval;
  }

  public Integer getPrincipalRepaymentInterval() {
    return principalRepaymentInterval;
  }

  public AccountState getState() {
    return getAccountState();
  }

  // Bundles the main state and the sub-state into one value object.
  public AccountState.FullAccountState getFullAccountState() {
    return new AccountState.FullAccountState(getAccountState(), getAccountSubState());
  }

  /*
   * Interest rate variation fields.
   */

  public void setInterestRateSource(InterestRateSource interestRateSource) {
    this.interestRateSource = interestRateSource;
  }

  public InterestRateSource getInterestRateSource() {
    return interestRateSource;
  }

  public void setInterestRateReviewUnit(InterestRateReviewUnit interestRateReviewUnit) {
    this.interestRateReviewUnit = interestRateReviewUnit;
  }

  public InterestRateReviewUnit getInterestRateReviewUnit() {
    return interestRateReviewUnit;
  }

  public void setInterestRateReviewCount(Integer interestRateReviewPeriod) {
    this.interestRateReviewCount = interestRateReviewPeriod;
  }

  public Integer getInterestRateReviewCount() {
    return interestRateReviewCount;
  }


  public void setInterestSpread(final BigDecimal interestSpread) {
    this.interestSpread = interestSpread;
  }

  public BigDecimal getInterestSpread() {
    return interestSpread;
  }

  public BigDecimal getInterestCommission() {
    return interestCommission;
  }

  public void setInterestCommission(BigDecimal interestCommission) {
    this.interestCommission = interestCommission;
  }

  public void setLastInterestReviewDate(final Date lastInterestReviewDate) {
    this.lastInterestReviewDate = lastInterestReviewDate;
  }

  public Date getLastInterestReviewDate() {
    return lastInterestReviewDate;
  }

  // True only for the default FIXED_INTEREST_RATE source.
  public boolean hasFixedInterestSource() {
    return interestRateSource == InterestRateSource.FIXED_INTEREST_RATE;
  }

  /**
   * It returns true if the loan has a positive balance (principal, interest, penalty or fees balance
   * is positive) at the time the method is called. More exactly it uses the instance fields of the
   * object.
   */
  public boolean hasPositiveBalance() {
    // Short-circuits in order principal, interest, penalty, fees; accrued amounts are not checked.
    return hasPositivePrincipalBalance() || getInterestBalance().isPositive() || getPenaltyBalance().isPositive() || getFeesBalance().isPositive();
  }

  public boolean hasPositivePrincipalBalance() {
    return getPrincipalBalance().isPositive();
  }

  public Money getAccruedInterest() {
    return Money.from(accruedInterest);
  }

  public void setAccruedInterest(final Money accruedInterest) {
    this.accruedInterest = accruedInterest != null ? accruedInterest.getAmount() : null;
  }


  public Money getInterestFromArrearsAccrued() {
    return Money.from(interestFromArrearsAccrued);
  }

  public void setInterestFromArrearsAccrued(final Money interestFromArrearsAccrued) {
    this.interestFromArrearsAccrued = interestFromArrearsAccrued != null ? interestFromArrearsAccrued.getAmount() : null;
  }


  public void setLastInterestAppliedDate(Date paidDate) {
    this.lastInterestAppliedDate = paidDate;
  }

  public Date getLastInterestAppliedDate() {
    return lastInterestAppliedDate;
  }

  public Money getFeesBalance() {
    return Money.from(feesBalance);
  }

  public void setFeesBalance(final Money feesBalance) {
    this.feesBalance = feesBalance != null ? feesBalance.getAmount() : null;
  }

  public void setFeesBalance(final BigDecimal feesBalance) {
    this.feesBalance = feesBalance;
  }

  public Money getPenaltyBalance() {
    return Money.from(penaltyBalance);
  }

  public void setPenaltyBalance(final Money penaltyOutstanding) {
    penaltyBalance = penaltyOutstanding != null ? penaltyOutstanding.getAmount() : null;
  }

  public boolean isDynamic() {
    return getRepaymentScheduleMethod() == RepaymentScheduleMethod.DYNAMIC;
  }

  public boolean isFixed() {
    return getRepaymentScheduleMethod() == RepaymentScheduleMethod.FIXED;
  }

  // Requires both a FIXED schedule method and the custom-schedule flag.
  public boolean isFixedWithCustomSchedule() {
    return isFixed() && hasCustomSchedule();
  }

  public void setScheduleDueDatesMethod(ScheduleDueDatesMethod scheduleDueDatesMethod) {
    this.scheduleDueDatesMethod = scheduleDueDatesMethod;
  }

  public ScheduleDueDatesMethod getScheduleDueDatesMethod() {
    return scheduleDueDatesMethod;
  }

  public void setPrepaymentAcceptance(PrepaymentAcceptance prepaymentAcceptance) {
    this.prepaymentAcceptance = prepaymentAcceptance;
  }

  public PrepaymentAcceptance getPrepaymentAcceptance() {
    return prepaymentAcceptance;
  }

  public FuturePaymentsMethod getFuturePaymentsAcceptance() {
    return futurePaymentsAcceptance;
  }

  public void setFuturePaymentsAcceptance(FuturePaymentsMethod futurePaymentsAcceptance) {
    this.futurePaymentsAcceptance = futurePaymentsAcceptance;
  }

  public boolean hasCustomSchedule() {
    return hasCustomSchedule;
  }

  public void setHasCustomSchedule(boolean hasCustomSchedule) {
    this.hasCustomSchedule = hasCustomSchedule;
  }


  public void setFixedDaysOfMonth(ArrayList<Integer> fixedDaysOfMonth) {
    this.fixedDaysOfMonth = fixedDaysOfMonth;
  }

  public ArrayList<Integer> getFixedDaysOfMonth() {
    return fixedDaysOfMonth;
  }

  public void setShortMonthHandlingMethod(ShortMonthHandlingMethod shortMonthHandlingMethod) {
    this.shortMonthHandlingMethod = shortMonthHandlingMethod;
  }

  public ShortMonthHandlingMethod getShortMonthHandlingMethod() {
    return shortMonthHandlingMethod;
  }

  // Picks the constructor by due-date method. Any other value returns null, and a null method
  // fails in the switch.
  public RepaymentScheduleParameters getRepaymentScheduleParameters() {
    switch (scheduleDueDatesMethod) {
      case FIXED_DAYS_OF_MONTH:
        return new RepaymentScheduleParameters(fixedDaysOfMonth, shortMonthHandlingMethod);
      case INTERVAL:
        return new RepaymentScheduleParameters(repaymentPeriodCount, repaymentPeriodUnit);
    }
    return null;
  }

  public void setGuarantees(List<Guaranty> guarantees) {
    this.guarantees = guarantees;
  }

  public List<Guaranty> getGuarantees() {
    // A null field yields a fresh empty list each call, so adding to it does not attach guarantees
    // to the account; use setGuarantees.
    return guarantees == null ? new ArrayList<Guaranty>() : guarantees;
  }


  public void setTaxRate(BigDecimal taxRate) {
    this.taxRate = taxRate;
  }

  public BigDecimal getTaxRate() {
    return taxRate;
  }

  public void setLastTaxRateReviewDate(Date lastTaxRateChangedDate) {
    this.lastTaxRateReviewDate = lastTaxRateChangedDate;
  }

  public Date getLastTaxRateReviewDate() {
    return lastTaxRateReviewDate;
  }

  // A missing application method means false rather than an exception.
  public boolean hasInterestAppliedOnRepayment() {
    if (hasInterestAppliedMethod()) {
      return getInterestApplicationMethod().isOnRepayment();
    }

    return false;
  }

  public boolean hasInterestAppliedOnDisbursement() {
    if (hasInterestAppliedMethod()) {
      return getInterestApplicationMethod().isOnDisbursement();
    }

    return false;
  }

  // Shared null guard for both application checks.
  private boolean hasInterestAppliedMethod() {
    return getInterestApplicationMethod() != null;
  }

  public BigDecimal getPenaltyRate() {
    return penaltyRate;
  }

  public void setPenaltyRate(BigDecimal penaltyRate) {
    this.penaltyRate = penaltyRate;
  }

  public LoanPenaltyCalculationMethod getLoanPenaltyCalculationMethod() {
    return loanPenaltyCalculationMethod;
  }

  public void setLoanPenaltyCalculationMethod(LoanPenaltyCalculationMethod loanPenaltyCalculationMethod) {
    this.loanPenaltyCalculationMethod = loanPenaltyCalculationMethod;
  }

  public Money getAccruedPenalty() {
    return Money.from(accruedPenalty);
  }


  public void setAccruedPenalty(Money accruedPenalty) {
    // A null argument stores null, leaving accrued penalty unset rather than zero.
    this.accruedPenalty = (accruedPenalty != null) ? accruedPenalty.getAmount() : null;
  }


  public String getActivationTransactionKey() {
    return activationTransactionKey;
  }

  public void setActivationTransactionKey(String activationTransactionKey) {
    this.activationTransactionKey = activationTransactionKey;
  }


  /****************************
   * Loan implementation methods
   ***************************/



  public AccountState getSubState() {
    return getAccountSubState();
  }


  public String getOwnerKey() {
    return accountHolderKey;
  }



  public AccountHolderType getOwnerType() {
    return accountHolderType;
  }



  // Loan accounts never report dormancy.
  public boolean isDormant() {
    return false;
  }



  // Only a CLIENT holder is individual; GROUP and a null type both map to PURE_GROUP.
  public LoanType getLoanType() {
    if (accountHolderType == AccountHolderType.CLIENT) {
      return LoanType.INDVIDUAL;
    }

    return LoanType.PURE_GROUP;
  }

  @Override
  public String getLineOfCreditKey() {
    return lineOfCreditKey;
  }

  @Override
  public void setLineOfCreditKey(String lineOfCreditKey) {
    this.lineOfCreditKey = lineOfCreditKey;
  }

  // The line-of-credit view reuses loan fields: the original amount is loanAmount and the
  // outstanding amount is the principal balance.
  @Override
  public Money getOriginalLineOfCreditAmount() {
    // this is the original loan amount
    return Money.from(loanAmount);
  }

  @Override
  public Money getOutstandingLineOfCreditAmount() {
    // the principal balance represents the outstanding line of credit amount
    return Money.from(principalBalance);
  }

  @Override
  public LineOfCreditAccountInfo getLineOfCreditAccountInfo() {
    // Built from the encoded key, which is null until the account is persisted.
    return new LineOfCreditAccountInfo(getEncodedKey(), ProductType.LOAN);
  }

  @Override
  public Date getStartDate() {
    // Start date is the actual disbursement date, or the expected one from the details object.
    return getDisbursementDateOrExpectedDisbursementDate();
  }

  @Override
  public boolean hasLineOfCredit() {
    // A key counts as present when StringUtils.isEmpty rejects it.
    return !StringUtils.isEmpty(getLineOfCreditKey());
  }

  public List<LoanAccountOperationType> getLockedOperations() {
    return lockedOperations;
  }

  public void setLockedOperations(List<LoanAccountOperationType> lockedOperations) {
    this.lockedOperations = lockedOperations;
  }

  public List<InvestorFund> getFunds() {
    return funds;
  }

  public void setFunds(List<InvestorFund> funds) {
    this.funds = funds;
  }

  public boolean hasFunds() {
    // Null and empty fund lists both give false.
    return !CollectionUtils.isEmpty(getFunds());
  }

  // Before activation the principal is the requested amount; afterwards it is the outstanding
  // balance. E.g. APPROVED with amount 1000 gives 1000, ACTIVE with balance 600 gives 600, and a
  // closed state gives zero.
  public Money getPrincipalAmount() {
    switch (accountState) {
      case APPROVED:
      case PENDING_APPROVAL:
      case PARTIAL_APPLICATION:
        return getLoanAmount();

      default:
        return getPrincipalBalanceOutstanding();
    }

  }


  public Integer getDefaultFirstRepaymentDueDateOffset() {
    return this.defaultFirstRepaymentDueDateOffset;
  }

  public void setDefaultFirstRepaymentDueDateOffset(final Integer defaultFirstRepaymentDueDateOffset) {
    this.defaultFirstRepaymentDueDateOffset = defaultFirstRepaymentDueDateOffset;
  }

  public PrincipalPaymentAccountSettings getPrincipalPaymentSettings() {
    return principalPaymentSettings;
  }

  public void setPrincipalPaymentSettings(PrincipalPaymentAccountSettings principalPaymentSettigns) {
    this.principalPaymentSettings = principalPaymentSettigns;
  }

  // Reads the balance method directly, so that field must be non-null here.
  public boolean hasCompoundingInterest() {
    return interestBalanceCalculationMethod.isPrincipalAndInterest();
  }

  public DisbursementDetails getDisbursementDetails() {
    return disbursementDetails;
  }

  public void setDisbursementDetails(DisbursementDetails disbursementDetails) {
    this.disbursementDetails = disbursementDetails;
  }

  @Override
  public TransactionDetails getTransactionDetails() {
    // Null-safe pass-through to the details object; both disbursement views return null when it is
    // missing.
    if (disbursementDetails == null) {
      return null;
    }
    return disbursementDetails.getTransactionDetails();
  }

  @Override
  public List<CustomFieldValue> getDisbursementCustomFieldValues() {
    if (disbursementDetails == null) {
      return null;
    }
    return disbursementDetails.getCustomFieldValues();
  }

  /**
   * Returns the hash code.
   * <p>
   * <b>Note</b>: Please note, that not all fields are taken in count.
   * </p>
   */
  @Override
  public int hashCode() {
    // Hashes the same ten fields that equals compares, keeping the two consistent. These fields
    // are mutable, e.g. accountState, so an account stored in a hash set must not change them
    // while it is there.
    return Objects.hashCode(encodedKey, id, accountHolderKey, accountState, activationTransactionKey, assignedUserKey, creationDate, lastModifiedDate,
        lineOfCreditKey, defaultFirstRepaymentDueDateOffset);
  }

  /**
   * Checks the equality between two loan accounts.
   * <p>
   * <b>Note</b>: Please note, that not all fields are compared.
   * </p>
   * 
   */
  @Override
  public boolean equals(Object obj) {
    // Identity, null and type checks come first; Guava's Objects.equal then compares each field
    // null-safely.
    if (this == obj) {
      return true;
    }

    if (obj == null) {
      return false;
    }

    if (!(obj instanceof LoanAccount)) {
      return false;
    }

    LoanAccount other = (LoanAccount) obj;
    // Two accounts are equal when keys, id, holder key, state, activation key, assigned user, both
    // dates, line-of-credit key and first-repayment offset all match; every amount and term field
    // is ignored.
    return Objects.equal(encodedKey, other.encodedKey) && Objects.equal(id, other.id) && Objects.equal(accountHolderKey, other.accountHolderKey)
        && Objects.equal(accountState, other.accountState) && Objects.equal(activationTransactionKey, other.activationTransactionKey)
        && Objects.equal(assignedUserKey, other.assignedUserKey) && Objects.equal(creationDate, other.creationDate)
        && Objects.equal(lastModifiedDate, other.lastModifiedDate) && Objects.equal(lineOfCreditKey, other.lineOfCreditKey)
        && Objects.equal(defaultFirstRepaymentDueDateOffset, other.defaultFirstRepaymentDueDateOffset);
  }

  @Override
  public String getCurrencyCode() {
    // This entity stores no currency and returns null here.
    return null;
  }


  public Integer getArrearsTolerancePeriod() {
    return arrearsTolerancePeriod;
  }

  public void setArrearsTolerancePeriod(Integer arrearsTolerancePeriod) {
    this.arrearsTolerancePeriod = arrearsTolerancePeriod;
  }

  public List<PeriodicPayment> getPaymentPlan() {
    return paymentPlan;
  }

  public void setPaymentPlan(List<PeriodicPayment> paymentPlan) {
    this.paymentPlan = paymentPlan;
  }

  public LatePaymentRecalculationMethod getLatePaymentsRecalculationMethod() {
    return latePaymentsRecalculationMethod;
  }

  public void setLatePaymentsRecalculationMethod(LatePaymentRecalculationMethod latePaymentRecalculationMethod) {
    this.latePaymentsRecalculationMethod = latePaymentRecalculationMethod;
  }

  // Only INCREASE_LAST_INSTALLMENT counts; a null method gives false.
  public boolean hasRecalculateInterestOnLatePaymentForDecliningBalance() {
    return latePaymentsRecalculationMethod == LatePaymentRecalculationMethod.INCREASE_LAST_INSTALLMENT;
  }

  public ElementsRecalculationMethod getElementsRecalculationMethod() {
    return elementsRecalculationMethod;
  }

  public void setElementsRecalculationMethod(ElementsRecalculationMethod elementsRecalculationMethod) {
    this.elementsRecalculationMethod = elementsRecalculationMethod;
  }

  public ApplyInterestOnPrepaymentMethod getApplyInterestOnPrepaymentMethod() {
    return this.applyInterestOnPrepaymentMethod;
  }

  public void setApplyInterestOnPrepaymentMethod(final ApplyInterestOnPrepaymentMethod applyInterestOnPrepaymentMethod) {
    this.applyInterestOnPrepaymentMethod = applyInterestOnPrepaymentMethod;
  }

  // True for either of the two recalculate-schedule variants, keep same total repayment or keep
  // same principal.
  public boolean isRecalculateScheduleKeepSamePrincipalOrTotalRepaymentAmount() {
    return prepaymentRecalculationMethod == PrepaymentRecalculationMethod.RECALCULATE_SCHEDULE_KEEP_SAME_TOTAL_REPAYMENT_AMOUNT
        || prepaymentRecalculationMethod == PrepaymentRecalculationMethod.RECALCULATE_SCHEDULE_KEEP_SAME_PRINCIPAL_AMOUNT;
  }

  // Both the newer and the older reduce-installments values count.
  public boolean isReduceNumberOfInstallments() {
    return prepaymentRecalculationMethod == PrepaymentRecalculationMethod.REDUCE_NUMBER_OF_INSTALLMENTS_NEW
        || prepaymentRecalculationMethod == PrepaymentRecalculationMethod.REDUCE_NUMBER_OF_INSTALLMENTS;
  }

  public boolean isReduceAmountPerInstallment() {
    return prepaymentRecalculationMethod == PrepaymentRecalculationMethod.REDUCE_AMOUNT_PER_INSTALLMENT;
  }

  public PrincipalPaidInstallmentStatus getPrincipalPaidInstallmentStatus() {
    return principalPaidInstallmentStatus;
  }

  public void setPrincipalPaidInstallmentStatus(PrincipalPaidInstallmentStatus principalPaidInstallmentStatus) {
    this.principalPaidInstallmentStatus = principalPaidInstallmentStatus;
  }

  public PrepaymentRecalculationMethod getPrepaymentRecalculationMethod() {
    return prepaymentRecalculationMethod;
  }

  public void setPrepaymentRecalculationMethod(PrepaymentRecalculationMethod newScheduleRecalculationMethod) {
    this.prepaymentRecalculationMethod = newScheduleRecalculationMethod;
  }

  public boolean isAllowOffset() {
    return allowOffset;
  }

  public void setAllowOffset(final boolean allowOffset) {
    this.allowOffset = allowOffset;
  }

  public InterestRoundingVersion getInterestRoundingVersion() {
    return interestRoundingVersion;
  }

  public void setInterestRoundingVersion(InterestRoundingVersion interestRoundingVersion) {
    this.interestRoundingVersion = interestRoundingVersion;
  }

  public boolean hasNewInterestRoundingVersion() {
    return interestRoundingVersion == InterestRoundingVersion.VERSION_2;
  }


  // Without principal payment settings this is false. With them, either fees in the floor amount
  // or a total-balance-percentage payment method makes it true.
  public boolean isRevolvingCreditWithDoubleScheduleComputation() {
    if (principalPaymentSettings != null) {
      return principalPaymentSettings.isIncludeFeesInFloorAmount()
          || principalPaymentSettings.getPrincipalPaymentMethod() == PrincipalPaymentMethod.TOTAL_BALANCE_PERCENTAGE;
    }

    return false;
  }


  public AccountArrearsSettings getAccountArrearsSettings() {
    return accountArrearsSettings;
  }

  public void setAccountArrearsSettings(final AccountArrearsSettings accountArrearsSettings) {
    this.accountArrearsSettings = accountArrearsSettings;
  }
}
