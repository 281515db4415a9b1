package com.valbetra.core.shared.model;

import com.google.common.base.Objects;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Entity wrapping data for a password reset request, that is being created when user requests his
 * password to be reset and ensuring that it cannot be reused
 */
@PersistenceCapable ( detachable = "true" )
public class PasswordResetRequest implements Serializable, HasIdGenerator {
    
    /** uid. */
    private static final long serialVersionUID = 1907959843455488732L;
    
    /** The request identifier pattern. */
    public static final String REQUEST_IDENTIFIER_PATTERN = "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$";
    
    /** The active request states. */
    public static final State[] ACTIVE_REQUEST_STATES = { State.PENDING, State.ENFORCED };

    @PrimaryKey
    @Persistent ( valueStrategy = IdGeneratorStrategy.UUIDHEX )
    @Column ( jdbcType = "VARCHAR", length = 32 )
    private String encodedKey;

    // Holds the value generated from REQUEST_IDENTIFIER_PATTERN. That pattern is 32 characters,
    // the same as this column length. JDO persists the field by default even though it is not
    // marked @Persistent.
    @Column ( jdbcType = "VARCHAR", length = 32 )
    private String identifier;

    // Not second-class, so in-place changes to this Date are not tracked. Assign a new Date
    // through the setter instead.
    @Persistent
    @Extension ( vendorName = "datanucleus", key = "is-second-class", value = "false" )
    private Date requestDate;

    /**
     * The User that wants to reset the password. And has initiated the password reset request.<br>
     * Is <code>null</code> if the password reset request is initiated by a client whereas the User
     * that will be associated with the client will have
     * {@link User#isTemporaryUserForClient} flag set to <code>true</code>
     */
    @ForeignKey ( table = "USER", columns = { @Column ( name = "ENCODEDKEY" ) }, deleteAction = ForeignKeyAction.CASCADE )
    @Column ( jdbcType = "VARCHAR", length = 32 )
    @Persistent
    private String userKey = null;

    /** The User that will have its password set/updated. */
    @ForeignKey ( table = "USER", columns = { @Column ( name = "ENCODEDKEY" ) }, deleteAction = ForeignKeyAction.CASCADE )
    @Column ( jdbcType = "VARCHAR", length = 32 )
    @Persistent
    private String targetUserKey = null;

    /** The optional target client key (filled in only if request is created for a certain client). */
    @ForeignKey ( table = "CLIENT", columns = { @Column ( name = "ENCODEDKEY" ) }, deleteAction = ForeignKeyAction.CASCADE )
    @Column ( jdbcType = "VARCHAR", length = 32 )
    @Persistent
    private String targetClientKey = null;

    // New requests start as PENDING. PENDING and ENFORCED make up ACTIVE_REQUEST_STATES, while
    // COMPLETED and EXPIRED do not.
    @Persistent
    private State state = State.PENDING;

    /**
     * Constructor.
     */
    public PasswordResetRequest() {
        // Leaves identifier, requestDate and all keys null and the state PENDING. They are filled
        // in through the setters.
        super();
    }

    /**
     * Gets the encoded key.
     * 
     * @return the encoded key
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * Gets the identifier.
     * 
     * @return the identifier
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sets the identifier.
     * 
     * @param identifier the new identifier
     */
    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    /**
     * Gets the request date.
     * 
     * @return the request date
     */
    public Date getRequestDate() {
        return requestDate;
    }

    /**
     * Sets the request date.
     * 
     * @param requestDate the new request date
     */
    public void setRequestDate(final Date requestDate) {
        this.requestDate = requestDate;
    }

    /**
     * Gets the user key.
     * 
     * @return the user key
     */
    public String getUserKey() {
        return userKey;
    }

    /**
     * Sets the user key.
     * 
     * @param userKey the new user key
     */
    public void setUserKey(final String userKey) {
        this.userKey = userKey;
    }

    /**
     * Gets the key of the User that will have its password set/updated.
     * 
     * @return the targetUserKey
     */
    public String getTargetUserKey() {
        return targetUserKey;
    }

    /**
     * Sets the key of the User that will have its password set/updated
     * 
     * @param targetUserKey the new targetUserKey
     */
    public void setTargetUserKey(final String targetUserKey) {
        this.targetUserKey = targetUserKey;
    }

    /**
     * Gets the target client key.
     * 
     * @return the targetClientKey
     */
    public String getTargetClientKey() {
        return targetClientKey;
    }

    /**
     * Sets the target client key.
     * 
     * @param targetClientKey the new targetClientKey
     */
    public void setTargetClientKey(final String targetClientKey) {
        this.targetClientKey = targetClientKey;
    }

    /**
     * Gets the state.
     * 
     * @return the state
     */
    public State getState() {
        return state;
    }

    /**
     * Sets the state.
     * 
     * @param state the new state
     */
    public void setState(final State state) {
        this.state = state;
    }

    /** {@inheritDoc} */
    @Override
    public IdGeneratorType getIdGeneratorType() {
        return IdGeneratorType.RANDOM_PATTERN;
    }

    /** {@inheritDoc} */
    @Override
    public void setIdGeneratorType(final IdGeneratorType type) {
        // The generator type is fixed to RANDOM_PATTERN by getIdGeneratorType, so any attempt to
        // change it throws.
        throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    @Override
    public String getIdPattern() {
        return REQUEST_IDENTIFIER_PATTERN;
    }

    /** {@inheritDoc} */
    @Override
    public void setIdPattern(final String pattern) {
        // The pattern is always REQUEST_IDENTIFIER_PATTERN, so any attempt to change it throws.
        throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    @Override
    public EntityType getIdEntityType() {
        // Fixed to PASSWORD_RESET_REQUEST for every instance.
        return EntityType.PASSWORD_RESET_REQUEST;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object obj) {
        // Equality ignores encodedKey. An unsaved request and a stored one are equal when
        // identifier, request date, state and all three keys match. getIdEntityType returns the
        // same constant for every instance.
        if ( this == obj ) {
            return true;
        }

        if ( obj == null ) {
            return false;
        }

        if ( ! ( obj instanceof PasswordResetRequest ) ) {
            return false;
        }

        final PasswordResetRequest other = ( PasswordResetRequest ) obj;

        //@formatter:off
        return Objects.equal( getIdEntityType() , other.getIdEntityType() )
        		&& Objects.equal( getIdentifier() , other.getIdentifier() )
        		&& Objects.equal( getRequestDate() , other.getRequestDate() )
        		&& Objects.equal( getState() , other.getState() )
        		&& Objects.equal( getTargetClientKey() , other.getTargetClientKey() )
        		&& Objects.equal( getTargetUserKey() , other.getTargetUserKey() )
        		&& Objects.equal( getUserKey() , other.getUserKey() );
        //@formatter:on
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return Objects.hashCode( getIdEntityType(), getIdentifier(), getRequestDate(), getState(),
                getTargetClientKey(), getTargetUserKey(), getUserKey() );
    }


    /**
     * Describes all possible states of the PasswordResetRequest Entity
     */
    public enum State {

        /** The pending indicates that the request has been received but not yet processed. */
        PENDING, 
        
        /** The completed indicates that the User's password has been reset. */
        COMPLETED, 
        
        /** The expired. */
        EXPIRED, 

        /** The enforced. Special case for setting User passwords through API */
        ENFORCED
    }
}
