package com.valbetra.core.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.AssignmentConstraints;
import com.valbetra.clients.shared.model.ClientState;
import com.valbetra.core.shared.helper.StringUtils;
import com.valbetra.linesofcredit.shared.model.LineOfCreditState;
import com.valbetra.organization.shared.model.Holiday;
import com.valbetra.organization.shared.model.NonWorkingDay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * This is the set of General Settings
 * 
 */
@PersistenceCapable(detachable = "true", cacheable = "true")
public class GeneralSettings implements Serializable {

    /**
     * Keep this value fixed while settings serialized under it must still be readable, since
     * changing it makes those serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 8967369502871373439L;

    /**
     * Every new settings object starts with this as its date format, and DEFAULT_DATETIME_FORMAT
     * is built from it, so changing it changes both defaults.
     */
    public static final String DEFAULT_DATE_FORMAT = "dd-MM-yyyy";

    /**
     * Built from the date format so both share the same day-month-year order; with the default it
     * resolves to "dd-MM-yyyy HH:mm:ss".
     */
    public static final String DEFAULT_DATETIME_FORMAT = DEFAULT_DATE_FORMAT + " HH:mm:ss";

    /**
     * Decides how minGroupSizeLimit and maxGroupSizeLimit are applied; NONE is the default, and
     * both limits stay null until set.
     */
    public enum GroupSizeLimitType {
        /**
         * This represents a hard limit
         */
        HARD,

        /**
         * This represents a soft limit
         */
        WARNING,

        /**
         * This represents no limit
         */
        NONE
    }

    /**
     * Picks which character marks decimals, and the other character then groups thousands. DECIMAL
     * is the default, so a value shows as 1,234.56 rather than 1.234,56.
     */
    public enum DecimalSeperator {
        // Use , (comma) as decimal seperator and . (dot) as thousands seperator
        COMMA,

        // Use . (dot) as decimal seperator and , (comma) as thausands seperator
        DECIMAL
    }

    /**
     * The value of the encoded key
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The useful Client ID format
     */
    @Persistent
    private String clientIDFormat = "#########";

    /**
     * The useful Group ID format
     */
    @Persistent
    private String groupIDFormat = "#########";

    /**
     * The useful Line Of Credit ID format
     */
    @Persistent
    private String lineOfCreditIdFormat = "@@@###";

    /**
     * The useful Till ID format
     */
    @Persistent
    private String tillIDFormat = "@@@###";

    /**
     * Should the decimal seperator be transalted or not
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.DECIMAL_SEPARATOR)
    private DecimalSeperator decimalSeperator = DecimalSeperator.DECIMAL;

    /**
     * The date or datetime formats
     */
    @Persistent(defaultFetchGroup = "true")
    @CaptureChanges(field = FieldChangeName.DATES_FORMATS)
    private Map<DateFormatType, String> dateFormats = new HashMap<DateFormatType, String>();

