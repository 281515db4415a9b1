/*
 * Stores a user role as a detachable JDO entity holding a name, notes, the administrator, teller,
 * credit-officer and support flags, a Permissions object, a list of access rights, and creation
 * and modification dates. setUserTypeSelected and isUserTypeSelected map a UserType onto three of
 * the flags, while the support flag is set only directly. can and hasAccessRights answer
 * authorization checks from the stored permissions and access rights, and in can the administrator
 * flag grants every permission.
 */
package com.valbetra.core.shared.model;

import com.google.common.base.Objects;
import com.valbetra.core.shared.model.security.IsCreditOfficer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Represents the User Role in the system
 */
@PersistenceCapable( detachable = "true" )
public class Role implements Serializable,HasPermissions,HasEncodedKey,CanBeTouched,IsCreditOfficer {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * String names of the name and isSupport fields, so renaming either field requires updating
	 * these constants as well.
	 */
	public static final String NAME_FIELD = "name";
	public static final String IS_SUPPORT_FIELD = "isSupport"; 
		
	@PrimaryKey
	@Persistent( valueStrategy = IdGeneratorStrategy.UUIDHEX )
	@Column( jdbcType = "VARCHAR", length = 32 )
	private String encodedKey;
	
	@Persistent
	private String name;
	
	// Represents the user type selection(singular)
	@Persistent
	private boolean isAdministrator;
	
	@Persistent
	private boolean isTeller;

	@Persistent
	private boolean isSupport;

	@Persistent
	private boolean isCreditOfficer;
		
	// Represents the lists of permissions which can be assigned to this Role
	@Persistent( defaultFetchGroup = "true" )
	private Permissions permissions = new Permissions();

	/**
	 * Fetched together with the role by default, and starts as an empty list rather than null, so
	 * hasAccessRights can call contains on a fresh role.
	 */
	@Persistent( defaultFetchGroup = "true" )
	private List<UserAccessRight> accessRights = new ArrayList<UserAccessRight>();
	
	@Persistent
	@Column( jdbcType = "LONGVARCHAR" )
	private String notes;
		
	@Persistent
    @Extension( vendorName = "datanucleus", key = "is-second-class", value = "false" )
	private Date creationDate;
	
	@Persistent
    @Extension( vendorName = "datanucleus", key = "is-second-class", value = "false" )
	private Date lastModifiedDate;
	
	/** @see {@link HasEncodedKey#getEncodedKey()} */
	@Override
	public String getEncodedKey() {
		return encodedKey;
	}
	
	public void setEncodedKey(final String encodedKey) {
		this.encodedKey = encodedKey;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	/** {@inheritDoc} */
	@Override
	public Permissions getPermissions() {
		
		return permissions;
	}

    /** {@inheritDoc} */
    @Override
	public void setPermissions(final Permissions permissions) {
		this.permissions = permissions;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isAdministrator() {
		return isAdministrator;
	}

	public void setIsAdministrator(final boolean isAdministrator) {
		this.isAdministrator = isAdministrator;
	}

	public boolean isTeller() {
		return isTeller;
	}

	public void setIsTeller(final boolean isTeller) {
		this.isTeller = isTeller;
	}
	
	/** {@inheritDoc} */
	@Override
	public boolean isCreditOfficer() {
		return isCreditOfficer;
	}

	public void setIsCreditOfficer(final boolean isCreditOfficer) {
		this.isCreditOfficer = isCreditOfficer;
	}
	
	/**
	 * Only ADMIN, TELLER and CREDIT_OFFICER change a flag; any other UserType leaves the role
	 * unchanged, and the support flag is never set here.
	 */
	public void setUserTypeSelected(final UserType userType, final boolean isUserTypeSelected) {
		switch (userType) {
			case ADMIN:
				setIsAdministrator(isUserTypeSelected);
				break;
			
			case TELLER:
				setIsTeller(isUserTypeSelected);
				break;

			case CREDIT_OFFICER :
				setIsCreditOfficer( isUserTypeSelected );
		}
	}

	public boolean isUserTypeSelected(final UserType userType) {
		switch (userType) {
			case ADMIN :
				return isAdministrator();

			case TELLER :
				return isTeller();

			case CREDIT_OFFICER :
				return isCreditOfficer();

			// Any other user type counts as not selected, even when isSupport is true.
			default :
				return false;
		}
	}
	
	public List<UserAccessRight> getAccessRights() {
		return accessRights;
	}

	public void setAccessRights(final List<UserAccessRight> accessRights) {
		this.accessRights = accessRights;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(final String notes) {
		this.notes = notes;
	}

	@Override
	public void touch(final Date touchDate) {
		// creationDate is fixed by the first touch, while every touch updates lastModifiedDate.
		if (creationDate == null) {
			creationDate = touchDate;
		}
		
		lastModifiedDate = touchDate;
	}

	public void setCreationDate(final Date creationDate) {
		this.creationDate = creationDate;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setLastModifiedDate(final Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}

	public boolean isSupport() {
		return isSupport;
	}

	public void setIsSupport( final boolean support ) {
		isSupport = support;
	}

	/** Checks if the role has all the provided access rights */
    public boolean hasAccessRights( final UserAccessRight... accessRights) {
        
        boolean hasRights = true;
        
        // Returns false at the first right missing from this role; an empty argument list returns
        // true, e.g. hasAccessRights() called with no rights.
        for ( UserAccessRight right : accessRights ) {
            if ( ! getAccessRights().contains( right ) ) {
                return false;
            }
        }
        
        return hasRights;
    }
    
    /**
     * Whether the role has the given {@link Permissions.Permission} 
     */
    @Override
    public boolean can( final Permissions.Permission permission ) {       
         // A null Permissions object or a null permission list is treated as holding no
         // permissions.
         final List<Permissions.Permission> permissions = getPermissions() != null ? getPermissions().getPermissions() : null;       
        // The administrator flag grants any permission regardless of the list, so an administrator
        // role with no permissions still returns true.
        return isAdministrator || ( permissions != null && permissions.contains( permission ) ); 
    }
    
    @Override
    public int hashCode ( ) {
    	// Hashes the same five fields that equals compares, so equal roles hash equally; the
    	// flags, permissions and access rights are left out of both.
    	return Objects.hashCode( creationDate , encodedKey , lastModifiedDate , name , notes );
    }
	
    @Override
    public boolean equals( final Object obj ) {
    	
    	if (this == obj) {
    		return true;
    	}
    	
    	if (obj == null) {
    		return false;
    	}
    	
    	// Subclass instances pass this check and can compare equal to a Role.
    	if (!(obj instanceof Role)) {
    		return false;
    	}
    	
    	Role other = (Role)obj;
    	// Two roles with the same key, name, notes and dates are equal even when their flags,
    	// permissions or access rights differ.
    	return Objects.equal( creationDate , other.getCreationDate() ) 
    			&& Objects.equal( encodedKey , other.getEncodedKey() )
    			&& Objects.equal( lastModifiedDate , other.getLastModifiedDate() )
    			&& Objects.equal( name , other.getName() )
    			&& Objects.equal( notes , other.getNotes() );
    }
}
