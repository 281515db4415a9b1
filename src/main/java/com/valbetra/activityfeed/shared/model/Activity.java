package com.valbetra.activityfeed.shared.model;

import com.valbetra.core.shared.helper.StringUtils;
import com.valbetra.core.shared.model.GenericTransaction;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.HasEncodedKey;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Activity object
 */
@PersistenceCapable(detachable = "true")
public class Activity implements  Serializable, GenericTransaction, HasEncodedKey {
	
	/**
	 * Notes of this length or longer are cut by shortenText, so stored notes never exceed 255
	 * characters.
	 */
	public static final int MAX_ACTIVITY_COMMENT_LENGTH = 256;

	/**
	 * The key is generated as a 32-character hex UUID on persist.
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/**
	 * It gives a number to the activity by which we can track the order of the activities/transaction in database.
	 */
	@Persistent(valueStrategy = IdGeneratorStrategy.INCREMENT)
	private Long transactionID;

	/**
	 * The date of day book when activity was committed to database
	 */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date timestamp;

	/**
	 * The type is not set by the single-argument constructor, so it stays null until setType is
	 * called.
	 */
	@Persistent
	private ActivityType type;

	@Persistent
	private String clientKey = null;

	@Persistent
	private String groupKey = null;

	@Persistent
	private String branchKey = null;