    /**
     * The list of non working days
     */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "true")
    private List<NonWorkingDay> nonWorkingDays = new ArrayList<NonWorkingDay>();

    /**
     * Number of days after switching to arrears state, a loan should be automatically written off.
     */
    @Persistent
    private Integer arrearsDaysBeforeWriteoOff = 0;

    /**
     * What is the exposure of a Client/Group?
     */
    @Persistent
    private ExposureType exposureType = ExposureType.UNLIMITED;

    /**
     * What is the limit, if its limited?
     */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal exposureAmount;

    /**
     * Are Clients/Groups allowed to have multipe loans simultaneously
     */
    @Persistent
    public MultipleLoans multipleLoans = MultipleLoans.UNLIMITED;

    /**
     * Allowed assignments for the various resources.
     */
    @Persistent(defaultFetchGroup = "true")
    private List<AssignmentConstraints> assignmentConstraints = new ArrayList<AssignmentConstraints>();

    /**
     * The property to indicate if and how many group memberships are allowed for a client
     */
    @Persistent
    private MultipleGroupMemberships multipleGroupMemberships = MultipleGroupMemberships.UNLIMITED;

    /**
     * Minimum group size limit
     */
    @Persistent
    private Integer minGroupSizeLimit = null;

    /**
     * Maximum group size limit
     */
    @Persistent
    private Integer maxGroupSizeLimit = null;

    /**
     * The group size limit type
     */
    @Persistent
    private GroupSizeLimitType groupSizeLimitType = GroupSizeLimitType.NONE;

    /**
     * The default state for new Clients;
     */
    @Persistent
    private ClientState defaultClientState = ClientState.INACTIVE;

    /**
     * The default state for new Line Of Credit;
     */
    @Persistent
    private LineOfCreditState defaultLineOfCreditState = LineOfCreditState.APPROVED;

    /**
     * List of general holidays
     */
    @Persistent(defaultFetchGroup = "false")
    @Element(dependent = "true")
    private List<Holiday> generalHolidays = null;

    /**
     * The flag indicating whether the Approval Disbursal Two Man Rule is enabled or not
     */
    @Persistent
    private Boolean approvalDisbursalTwoManRuleEnabled = false;

    /**
     * The interval for automated accounting closures
     */
    @Persistent
    private Integer automatedAccountingClosuresInterval = 0;

    /**
     * The maximum allowed period for undo closure
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private Integer maxAllowedUndoClosurePeriod = 30;

    /**
     * Max allowed Id documents
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private Integer maxAllowedIdDocumentAttachments = 5;

    /**
     * Max allowed Journal entries documents
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private Integer maxAllowedJournalEntryDocumentAttachments = 5;

    /**
     * The list of available components
     */
    @Persistent(defaultFetchGroup = "true")
    private List<ValbetraComponent> enabledComponents = new ArrayList<ValbetraComponent>();

    /**
     * The encoded key of the default transaction channel
     */
    @ForeignKey(name = "GENERALSETTINGS_FK1", deleteAction = ForeignKeyAction.RESTRICT, table = "TRANSACTIONCHANNEL", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String defaultTransactionChannelKey;

    /**
     * The encoded key of the default client role
     */
    @ForeignKey(name = "GENERALSETTINGS_CLIENT_ROLE_FK1", deleteAction = ForeignKeyAction.RESTRICT, table = "CLIENTROLE", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String defaultClientRoleKey;

    /**
     * The encoded key of the default group role
     */
    @ForeignKey(name = "GENERALSETTINGS_CLIENT_ROLE_FK2", deleteAction = ForeignKeyAction.RESTRICT, table = "CLIENTROLE", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String defaultGroupRoleKey;

    /**
     * The method of EOD processing
     */
    @Persistent
    private EODProcessingMethod eodProcessingMethod = EODProcessingMethod.AUTOMATIC;

    /**
     * The key of the GL account used for inter branch transfers
     */
    @ForeignKey(name = "GENERALSETTINGS_GL_ACCOUNT_FK1", deleteAction = ForeignKeyAction.RESTRICT, table = "GLACCOUNT", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String interBranchTransferGLAccountKey;

    /**
     * The list of duplicate client checks
     */
    @Persistent(defaultFetchGroup = "true")
    @Order(column = "indexInList")
    private List<DuplicateFieldConstraint> duplicateClientChecks = new ArrayList<DuplicateFieldConstraint>();

    /**
     * How the duplicate fields constraint will be treated
     */
    @Persistent
    private DuplicateFieldConstraintAction duplicateClientConstraintAction = DuplicateFieldConstraintAction.WARNING;

    /**
     * The flag indicating if the capturing of additional ID documents is enabled
     */
    @Persistent
    private Boolean otherIdDocumentsEnabled = Boolean.TRUE;

    /**
     * Both date format entries are seeded here so that getDateFormat and getDateTimeFormat return
     * a value on a fresh object instead of null.
     */
    public GeneralSettings() {
        // Add the defaults
        dateFormats.put(DateFormatType.DATE_FORMAT, DEFAULT_DATE_FORMAT);
        // This entry is a separate copy of the default and not linked to DATE_FORMAT, so
        // setDateFormat later leaves it unchanged.
        dateFormats.put(DateFormatType.DATE_TIME_FORMAT, DEFAULT_DATETIME_FORMAT);
    }

    /**
     * The method to get the encodedKey value
     * 
     * @return the encodedKey
     */
    public String getEncodedKey() {
        // Null until the object is persisted; the key is then generated as a 32-character hex UUID
        // to fit the VARCHAR(32) column.
        return encodedKey;
    }

    /**
     * The method to change the seperator type
     */
    public void setDecimalSeperator(DecimalSeperator decimalSeperator) {
        this.decimalSeperator = decimalSeperator;
    }

    /**
     * The method to return the used seperator type
     */
    public DecimalSeperator getDecimalSeperator() {
        return decimalSeperator;
    }

    /**
     * The method to set the list of non working days
     * 
     * @param nonWorkingDays
     */
    public void setNonWorkingDays(List<NonWorkingDay> nonWorkingDays) {
        // Stores the caller's list as is. Its elements are dependent, so a persisted day left out
        // of the new list is deleted with it.
        this.nonWorkingDays = nonWorkingDays;
    }

    /**
     * The method to get the non working days
     */
    public List<NonWorkingDay> getNonWorkingDays() {
        // Returns the live list, so changes the caller makes change these settings directly.
        return nonWorkingDays;
    }

    /**
     * The get the client ID format
     * 
     * @return the clientIDFormat
     */
    public String getClientIDFormat() {
        return clientIDFormat;
    }

    /**
     * The set the client ID format
     * 
     * @param clientIDFormat the clientIDFormat to set
     */
    public void setClientIDFormat(String clientIDFormat) {
        this.clientIDFormat = clientIDFormat;
    }

    /**
     * The get the group ID format
     * 
     * @return the groupIDFormat
     */
    public String getGroupIDFormat() {
        return groupIDFormat;
    }

    /**
     * The set the group ID format
     * 
     * @param groupIDFormat the groupIDFormat to set
     */
    public void setGroupIDFormat(String groupIDFormat) {
        this.groupIDFormat = groupIDFormat;
    }

    /**
     * The get the Line Of Credit ID format
     * 
     * @return the lineOfCreditIdFormat
     */
    public String getLineOfCreditIdFormat() {
        return lineOfCreditIdFormat;
    }

    /**
     * The set the Line Of Credit ID format
     * 
     * @param lineOfCreditIdFormat the lineOfCreditIdFormat to set
     */
    public void setLineOfCreditIdFormat(String lineOfCreditIdFormat) {
        this.lineOfCreditIdFormat = lineOfCreditIdFormat;
    }

    /**
     * The get the till ID format
     * 
     * @return the tillIdFormat
     */
    public String getTillIDFormat() {
        return tillIDFormat;
    }

    /**
     * The set the till ID format
     * 
     * @param tillIDFormat the tillIdFormat to set
     */
    public void setTillIDFormat(String tillIDFormat) {
        this.tillIDFormat = tillIDFormat;
    }

    /**
     * The method to get the property to indicate if and how many group memberships are allowed
     * for a client
     * 
     * @return the multipleGroupMemberships
     */
    public MultipleGroupMemberships getMultipleGroupMemberships() {
        return multipleGroupMemberships;
    }

    /**
     * The method to set the property to indicate if and how many group memberships are allowed for
     * a client
     * 
     * @param multipleGroupMemberships the multipleGroupMemberships to set
     */
    public void setMultipleGroupMemberships(MultipleGroupMemberships multipleGroupMemberships) {
        this.multipleGroupMemberships = multipleGroupMemberships;
    }

    /**
     * The method to get the exposure type
     * 
     * @return the exposureType
     */
    public ExposureType getExposureType() {
        return exposureType;
    }

    /**
     * The method to set the exposure type
     * 
     * @param exposureType the exposureType to set
     */
    public void setExposureType(ExposureType exposureType) {
        this.exposureType = exposureType;
    }

    /**
     * The method to get the amount of exposure
     * 
     * @return the exposureAmount
     */
    public BigDecimal getExposureAmount() {
        return exposureAmount;
    }

    /**
     * The method to set the amount of exposure
     * 
     * @param exposureAmount the exposureAmount to set
     */
    public void setExposureAmount(BigDecimal exposureAmount) {
        // The column keeps 10 decimal places. The field has no default and stays null until set,
        // even while the exposure type is unlimited.
        this.exposureAmount = exposureAmount;
    }

    /**
     * The method to get the multiple loans
     * 
     * @return the multipleLoans
     */
    public MultipleLoans getMultipleLoans() {
        return multipleLoans;
    }

    /**
     * The method to set the multiple loans
     * 
     * @param multipleLoans the multipleLoans to set
     */
    public void setMultipleLoans(MultipleLoans multipleLoans) {
        this.multipleLoans = multipleLoans;
    }

    /**
     * The method to set the number of days after switching to arrears to automatically write off
     * loan
     * 
     * @param arrearsDaysBeforeWriteoOff
     */
    public void setArrearsDaysBeforeWriteoOff(Integer arrearsDaysBeforeWriteoOff) {
        // Defaults to 0. The field is a boxed Integer, so null can also be stored here.
        this.arrearsDaysBeforeWriteoOff = arrearsDaysBeforeWriteoOff;
    }

    /**
     * The number of days after switching to arrears to automatically write off loan
     */
    public Integer getArrearsDaysBeforeWriteoOff() {
        return arrearsDaysBeforeWriteoOff;
    }

    /**
     * The method to set the minimum group size limit
     * 
     * @param minGroupSizeLimit the minGroupSizeLimit to set
     */
    public void setMinGroupSizeLimit(Integer minGroupSizeLimit) {
        this.minGroupSizeLimit = minGroupSizeLimit;
    }

    /**
     * The method to get the minimum group size limit
     * 
     * @return the minGroupSizeLimit
     */
    public Integer getMinGroupSizeLimit() {
        return minGroupSizeLimit;
    }

    /**
     * The method to set the maximum group size limit
     * 
     * @param maxGroupSizeLimit the maxGroupSizeLimit to set
     */
    public void setMaxGroupSizeLimit(Integer maxGroupSizeLimit) {
        this.maxGroupSizeLimit = maxGroupSizeLimit;
    }

    /**
     * The method to get the maximum group size limit
     * 
     * @return the maxGroupSizeLimit
     */
    public Integer getMaxGroupSizeLimit() {
        return maxGroupSizeLimit;
    }

    /**
     * The method to set the group size limit type
     * 
     * @param groupSizeLimitType the groupSizeLimitType to set
     */
    public void setGroupSizeLimitType(GroupSizeLimitType groupSizeLimitType) {
        this.groupSizeLimitType = groupSizeLimitType;
    }

    /**
     * The method to get the group size limit type
     * 
     * @return the groupSizeLimitType
     */
    public GroupSizeLimitType getGroupSizeLimitType() {
        return groupSizeLimitType;
    }

    /**
     * The method to set the default Client state
     * 
     * @param defaultClientState the defaultClientState to set
     */
    public void setDefaultClientState(ClientState defaultClientState) {
        this.defaultClientState = defaultClientState;
    }

    /**
     * The method to get the default Client state
     * 
     * @return the defaultClientState
     */
    public ClientState getDefaultClientState() {
        return defaultClientState;
    }

    /**
     * The method to set the default Line Of Credit state
     * 
     * @param defaultLineOfCreditState the defaultLineOfCreditState to set
     */
    public void setDefaultLineOfCreditState(LineOfCreditState defaultLineOfCreditState) {
        this.defaultLineOfCreditState = defaultLineOfCreditState;
    }

    /**
     * The method to get the default Line Of Credit state
     * 
     * @return the defaultLineOfCreditState
     */
    public LineOfCreditState getDefaultLineOfCreditState() {
        return defaultLineOfCreditState;
    }

    /**
     * The method to set the list of general holidays
     * 
     * @param generalHolidays the list of general holidays to set
     */
    public void setGeneralHolidays(List<Holiday> generalHolidays) {
        // Holidays are dependent elements, so a persisted holiday missing from the new list is
        // deleted along with it.
        this.generalHolidays = generalHolidays;
    }

    /**
     * The method to get the list of general holidays
     * 
     * @return the list of general holidays
     */
    public List<Holiday> getGeneralHolidays() {
        // Can return null, because the field starts as null rather than an empty list. It is
        // outside the default fetch group, so it loads apart from the other settings.
        return generalHolidays;
    }

    /**
     * The method to set the date formats
     * 
     * @param dateFormats the map of formats
     */
    public void setDateFormats(Map<DateFormatType, String> dateFormats) {
        // Replaces the whole map, constructor defaults included. A map missing a key makes the
        // matching getter return null, and a null map makes setDateFormat throw.
        this.dateFormats = dateFormats;
    }

    /**
     * The method to get the date formats
     * 
     * @return the map of formats
     */
    public Map<DateFormatType, String> getDateFormats() {
        return dateFormats;
    }

    /**
     * The method to set the date format
     * 
     * @param dateFormat the date format
     */
    public void setDateFormat(String dateFormat) {
        // Writes into the current map, so only the DATE_FORMAT entry changes and DATE_TIME_FORMAT
        // keeps its old pattern.
        dateFormats.put(DateFormatType.DATE_FORMAT, dateFormat);
    }

    /**
     * The method to get the date format
     * 
     * @return the date format
     */
    public String getDateFormat() {
        // Returns null if the map has no DATE_FORMAT entry, for example after setDateFormats with
        // a map that lacks it.
        return dateFormats.get(DateFormatType.DATE_FORMAT);
    }

    /**
     * The method to get the date time format
     * 
     * @return the date time format
     */
    public String getDateTimeFormat() {
        // Returns null if the map has no DATE_TIME_FORMAT entry.
        return dateFormats.get(DateFormatType.DATE_TIME_FORMAT);
    }

    /**
     * The method to retrieve if the Approval Disbursal two Man Rule is enabled
     * 
     * @return if the Approval Disbursal two man rule is enabled
     */
    public Boolean getApprovalDisbursalTwoManRuleEnabled() {
        // Boxed Boolean, so this can return null if null was set, and unboxing it then throws a
        // NullPointerException.
        return approvalDisbursalTwoManRuleEnabled;
    }

    /**
     * The method to set if the Approval Disbursement two man rule is enabled or not.
     * 
     * @param approvalDisbursalTwoManRuleEnabled
     */
    public void setApprovalDisbursalTwoManRuleEnabled(Boolean approvalDisbursalTwoManRuleEnabled) {
        this.approvalDisbursalTwoManRuleEnabled = approvalDisbursalTwoManRuleEnabled;
    }

    /**
     * The method to retrieve the Automated Accounting Closures Interval
     * 
     * @return the automated accounting closures interval
     */
    public Integer getAutomatedAccountingClosuresInterval() {
        return automatedAccountingClosuresInterval;
    }

    /**
     * The method to set The Automated Accounting Closures Interval
     * 
     * @param automatedAccountingClosuresInterval
     */
    public void setAutomatedAccountingClosuresInterval(Integer automatedAccountingClosuresInterval) {
        this.automatedAccountingClosuresInterval = automatedAccountingClosuresInterval;
    }

    /**
     * The method to set the list of enabled components
     */
    public void setEnabledComponents(List<ValbetraComponent> enabledComponents) {
        // Stores the caller's list itself, so later changes to that list show up here.
        this.enabledComponents = enabledComponents;
    }

    /**
     * The method to get the list of enabled components
     */
    public List<ValbetraComponent> getEnabledComponents() {
        return enabledComponents;
    }

    /**
     * The method to retrieve the maximum allowed period for UNDO Closure
     * 
     * @return the maximum allowed period for UNDO Closure
     */
    public Integer getMaxAllowedUndoClosurePeriod() {
        return maxAllowedUndoClosurePeriod;
    }

    /**
     * The method to set the maximum allowed period for UNDO Closure
     * 
     * @param maxAllowedUndoClosurePeriod
     */
    public void setMaxAllowedUndoClosurePeriod(Integer maxAllowedUndoClosurePeriod) {
        // Null is accepted here, but the field is mapped with NullValue.EXCEPTION, so persisting
        // it as null fails. The default is 30.
        this.maxAllowedUndoClosurePeriod = maxAllowedUndoClosurePeriod;
    }

    /**
     * The method to get the default transaction channel key
     * 
     * @return the defaultTransactionChannelKey the default transaction channel key
     */
    public String getDefaultTransactionChannelKey() {
        return defaultTransactionChannelKey;
    }

    /**
     * The method to set the default transaction channel key
     * 
     * @param defaultTransactionChannelKey the key to be set
     */
    public void setDefaultTransactionChannelKey(String defaultTransactionChannelKey) {
        // Must be null or the key of an existing TRANSACTIONCHANNEL row because of the foreign
        // key. While this key is stored, that channel cannot be deleted (RESTRICT).
        this.defaultTransactionChannelKey = defaultTransactionChannelKey;
    }

    /**
     * The method to get the default client role key
     */
    public String getDefaultClientRoleKey() {
        return defaultClientRoleKey;
    }

    /**
     * The method to set the default client role key
     * 
     * @param defaultClientRoleKey
     */
    public void setDefaultClientRoleKey(String defaultClientRoleKey) {
        // Must be null or an existing CLIENTROLE key. That role cannot be deleted while this key
        // is stored.
        this.defaultClientRoleKey = defaultClientRoleKey;
    }

    /**
     * The method to get the default group role key
     */
    public String getDefaultGroupRoleKey() {
        return defaultGroupRoleKey;
    }

    /**
     * The method to set the default group role key
     * 
     * @param defaultGroupRoleKey
     */
    public void setDefaultGroupRoleKey(String defaultGroupRoleKey) {
        // Refers to the same CLIENTROLE table as the client role key, under a second foreign key.
        // The referenced role cannot be deleted while stored here.
        this.defaultGroupRoleKey = defaultGroupRoleKey;
    }

    /**
     * The method to get the EOD processing method
     */
    public EODProcessingMethod getEodProcessingMethod() {
        return eodProcessingMethod;
    }

    /**
     * The method to set the EOD processing method
     * 
     * @param eodProcessingMethod the eodProcessingMethod to set
     */
    public void setEodProcessingMethod(EODProcessingMethod eodProcessingMethod) {
        this.eodProcessingMethod = eodProcessingMethod;
    }

    /**
     * @return the assignmentConstraints
     */
    public List<AssignmentConstraints> getAssignmentConstraints() {

        // A null field yields a fresh empty list, so callers can iterate without a null check.
        // Items added to that empty list are not kept by these settings.
        return assignmentConstraints != null ? assignmentConstraints
                : new ArrayList<AssignmentConstraints>();

    }

    /**
     * @param assignmentConstraints the assignmentConstraints to set
     */
    public void setAssignmentConstraints(List<AssignmentConstraints> assignmentConstraints) {
        this.assignmentConstraints = assignmentConstraints;
    }

    /**
     * @return the maxAllowedIdDocumentAttachments
     */
    public Integer getMaxAllowedIdDocumentAttachments() {
        return maxAllowedIdDocumentAttachments;
    }

    /**
     * @param maxAllowedIdDocumentAttachments the maxAllowedIdDocumentAttachments to set
     */
    public void setMaxAllowedIdDocumentAttachments(Integer maxAllowedIdDocumentAttachments) {
        // The field is mapped with NullValue.EXCEPTION, so persisting null fails. The default is
        // 5.
        this.maxAllowedIdDocumentAttachments = maxAllowedIdDocumentAttachments;
    }

    /**
     * @return the maxAllowedJournalEntryDocumentAttachments
     */
    public Integer getMaxAllowedJournalEntryDocumentAttachments() {
        return maxAllowedJournalEntryDocumentAttachments;
    }

    /**
     * @param maxAllowedJournalEntryDocumentAttachments the maxAllowedJournalEntryDocumentAttachments
     *        to set
     */
    public void setMaxAllowedJournalEntryDocumentAttachments(Integer maxAllowedJournalEntryDocumentAttachments) {
        // The field is mapped with NullValue.EXCEPTION, so persisting null fails. The default is
        // 5.
        this.maxAllowedJournalEntryDocumentAttachments = maxAllowedJournalEntryDocumentAttachments;
    }

    /**
     * The method to retrieve the inter branch transfer GL account key
     * 
     * @return the interBranchTransferGLAccountKey the key of the GL account used for inter branch
     *         transfers
     */
    public String getInterBranchTransferGLAccountKey() {
        return interBranchTransferGLAccountKey;
    }

    /**
     * @return true if inter branch transfer GL accounts key is set, false otherwise
     */
    public boolean hasInterBranchTransferGLAccount() {
        // Checks the key through StringUtils.isNotBlank rather than a plain null test, so callers
        // should use this instead of comparing the getter to null.
        return StringUtils.isNotBlank(getInterBranchTransferGLAccountKey());
    }

    /**
     * The method to set the inter branch transfer GL account key
     * 
     * @param interBranchTransferGLAccountKey the key of the GL account used for inter branch
     *        transfers
     */
    public void setInterBranchTransferGLAccountKey(String interBranchTransferGLAccountKey) {
        // Must be null or an existing GLACCOUNT key. That account cannot be deleted while it is
        // referenced here.
        this.interBranchTransferGLAccountKey = interBranchTransferGLAccountKey;
    }

    /**
     * The method to return the duplicate client checks list
     * 
     * @return the duplicateClientChecks the list of duplicate client checks
     */
    public List<DuplicateFieldConstraint> getDuplicateClientChecks() {
        return duplicateClientChecks;
    }

    /**
     * The method to set the list of duplicate client checks
     * 
     * @param duplicateClientChecks the duplicateClientChecks to set
     */
    public void setDuplicateClientChecks(List<DuplicateFieldConstraint> duplicateClientChecks) {
        // List order is persisted in the indexInList column, so the order given here is kept when
        // the settings are reloaded.
        this.duplicateClientChecks = duplicateClientChecks;
    }

    /**
     * The method to return the action to be take for duplicate client constraint
     * 
     * @return the duplicateClientConstraintAction the action to take
     */
    public DuplicateFieldConstraintAction getDuplicateClientConstraintAction() {
        return duplicateClientConstraintAction;
    }

    /**
     * The method to set the action to be take for duplicate client constraint
     * 
     * @param duplicateClientConstraintAction the duplicateClientConstraintAction to set
     */
    public void setDuplicateClientConstraintAction(DuplicateFieldConstraintAction duplicateClientConstraintAction) {
        this.duplicateClientConstraintAction = duplicateClientConstraintAction;
    }

    /**
     * The method to return the flag indicating if the additional Id documents are enabled or not
     */
    public Boolean getOtherIdDocumentsEnabled() {
        return otherIdDocumentsEnabled;
    }

    /**
     * The method to set the flag indicating if the additional Id documents are enabled or not
     * 
     * @param otherIdDocumentsEnabled
     */
    public void setOtherIdDocumentsEnabled(Boolean otherIdDocumentsEnabled) {
        this.otherIdDocumentsEnabled = otherIdDocumentsEnabled;
    }

}
