package com.valbetra.clients.shared.model;

import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.DataMigrationEvent;
import com.valbetra.clients.shared.rpc.validator.HasClientRole;
import com.valbetra.clients.shared.rpc.validator.HasGroupKey;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.ClientRole;
import com.valbetra.core.shared.model.HasAssignedOwners;
import com.valbetra.core.shared.model.HasIdGenerator;
import com.valbetra.core.shared.model.IdGeneratorType;
import com.valbetra.core.shared.model.IsAccountHolder;
import com.valbetra.core.shared.model.IsEntityWithNameAndContactDetails;
import com.valbetra.core.shared.model.Language;
import com.valbetra.core.shared.model.Searchable;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.FetchGroups;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;
import javax.jdo.annotations.Unique;

/**
 * The Group domain object, holding data for persistence.
 */
@PersistenceCapable(detachable = "true")
@FetchGroups( {
		// Both fetch groups name the field by its Java name through a constant, so renaming notes
		// or migrationEvent means changing NOTES or MIGRATION_EVENT too. Notes is left out of the
		// default fetch group, so it only loads when the NOTES group is requested.
		@FetchGroup(name = Group.NOTES, members = { @Persistent(name = Group.NOTES) }),
		@FetchGroup(name = Group.MIGRATION_EVENT, members = { @Persistent(name = Group.MIGRATION_EVENT) }),
})
public class Group implements Serializable, HasAssignedOwners, Searchable, HasIdGenerator, IsAccountHolder, HasGroupKey, HasClientRole, IsEntityWithNameAndContactDetails, CanBeTouched {

	// These constants are both fetch group names and field names used in the @FetchGroups
	// annotation above. They must stay equal to the field names.
	public static final String NOTES = "notes";
	public static final String MIGRATION_EVENT = "migrationEvent";

	private static final long serialVersionUID = 5228353430466670269L;

	public static final String ID_SQL_COL = "id";
	public static final String GROUP_NAME_SQL_COL = "groupName";

	/* Unique identifier key. The key is auto-generated. */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/* The id field, to be enforced unique. */
	@Persistent
	@Unique
	@Column(jdbcType = "VARCHAR", length = 32)
	@CaptureChanges(field = FieldChangeName.ID)
	private String id = "";

	/* Date on which the group was created. */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date creationDate;

	// Updated on every touch, unlike creationDate which is set only once.
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date lastModifiedDate;

	/* The group's name. */
	@Persistent(nullValue = NullValue.EXCEPTION)
	@CaptureChanges(field = FieldChangeName.NAME)
	private String groupName;

	/* Optional free text info about the group. */
	@Persistent(defaultFetchGroup = "false")
	@Column(jdbcType = "LONGVARCHAR")
	@CaptureChanges(field = FieldChangeName.DESCRIPTION)
	private String notes;

	/* This group's associated user key. */
	@ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "USER", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String assignedUserKey = null;

	/* This group's associated branch key. */
	@ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "BRANCH", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String assignedBranchKey = null;

	/* The group's loan cycle. */
	@Persistent
	private Integer loanCycle = 0;

	/* This group's associated centre key. */
	@ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "CENTRE", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String assignedCentreKey = null;

	// Stored in the MIGRATIONEVENTKEY column and loaded through the MIGRATION_EVENT fetch group.
	@Persistent
	@Column(name = "MIGRATIONEVENTKEY")
	private DataMigrationEvent migrationEvent = null;

	/* Email address */
	@Persistent
	@CaptureChanges(field = FieldChangeName.EMAIL_ADDRESS)
	private String emailAddress;

	/* Mobile phone 1 */
	@Persistent
	@CaptureChanges(field = FieldChangeName.MOBILE_PHONE)
	private String mobilePhone1;

	/* Home phone */
	@Persistent
	@CaptureChanges(field = FieldChangeName.HOME_PHONE)
	private String homePhone;

