package com.valbetra.activityfeed.shared.model;

import com.valbetra.core.shared.model.GenericTransaction;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.Money;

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
 * An Activity indicates that some logged in user has done something in a bank. This might be a new thing
 * like creating a client or group or it might be editing an existing one. Activities are kept as a log of
 * what users did.
 */
@PersistenceCapable(detachable = "true")
@SuppressWarnings("nls")
public class Activity implements Serializable, GenericTransaction {

    /** Max length for an activity text. */
    public static final int MAX_ACTIVITY_COMMENT_LENGTH = 256;

    /** The unique encoded key for each activity. */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The datastore assigns this with an incrementing value when the activity is persisted; it
     * stays null until then.
     */
    @Persistent(valueStrategy = IdGeneratorStrategy.INCREMENT)
    private Long transactionID;

    /**
     * Not wrapped as a second-class object, so changes made inside the Date instance itself are
     * not tracked. Set a new Date instead.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date timestamp;

    @Persistent
    private ActivityType type;

    @Persistent
    private String clientKey = null;

    @Persistent
    private String groupKey = null;

    @Persistent
    private String branchKey = null;

    /**
     * Deleting the referenced centre row sets this column to null; the activity itself is kept.
     */
    @Persistent
    @ForeignKey(table = "CENTRE", columns = @Column(name = "ENCODEDKEY"), deleteAction = ForeignKeyAction.NULL)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String centreKey = null;

    @Persistent
    private String loanProductKey = null;

    @Persistent
    private String loanAccountKey = null;

    @Persistent
    private String savingsProductKey = null;

    /** Key of the savings account that the activity is linked to. */
    @Persistent
    private String savingsAccountKey = null;

    /** The key of the user that did the activity. */
    @Persistent
    private String userKey = null;

    /** The key of the user that is assigned to an entity related to the activity. */
    @Persistent
    private String assignedUserKey = null;

    /** Any notes made by the user. This is the only place for editable free text. */
    @Persistent
    private String notes;

    /** Key of the centre that is assigned to the activity. */
    @ForeignKey(table = "CENTRE", columns = @Column(name = "ENCODEDKEY"), deleteAction = ForeignKeyAction.NULL)
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String assignedCentreKey = null;

    /** Key of the GL Account that is assigned to the activity. */
    @ForeignKey(table = "GLACCOUNT", columns = @Column(name = "ENCODEDKEY"), deleteAction = ForeignKeyAction.NULL)
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String glAccountKey = null;

    /** Key of the GL Accounts Closure that is assigned to the activity. */
    @ForeignKey(table = "GLACCOUNTSCLOSURE", columns = @Column(name = "ENCODEDKEY"), deleteAction = ForeignKeyAction.NULL)
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String glAccountsClosureKey = null;

    /** Key of the task that is assigned to the activity. */
    @ForeignKey(table = "TASK", columns = @Column(name = "ENCODEDKEY"), deleteAction = ForeignKeyAction.NULL)
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String taskKey = null;

