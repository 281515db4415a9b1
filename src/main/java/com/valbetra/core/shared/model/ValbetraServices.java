package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * A simple POJO for saving data of how many members of each type can be in a tenant
 */
@PersistenceCapable (detachable = "true")
public class ValbetraServices implements Serializable {

    private static final long serialVersionUID = -3107650976466547108L;

    ////////////////////////////////////////////
	/////////// Model properties ///////////////
	////////////////////////////////////////////
    
    // the encoded key is unique within the organizations
	@PrimaryKey
    @Persistent ( valueStrategy = IdGeneratorStrategy.UUIDHEX )
    @Column ( jdbcType = "VARCHAR", length = 32 )
    private String encodedKey;
    
    // Marked not second-class, so DataNucleus does not wrap this Date. Replace it through the
    // setter rather than changing it in place.
    @Persistent
    @Extension ( vendorName = "datanucleus", key = "is-second-class", value = "false" )
    private Date trialExpiryDate;
    
    @Persistent
    private Integer maxClients;
    
    @Persistent
    private Integer maxUsers;
    
    @Persistent
    private ValbetraEditionName valbetraEdition;
    
    ////////////////////////////////////////////
    ///////////// Public methods ///////////////
    ////////////////////////////////////////////
    
    public String getEncodedKey() {
        // Null until the object is persisted. UUIDHEX then fills it with 32 hex characters, which
        // matches the column length.
        return encodedKey;
    }
    
    /**
     * @param maxClients the maxClients to set
     */
    public void setMaxClients( final Integer maxClients ) {
        this.maxClients = maxClients;
    }

    
    /**
     * @return the maxClients
     */
    public Integer getMaxClients() {
        return maxClients;
    }

    
    /**
     * @param maxUsers the maxUsers to set
     */
    public void setMaxUsers( final Integer maxUsers ) {
        this.maxUsers = maxUsers;
    }

    
    /**
     * @return the maxUsers
     */
    public Integer getMaxUsers() {
        return maxUsers;
    }

    // A null maxClients means there is no client limit. Zero is still a limit, so hasClientsLimit
    // returns true for it.
    public boolean hasClientsLimit() {
        return ( maxClients != null );
    }
    
    // Users follow the same rule: only a null maxUsers removes the limit, and zero counts as a
    // limit.
    public boolean hasUsersLimit() {
        return ( maxUsers != null );
    }

	public void setTrialExpiryDate(Date trialExpiryDate) {
		this.trialExpiryDate = trialExpiryDate;
	}

	public Date getTrialExpiryDate() {
		return trialExpiryDate;
	}

	public ValbetraEditionName getValbetraEdition() {
		return valbetraEdition;
	}

	public void setValbetraEdition(final ValbetraEditionName valbetraEdition) {
		this.valbetraEdition = valbetraEdition;
	}
}