	/* the group id pattern */
	@NotPersistent
	private String idPattern;

	/* the client role of the group */
	@ForeignKey(name = "GROUP_ROLE_FK", deleteAction = ForeignKeyAction.RESTRICT, table = "CLIENTROLE", columns = @Column(name = "ENCODEDKEY"))
	@Persistent(defaultFetchGroup = "true", column = "CLIENTROLEKEY")
	@CaptureChanges(field = FieldChangeName.GROUP_ROLE)
	private ClientRole clientRole;

	// New groups start with English as the preferred language until it is set otherwise.
	@Persistent
	@CaptureChanges(field = FieldChangeName.LANGUAGE)
	private Language preferredLanguage = Language.ENGLISH;

	/** The default constructor */
	public Group() {
	}

	/**
	 * Constructor to set the mandatory fields.
	 * 
	 * @param groupName
	 */
	public Group(String groupName) {
		// The id keeps its empty string default here, not null.
		this.groupName = groupName;
	}

	/**
	 * Constructor to set the name and the id.
	 * 
	 * @param groupName
	 * @param groupId
	 */
	public Group(String groupName, String groupId) {
		this.groupName = groupName;
		// A null groupId replaces the empty string default. getGroupNameWithId would then return,
		// for example, "Alpha null".
		this.id = groupId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void touch(Date now) {
		// Only the first touch sets the creation date, so later touches keep it. A touch with a
		// null date leaves it unset for the next call.
		if (creationDate == null) {
			creationDate = now;
		}
		// Always moves to the given time, even when it is earlier than the stored value.
		lastModifiedDate = now;
	}

	/** @return the encodedKey */
	@Override
	public String getEncodedKey() {
		return encodedKey;
	}

	/** @param encodedKey the encodedKey to set */
	@SuppressWarnings("unused")
	protected void setEncodedKey(String encodedKey) {
		this.encodedKey = encodedKey;
	}

	/** @return the id */
	@Override
	public String getId() {
		return id;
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
	 * @return the lastModifiedDate
	 */
	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}

	/**
	 * @param lastModifiedDate the lastModifiedDate to set
	 */
	public void setLastModifiedDate(Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	/** @param notes the notes to set */
	public void setNotes(String notes) {
		this.notes = notes;
	}

	/** @return the notes */
	public String getNotes() {
		return notes;
	}

	/**
	 * @return the assignedUserKey
	 */
	@Override
	public String getAssignedUserKey() {
		return assignedUserKey;
	}

	/**
	 * @param assignedUserKey
	 *            the assignedUserKey to set
	 */
	@Override
	public void setAssignedUserKey(String assignedUserKey) {
		this.assignedUserKey = assignedUserKey;
	}

	/**
	 * @return the assignedBranchKey
	 */
	@Override
	public String getAssignedBranchKey() {
		return assignedBranchKey;
	}

	/**
	 * @param assignedBranchKey
	 *            the assignedBranchKey to set
	 */
	@Override
	public void setAssignedBranchKey(String assignedBranchKey) {
		this.assignedBranchKey = assignedBranchKey;
	}

	/** @return the groupName */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @return the groupName + id. If id is empty, the groupName only
	 */
	public String getGroupNameWithId() {
		// trim drops the separator when the id is empty: "Alpha" and "" give "Alpha", and "Alpha"
		// and "G7" give "Alpha G7". Whitespace around the name is dropped as well.
		return (groupName + " " + id).trim();
	}

	/**
	 * @return the groupName and id between brackets. eg. groupName (id)
	 */
	public String getGroupNameWithIdBetweenBrackets() {
		// Nothing is trimmed here, so an empty id gives "Alpha ()".
		return groupName + " (" + id + ")";
	}

	/** @param groupName the groupName to set */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * @see com.valbetra.core.shared.model.Searchable#getSearchName()
	 */
	@Override
	public String getSearchName() {
		// Search uses the group name only, not the id.
		return getGroupName();
	}

	/**
	 * @see com.valbetra.core.shared.model.Searchable#isCustomField()
	 */
	@Override
	public boolean isCustomField() {
		return false;
	}

	/**
	 * @return the loanCycle
	 */
	public Integer getLoanCycle() {
		return loanCycle;
	}

	/**
	 * @param loanCycle
	 *            the loanCycle to set
	 */
	public void setLoanCycle(Integer loanCycle) {
		this.loanCycle = loanCycle;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param assignedCentreKey
	 *            the assignedCentreKey to set
	 */
	@Override
	public void setAssignedCentreKey(String assignedCentreKey) {
		this.assignedCentreKey = assignedCentreKey;
	}

	/**
	 * @return the assignedCentreKey
	 */
	@Override
	public String getAssignedCentreKey() {
		return assignedCentreKey;
	}

	/** @param migrationEvent the migrationEvent to set */
	public void setMigrationEvent(DataMigrationEvent migrationEvent) {
		this.migrationEvent = migrationEvent;
	}

	/** @return the migrationEvent */
	public DataMigrationEvent getMigrationEvent() {
		return migrationEvent;
	}

    @Override
    public IdGeneratorType getIdGeneratorType() {
        // Groups always use random pattern ids. The setter below rejects any change.
        return IdGeneratorType.RANDOM_PATTERN;
    }

    @Override
    public void setIdGeneratorType(IdGeneratorType type) {
        // Throws on every call, whatever the type passed in.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getIdPattern() {
        // The pattern is not persisted. It is null on a freshly loaded group until it is set
        // again.
        return idPattern;
    }

    @Override
    public void setIdPattern(String idPattern) {
        this.idPattern = idPattern;
    }

    @Override
    public EntityType getIdEntityType() {
        return EntityType.GROUP;
    }

    /**
     * @return the emailAddress
     */
    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * @param emailAddress the emailAddress to set
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * @return the mobilePhone1
     */
    @Override
    public String getMobilePhone1() {
        return mobilePhone1;
    }

    /**
     * @param mobilePhone1 the mobilePhone1 to set
     */
    public void setMobilePhone1(String mobilePhone1) {
        this.mobilePhone1 = mobilePhone1;
    }

    /**
     * @return the homePhone
     */
    public String getHomePhone() {
        return homePhone;
    }

    /**
     * @param homePhone the homePhone to set
     */
    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    @Override
    public AccountHolderType getAccountHolderType() {
        return AccountHolderType.GROUP;
    }

    /**
     * Constructs a GroupSummary instance for this group. The members count is not provided by this
     * method.
     * 
     * @return the group summary
     */
    public ExtendedGroupSummary getGroupSummary() {
        // The encoded key is null until the group has been persisted. The summary carries no
        // members count.
        return new ExtendedGroupSummary(encodedKey, groupName, assignedBranchKey, assignedCentreKey, assignedUserKey);
    }

    /**
     * @see com.valbetra.clients.shared.rpc.validator.HasClientRole#getClientRole()
     */
    @Override
    public ClientRole getClientRole() {
        return clientRole;
    }

    /**
     * @see com.valbetra.clients.shared.rpc.validator.HasClientRole#setClientRole(com.valbetra.core.shared.model.ClientRole)
     */
    @Override
    public void setClientRole(ClientRole clientRole) {
        this.clientRole = clientRole;
    }

    /**
     * @see com.valbetra.clients.shared.rpc.validator.HasGroupKey#getGroupKey()
     */
    @Override
    public String getGroupKey() {
        // The group key is the encoded key, so it is null before the first save.
        return this.encodedKey;
    }

    /**
     * @see com.valbetra.core.shared.model.IsEntityWithNameAndContactDetails#getName()
     */
    @Override
    public String getName() {
        // Same value as getGroupName, including null.
        return this.getGroupName();
    }

    public Language getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setPreferredLanguage(Language preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }
}