	/**
	 * Deleting the referenced centre sets this column to null instead of being blocked. After
	 * that, isAssociatedWithACentre returns false.
	 */
	@ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "CENTRE", columns = @Column(name = "ENCODEDKEY"))
	@Persistent
	@Column(jdbcType = "VARCHAR", length = 32)
	private String centreKey = null;

	/**
	 * Deleting the line of credit nulls this key, so isAssociatedWithLineOfCredit then returns
	 * false.
	 */
	@ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "LINEOFCREDIT", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String lineOfCreditKey = null;

	/**
	 * No foreign key is declared for this key or the other plain keys below, so the database does
	 * not check them.
	 */
	@Persistent
	private String loanProductKey = null;

	@Persistent
	private String loanAccountKey = null;

	@Persistent
	private String savingsProductKey = null;

	@Persistent
	private String savingsAccountKey = null;

	/**
	 * user key for user object
	 */
	@Persistent
	private String userKey = null;

	@Persistent
	private String assignedUserKey = null;

	@Persistent
	private String notes;
	

	/**
	 * Like centreKey, this is nulled when the referenced centre is deleted.
	 */
	@ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "CENTRE", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String assignedCentreKey = null;

	/**
	 * Deleting the GL account nulls this key, so isAssociatedWithGLAccount then returns false.
	 */
	@ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "GLACCOUNT", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String glAccountKey = null;

	@ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "GLACCOUNTSCLOSURE", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String glAccountsClosureKey = null;
	
	/**
	 * Deleting the task nulls this key, so isAssociatedWithATask then returns false.
	 */
	@ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "TASK", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String taskKey = null;



	/**
	 * The entity key of the target entity for which this GenericTransaction has been created
	 * Note that in combination with entityType you may find out the entity whose this transaction has been used to track things (calls, messages, new document, document edit etc..)
	 */
    @Column(jdbcType = "VARCHAR",length = 32)
    @Persistent
    private String entityKey;


	/**
	 * The entity Type of the target whose this Generic Transaction has been used to track things (calls,messages,new document,document edit etc..)
	 */
    @Persistent
    private GenericTransactionTarget.TargetType entityType;

	/**
	 * Used so that we keep a list of the filed-level changes for each log entry.
	 */
	@Persistent(defaultFetchGroup = "false")
	@Element(dependent = "true")
	private List<FieldChangeItem> fieldChanges = null;

	/**
     *  Used so that we keep a list of the activities changes for the activity logged entry.
     */
    @Persistent(defaultFetchGroup = "false")
    @Element(dependent = "true", mappedBy = "parent")
    private List<Activity> activityChanges = null;

    /**
     * The parent activity for this activity if there is one or else null.
     */
    @Persistent
    @Column(name = "PARENT_KEY")
    private Activity parent;

    /**
     *  The name of field which is being changed.
     */
    @Persistent
    private FieldChangeName fieldChangeName;

	/**
	 * This constructor is for the persistence layer only. It leaves the user, type and timestamp
	 * null.
	 */
	@SuppressWarnings("unused")
	Activity() {
		
	}

	/**
	 * Constructor
	 * 
	 * @param userKey - key of the user of the audit activity
	 */
	public Activity(String userKey) {
		// Only the user is set here. The type and timestamp must be set separately.
		setUserKey(userKey);
	}

	/**
	 * Constructor
	 * 
	 * @param userKey - key of the user of the audit activity
	 * @param eventType the type of this event
	 * @param date the date of event, which is assigned to the object
	 * 
	 */
	public Activity(String userKey, ActivityType eventType, Date date) {
		this.userKey = userKey;
		this.type = eventType;
		// The Date reference is kept, not copied, so changing the passed Date afterwards also
		// changes this activity.
		this.timestamp = date;
	}
	

	/**
	 * @return the type of this event
	 */
	public ActivityType getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(ActivityType type) {
		this.type = type;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getEncodedKey() {
		return encodedKey;
	}
	
	/**Set encoded key*/
	public void setEncodedKey(final String encodedKey){
		this.encodedKey = encodedKey; 
	}

	/**
	 * @return return the timestamp of this activity
	 */
	public Date getTimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp the value for timestamp
	 */
	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * 
	 * @return return the clientKey of this activity
	 */
	public String getClientKey() {
		return clientKey;
	}

	/**
	 * @param clientKey the key of client that is associated with this activity
	 */
	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	/**
	 * 
	 * @return return the groupKey of this activity
	 */
	public String getGroupKey() {
		return groupKey;
	}

	/**
	 * @param groupKey the key of group that is associated with this activity
	 */
	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	/**
	 * assignedUser is a user that client/group account is assigned to
	 */
	public String getAssignedUserKey() {
		return assignedUserKey;
	}

	/**
	 * @param assignedUserKey the key of user that client/group account is
	 *            assigned to
	 */
	public void setAssignedUserKey(String assignedUserKey) {
		this.assignedUserKey = assignedUserKey;
	}

	/**
	 * branchKey is a branch that client/group account is assigned to
	 */
	public String getBranchKey() {
		return branchKey;
	}

	/**
	 * @param branchKey the key of branch that client/group account is assigned
	 *            to
	 */
	public void setBranchKey(String branchKey) {
		this.branchKey = branchKey;
	}

	public String getLineOfCreditKey() {
		return lineOfCreditKey;
	}

	public void setLineOfCreditKey(String lineOfCreditKey) {
		this.lineOfCreditKey = lineOfCreditKey;
	}

	public String getLoanProductKey() {
		return loanProductKey;
	}

	public void setLoanProductKey(String productKey) {
		this.loanProductKey = productKey;
	}

	/**
	 * @return the encodedKey of the loan account that this activity is applied to
	 */
	public String getLoanAccountKey() {
		return loanAccountKey;
	}

	/**
	 * @param accountKey the loan account associated with this activity
	 */
	public void setLoanAccountKey(String accountKey) {
		this.loanAccountKey = accountKey;
	}

    /**
     * @param savingsProductKey the savings product key
     */
    public void setSavingsProductKey(String savingsProductKey) {
        this.savingsProductKey = savingsProductKey;
    }

    /**
     * @return the savings product key
     */
    public String getSavingsProductKey() {
        return savingsProductKey;
    }

	/**
	 * @param savingsAccountKey the encodedKey of the savings account that this activity is applied to
	 */
	public void setSavingsAccountKey(String savingsAccountKey) {
		this.savingsAccountKey = savingsAccountKey;
	}

	/**
	 * @return the encodedKey of the savings account that this activity is applied to
	 */
	public String getSavingsAccountKey() {
		return savingsAccountKey;
	}

	/**
	 * @param actorKey the entityKey to set. null for system
	 */
	public void setUserKey(String actorKey) {
		this.userKey = actorKey;
	}

	/**
	 * Get the key of the user that acted upon the entity
	 *
	 * @return the userKey, or null if no User acted upon the entity (the system
	 *         did so)
	 */
	public String getUserKey() {
		return userKey;
	}

	/**
	 * @param notes the notes to set
	 */
	public void setNotes(String notes) {
		// Every note goes through shortenText, so long notes are cut when set, not when read.
		this.notes = shortenText(notes);
	}
	
	/**
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * 
	 * @return which entity activity is associated with
	 */
	public Boolean isAssociatedWithAClient() {
		// These checks treat an empty key the same as no key. Only a non-null, non-empty key
		// counts as an association.
		return clientKey != null && !clientKey.isEmpty();
	}
	
	/**
	 * 
	 * @return which entity activity is associated with
	 */
	public Boolean isAssociatedWithAGroup() {
		return groupKey != null && !groupKey.isEmpty();
	}
	
	/**
	 * 
	 * @return which entity activity is associated with
	 */
	public Boolean isAssociatedWithACreditOfficer() {
		return assignedUserKey != null && !assignedUserKey.isEmpty();
	}

	/**
	 * 
	 * @return which entity activity is associated with
	 */
	public Boolean isAssociatedWithABranch() {
		return branchKey != null && !branchKey.isEmpty();
	}

	/**
	 * 
	 * @return which entity activity is associated with
	 */
	public Boolean isAssociatedWithALoanProduct() {
		return loanProductKey != null && !loanProductKey.isEmpty();
	}
	
	/**
	 * 
	 * @return which entity activity is associated with
	 */
	public Boolean isAssociatedWithALoanAccount() {
		return loanAccountKey != null && !loanAccountKey.isEmpty();
	}

	/**
	 * 
	 * @return which entity activity is associated with
	 */
	public Boolean isAssociatedWithACentre() {
		return centreKey != null && !centreKey.isEmpty();
	}


	/**
	 * 
	 * @return which entity activity is associated with
	 */
	public Boolean isAssociatedWithASavingsProduct() {
		return savingsProductKey != null && !savingsProductKey.isEmpty();
	}

	/**
	 * 
	 * @return which entity activity is associated with
	 */
	public Boolean isAssociatedWithASavingsAccount() {
		return savingsAccountKey != null && !savingsAccountKey.isEmpty();
	}
	
	/**
	 * @return The returned Boolean value is true, if activity is associated with
	 *         {@link Task}.
	 */
	public Boolean isAssociatedWithATask() {
		return taskKey != null && !taskKey.isEmpty();
	}
	
	/**
	 * 
	 * @return true if this activity is associated with a General Ledger Account
	 *         and false otherwise.
	 */
	public Boolean isAssociatedWithGLAccount() {
		return glAccountKey != null && !glAccountKey.isEmpty();
	}

	public Boolean isAssociatedWithAGLJournalEntry() {
		// This needs both the matching entity type and a non-empty entity key. A type without a
		// key gives false.
		return entityType == GenericTransactionTarget.TargetType.GL_JOURNAL_ENTRY && !StringUtils.isEmpty(entityKey);
	}

	public Boolean isAssociatedwithLoanTransaction() {
		return entityType == GenericTransactionTarget.TargetType.LOAN_TRANSACTION && !StringUtils.isEmpty(entityKey);
	}

	public Boolean isAssociatedWithSavingsTransaction() {
		return entityType == GenericTransactionTarget.TargetType.SAVINGS_TRANSACTION && !StringUtils.isEmpty(entityKey);
	}

	/**
	 * 
	 * @return true if this activity is associated with a General Ledger Accounts
	 * Closure
	 *         and false otherwise.
	 */
	public Boolean isAssociatedWithGLAccountsClosure() {
		return glAccountsClosureKey != null && !glAccountsClosureKey.isEmpty();
	}

	public Boolean isAssociatedWithLineOfCredit(){
        return this.lineOfCreditKey != null && !this.lineOfCreditKey.isEmpty();
    }

	/**
	 * 
	 * @return true if this activity is associated with Document Template and false otherwise
	 */
	public Boolean isAssociatedWithDocumentTemplate() {
		// This holds the same rule as the other entity checks: the type must match and the key
		// must be non-empty.
		return !StringUtils.isEmpty(entityKey) && entityType == GenericTransactionTarget.TargetType.DOCUMENT_TEMPLATE;
	}

	/**
	 * It set the text of the notes of the activity to a given note and shorten
	 * it if it is necessary
	 *
	 * @param text the text of notes
	 * @return the shortened text or the given text if was not necessary
	 */
	private String shortenText(final String text) {
		// With MAX 256 and threshold 50 the cut is 206. A 256-character note becomes 206
		// characters plus "...", which is 209. A 255-character note is kept whole.
		int threshold = 50;
		int cut = MAX_ACTIVITY_COMMENT_LENGTH - threshold;
		// A null note passes through unchanged.
		if (text != null && text.length() >= MAX_ACTIVITY_COMMENT_LENGTH) {
			return text.substring(0, cut) + "...";
		} else {
			return text;
		}
	}

	@Override
	public GenericTransactionType getGenericType() {
		// This is always ACTIVITY, whatever the activity type is.
		return GenericTransactionType.ACTIVITY;
	}

	/**
	 * The value is assigned by the store's increment strategy when the activity is persisted, and
	 * gives the order in which activities were stored.
	 */
	public Long getTransactionId() {
		return transactionID;
	}

	/**
	 * @param assignedCentreKey the assignedCentreKey to set
	 */
	public void setAssignedCentreKey(String assignedCentreKey) {
		this.assignedCentreKey = assignedCentreKey;
	}

	/**
	 * @return the assignedCentreKey
	 */
	public String getAssignedCentreKey() {
		return assignedCentreKey;
	}
	
	public void setCentreKey(String centreKey) {
		this.centreKey = centreKey;
	}

	public String getCentreKey() {
		return centreKey;
	}

	/**
	 * @param taskKey the encoded key of the {@link Task} object that this
	 *            activity is associated with
	 */
	public void setTaskKey(String taskKey) {
		this.taskKey = taskKey;
	}

	/**
	 * @return the encoded key of the {@link Task} object that this activity is
	 *         associated with.
	 */
	public String getTaskKey() {
		return taskKey;
	}

	/**
	 * Setter for fieldChanges property
	 *
	 * @param fieldChanges the fieldChanges to set
	 */
	public void setFieldChanges(List<FieldChangeItem> fieldChanges) {
		this.fieldChanges = fieldChanges;
	}

	/**
	 * @return the list of {@link FieldChangeItem} objects that were created due to this activity
	 */
	public List<FieldChangeItem> getFieldChanges() {
		// This list is not in the default fetch group, so it is loaded only when fetched
		// explicitly or accessed while attached. Items are dependent, so they are deleted with
		// their owner.
		return fieldChanges;
	}

	/**
	 * @param glAccountKey the General Ledger Account key to be associated with
	 *            this activity
	 */
	public void setGlAccountKey(String glAccountKey) {
		this.glAccountKey = glAccountKey;
	}

	/**
	 * 
	 * @return the general ledger account key associated with this activity
	 */
	public String getGLAccountKey() {
		return glAccountKey;
	}

	/**
	 * @return the glAccountsClosureKey
	 */
	public String getGlAccountsClosureKey() {
		return glAccountsClosureKey;
	}

	/**
	 * @param glAccountsClosureKey the glAccountsClosureKey to set
	 */
	public void setGlAccountsClosureKey(String glAccountsClosureKey) {
		this.glAccountsClosureKey = glAccountsClosureKey;
	}

	/**
	 * @return the generic entity Key for document associated with activity
	 */
	public String getEntityKey() {
		return entityKey;
	}

	/**
	 * @param entityKey the generic entity Key for document associated with activity
	 */
	public void setEntityKey(final String entityKey) {
		this.entityKey = entityKey;
	}

	/**
	 * @return the type of generic entity  for document associated with activity
	 */
	public GenericTransactionTarget.TargetType getEntityType() {
		return entityType;
	}

	/**
	 * @param entityType the type of generic entity  for document associated with activity
	 */
	public void setEntityType(final GenericTransactionTarget.TargetType entityType) {
		this.entityType = entityType;
	}

	/**
	 * Setter for activityChanges property
	 *
	 * @param activityChanges the activityChanges to set
	 */
	public void setActivityChanges(final List<Activity> activityChanges) {
		// The parent field of each child owns this relation through PARENT_KEY. Each child needs
		// setParent for the link to be stored.
		this.activityChanges = activityChanges;
	}

	/**
	 * Getter for activityChanges property
	 *
	 * @return the activityChanges
	 */
	public List<Activity> getActivityChanges() {
		return activityChanges;
	}

	/**
	 * Setter for parent property
	 *
	 * @param parent the parent to set
	 */
	public void setParent(final Activity parent) {
		// This is stored as the PARENT_KEY column, and it is the side the activityChanges list is
		// mapped by.
		this.parent = parent;
	}

	/**
	 * Getter for parent property
	 *  null if there isn't a parent.
	 *  
	 * @return the parent
	 */
	public Activity getParent() {
		return parent;
	}

	/**
	 * Setter for fieldChangeName property
	 *
	 * @param fieldChangeName the fieldChangeName to set
	 */
	public void setFieldChangeName(final FieldChangeName fieldChangeName) {
		this.fieldChangeName = fieldChangeName;
	}

	/**
	 * Getter for fieldChangeName property
	 *
	 * @return the fieldChangeName
	 */
	public FieldChangeName getFieldChangeName() {
		return fieldChangeName;
	}
}