    /**
     * Loaded together with the activity. The items are dependent, so they are deleted along with
     * it.
     */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "true")
    private List<FieldChangeItem> fieldChanges = null;

    /**
     * Just here for jdo.
     */
    Activity() {
    }

    /**
     * Create an activity done by the given user.
     * 
     * @param act key of the user who did the activity
     */
    public Activity(String act) {
        // Only the user key is set here. type and timestamp stay null, and getTarget and
        // getTargetOwner dereference type.
        setUserKey(act);
    }

    /**
     * Create an activity of the given type which happened at the given date and which was done by the given
     * user.
     * 
     * @param act who did the activity
     * @param eventType what type of event was this
     * @param date when was it done
     */
    public Activity(String act, ActivityType eventType, Date date) {
        // Assigns userKey directly; the effect is the same as setUserKey.
        userKey = act;
        type = eventType;
        timestamp = date;
    }

    public ActivityType getType() {
        return type;
    }

    public void setType(ActivityType type) {
        this.type = type;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getAssignedUserKey() {
        return assignedUserKey;
    }

    public void setAssignedUserKey(String assignedUserKey) {
        this.assignedUserKey = assignedUserKey;
    }

    @Override
    public String getBranchKey() {
        return branchKey;
    }

    public void setBranchKey(String branchKey) {
        this.branchKey = branchKey;
    }

    public String getLoanProductKey() {
        return loanProductKey;
    }

    /**
     * Sets the loan product associated with the activity.
     * 
     * @param productKey The loan product key
     */
    public void setLoanProductKey(String productKey) {
        this.loanProductKey = productKey;
    }

    public String getLoanAccountKey() {
        return loanAccountKey;
    }

    /**
     * Sets the account associated with this activity. <b> NOTE: This does not set the product key. Product
     * key must be set separately. </b>
     * 
     * @param accountKey The key of the account to be associated with this product. It does NOT verify
     *            whether this key is valid.
     */
    public void setLoanAccountKey(String accountKey) {
        this.loanAccountKey = accountKey;
    }

    /**
     * Set the savings product key.
     * 
     * @param savingsProductKey the key of the savings product.
     */
    public void setSavingsProductKey(String savingsProductKey) {
        this.savingsProductKey = savingsProductKey;
    }

    /**
     * Get the savings product key.
     * 
     * @return the savings product key.
     */
    public String getSavingsProductKey() {
        return savingsProductKey;
    }

    /**
     * Sets the account associated with this activity. <b> NOTE: This does not set the product key. Product
     * key must be set separately. </b>
     * 
     * @param savingsAccountKey The key of the account to be associated with this product. It does NOT verify
     *            whether this key is valid.
     */
    public void setSavingsAccountKey(String savingsAccountKey) {
        this.savingsAccountKey = savingsAccountKey;
    }

    /**
     * Get the savings account key.
     * 
     * @return the savings account key.
     */
    public String getSavingsAccountKey() {
        return savingsAccountKey;
    }

    public void setUserKey(String actorKey) {
        this.userKey = actorKey;
    }

    @Override
    public String getUserKey() {
        return userKey;
    }

    /**
     * Set the notes entered by the user.
     * 
     * @param notes User entered notes
     */
    public void setNotes(String notes) {
        // Notes are shortened only when set through this setter.
        this.notes = shortenText(notes);
    }

    /**
     * Get the user notes
     * 
     * @return The user notes.
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Checks if the Activity is associated with a specific client.
     * 
     * @return <code>true</code> if the Activity is refering to client and <code>false</code> otherwize
     */
    public Boolean isAssociatedWithAClient() {
        // A null or empty key both count as not associated. The same rule applies in every
        // isAssociatedWith... method.
        return clientKey != null && !clientKey.isEmpty();
    }

    /**
     * Checks if the Activity is associated with a specific group.
     * 
     * @return <code>true</code> if the Activity is refering to group and <code>false</code> otherwize
     */
    public Boolean isAssociatedWithAGroup() {
        return groupKey != null && !groupKey.isEmpty();
    }

    public Boolean isAssociatedWithACreditOfficer() {
        return assignedUserKey != null && !assignedUserKey.isEmpty();
    }

    public Boolean isAssociatedWithABranch() {
        return branchKey != null && !branchKey.isEmpty();
    }

    /**
     * Checks if the Activity is associated with a specific loan product.
     * 
     * @return <code>true</code> if the Activity is refering to a loan product and <code>false</code>
     *         otherwize
     */
    public Boolean isAssociatedWithALoanProduct() {
        return loanProductKey != null && !loanProductKey.isEmpty();
    }

    /**
     * Checks if the Activity is associated with a specific loan account.
     * 
     * @return <code>true</code> if the Activity is refering to a loan account and <code>false</code> otherwize
     */
    public Boolean isAssociatedWithALoanAccount() {
        return loanAccountKey != null && !loanAccountKey.isEmpty();
    }

    /**
     * Checks if the Activity is associated with a given centre
     * 
     * @return <code>true</code> it it's associated with a centre and <code>false</code> otherwize
     */
    public Boolean isAssociatedWithACentre() {
        return centreKey != null && !centreKey.isEmpty();
    }

    /**
     * Checks if the Activity is associated with a specific savings product.
     * 
     * @return <code>true</code> if the Activity is refering to a savings product and <code>false</code>
     *         otherwize
     */
    public Boolean isAssociatedWithASavingsProduct() {
        return savingsProductKey != null && !savingsProductKey.isEmpty();
    }

    /**
     * Checks if the Activity is associated with a specific savings account.
     * 
     * @return <code>true</code> if the Activity is refering to a savings account and <code>false</code>
     *         otherwize
     */
    public Boolean isAssociatedWithASavingsAccount() {
        return savingsAccountKey != null && !savingsAccountKey.isEmpty();
    }

    /**
     * Checks if the Activity is associated with a specific task.
     * 
     * @return <code>true</code> if the Activity is refering to a task and <code>false</code> otherwize
     */
    public Boolean isAssociatedWithATask() {
        return taskKey != null && !taskKey.isEmpty();
    }

    /**
     * Checks if the Activity is associated with a specific GL account.
     * 
     * @return <code>true</code> if the Activity is refering to a GL account <code>false</code> otherwize
     */
    public Boolean isAssociatedWithGLAccount() {
        return glAccountKey != null && !glAccountKey.isEmpty();
    }

    /**
     * Checks if the Activity is associated with a specific GL accounts closure.
     * 
     * @return <code>true</code> if the Activity is refering to a GL accounts closure false otherwize
     */
    public Boolean isAssociatedWithGLAccountsClosure() {
        return glAccountsClosureKey != null && !glAccountsClosureKey.isEmpty();
    }

    /**
     * Shorten the length of a text to the max length defined for an activity comment. If the text is less
     * than that length then the text is not affected. In case it reaches the max length the text is
     * shortened to 206 characters and has "..." appended to it.
     * 
     * @param text The text to be shortened if too long
     * 
     * @return Either the text if shorter than the maximum length or the text shortened to 206 characters with
     *         "..." appended to it.
     */
    private String shortenText(String text) {
        // Text of 256 characters or more, including exactly 256, becomes its first 206 characters
        // plus "...". A 300-character note ends up with 209 characters, and a 255-character note
        // is kept whole. The 206 does not follow the constant if the constant changes.
        if (text != null && text.length() >= MAX_ACTIVITY_COMMENT_LENGTH) {
            return text.substring(0, 206) + "...";
        }

        return text;
    }

    @Override
    public Date getDate() {
        return getTimestamp();
    }

    @Override
    public GenericTransactionType getGenericType() {
        return GenericTransactionType.ACTIVITY;
    }

    @Override
    public Object getEvent() {
        return getType();
    }

    @Override
    public Money getAmount() {
        return null;// Activities have no amount
    }

    @Override
    public GenericTransactionTarget getTarget() {
        final GenericTransactionTarget target = new GenericTransactionTarget();
        // type must be set before this is called; a null type fails here. getTargetOwner relies on
        // this method as well.
        target.setType(type.getAffectedObject());
        switch (type.getAffectedObject()) {

            case BRANCH:
                target.setKey(getBranchKey());
            break;

            case CLIENT:
                target.setKey(getClientKey());
            break;

            case GROUP:
                target.setKey(getGroupKey());
            break;

            case LOAN_ACCOUNT:
                target.setKey(getLoanAccountKey());
            break;

            case LOAN_PRODUCT:
                target.setKey(getLoanProductKey());
            break;

            case SAVINGS_ACCOUNT:
                target.setKey(getSavingsAccountKey());
            break;

            case SAVINGS_PRODUCT:
                target.setKey(getSavingsProductKey());
            break;
            case USER:
                // The assigned user takes precedence over the user who performed the activity.
                if (assignedUserKey != null) {
                    target.setKey(assignedUserKey);
                } else {
                    target.setKey(getUserKey());
                }

                // if a user is deleted, we keep the user key for display purposes, but
                // no link should be displayed, so we reset the key
                if (type == ActivityType.USER_DELETED) {
                    target.setKey(null);
                }
            break;

            case GLACCOUNT:
                target.setKey(getGLAccountKey());
            break;

            case GLACCOUNTSCLOSURE:
                target.setKey(getGlAccountsClosureKey());
            break;

            // A loan group target is addressed through the loan account key.
            case LOAN_GROUP:
                target.setKey(getLoanAccountKey());
            break;
            // Any other affected object gets only its type; no key is set.
            default:
            break;
        }
        return target;
    }

    @Override
    public Long getTransactionId() {
        return transactionID;
    }

    public void setAssignedCentreKey(String assignedCentreKey) {
        this.assignedCentreKey = assignedCentreKey;
    }

    public String getAssignedCentreKey() {
        return assignedCentreKey;
    }

    @Override
    public GenericTransactionTarget getTargetOwner() {
        // Client and group targets have no owner. For other targets the group wins over the
        // client. Here only null counts as absent, so an empty key is still returned as the owner.
        switch (getTarget().getType()) {
            case CLIENT:
            case GROUP:
                return null;
            default:
                final GenericTransactionTarget owner = new GenericTransactionTarget();
                if (groupKey != null) {
                    owner.setKey(groupKey);
                    owner.setType(GenericTransactionTarget.TargetType.GROUP);
                    return owner;
                }
                if (clientKey != null) {
                    owner.setKey(clientKey);
                    owner.setType(GenericTransactionTarget.TargetType.CLIENT);
                    return owner;
                }

                return null;
        }
    }

    /**
     * Set the centre key for the activity.
     * 
     * @param centreKey the active centre
     */
    public void setCentreKey(String centreKey) {
        this.centreKey = centreKey;
    }

    public String getCentreKey() {
        return centreKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setFieldChanges(List<FieldChangeItem> fieldChanges) {
        this.fieldChanges = fieldChanges;
    }

    public List<FieldChangeItem> getFieldChanges() {
        return fieldChanges;
    }

    public String getGLAccountKey() {
        return glAccountKey;
    }

    public void setGlAccountKey(String glAccountKey) {
        this.glAccountKey = glAccountKey;
    }

    public String getGlAccountsClosureKey() {
        return glAccountsClosureKey;
    }

    public void setGlAccountsClosureKey(String glAccountsClosureKey) {
        this.glAccountsClosureKey = glAccountsClosureKey;
    }

}
