package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Datastore model object for persisting the permissions assigned to a role.
 */
@PersistenceCapable(detachable="true", cacheable="true")
@FetchGroup(name="complete", members = {
   @Persistent(name="permissions")
})
public class Permissions implements Serializable {

	// Changing this value makes previously serialized instances fail to deserialize.
	private static final long serialVersionUID = 1L;
	
	/**
	 * The enumeration of permissions.
	 */
	public static enum Permission implements SecurityElement {
		
		// Loan products
		VIEW_LOAN_PRODUCT_DETAILS,			// View the details and configuration of a loan product
		STORE_LOAN_PRODUCT,					// Create new loan products and update existing ones
		DELETE_LOAN_PRODUCTS,				// Delete loan products
		
		// Loan accounts
		VIEW_LOAN_ACCOUNT_DETAILS,			// View the details and transaction history
		STORE_LOAN_ACCOUNT,					// Create new accounts and update existing ones
		ENTER_REPAYMENT,					// Enter repayments
		EDIT_REPAYMENT_SCHEDULE,			// Reschedule and redefine the repayment schedule
		APPROVE_LOANS,						// Approve loan accounts
		REQUEST_LOAN_APPROVAL,				// Mark loan accounts pending approval
		CLOSE_LOAN_ACCOUNTS,				// Close loan accounts
		APPLY_LOAN_FEES,					// Apply fees
		APPLY_LOAN_ADJUSTMENTS,				// Apply loan adjustment                         
		DIBURSE_LOANS,						// Disburse loans and carry out disbursement account operations (e.g. deposit, undo)
		REJECT_LOANS,						// Reject loans and carry out application rejection operations (e.g. undo)
		BACKDATE_LOAN_TRANSACTIONS,			// Backdating/future-dating of new and existing loan transactions                         
		REVERSE_LOAN_ACCOUNT_WRITE_OFF,		// Reverse a write off transaction on a loan account                        
		SET_LINE_OF_CREDIT,					// Set the line of credit offered to the client.
		APPLY_ACCRUED_LOAN_INTEREST,		// Apply/ Undo / Adjust accrued Interest
		DELETE_LOAN_ACCOUNT,				// Delete loan accounts		
		LINK_ACCOUNTS,						// Link a Guaranty
		COLLECT_GUARANTIES,					// Link/Edit Linked Amount
		ADJUST_SECURITIES,					// Adjust Securities
		
		// Savings products
		VIEW_SAVINGS_PRODUCT_DETAILS,		// View the details and configuration of a savings product
		STORE_SAVINGS_PRODUCT,				// Create new savings products and update existing ones
		DELETE_SAVINGS_PRODUCTS,			// Delete savings products
		
		// Savings accounts
		VIEW_SAVINGS_ACCOUNT_DETAILS,		// View the details and transaction history
		STORE_SAVINGS_ACCOUNT,				// Create/Update accounts
		MAKE_DEPOSIT,						// Make deposits
		MAKE_WITHDRAWAL,					// Make withdrawals
		MAKE_EARLY_WITHDRAWALS,				// Allows operator to make withdrawal on an account not in interest period end-date                       
		APPROVE_SAVINGS,					// Approve savings accounts
		CLOSE_SAVINGS_ACCOUNTS,				// Close/reject savings accounts
		APPLY_SAVINGS_FEES,					// Apply/undo fees on savings accounts
		REOPEN_SAVINGS_ACCOUNT,				// Reopen a savings account after it has been closed                         
		APPLY_SAVINGS_ADJUSTMENTS,			// Apply adjustment on savings account
		LOCK_SAVINGS_ACCOUNT,				// Lock savings account
		UNLOCK_SAVINGS_ACCOUNT,				// Unlock savings account
		REVERSE_SAVINGS_ACCOUNT_WRITE_OFF,	// Reverse a write off transaction on a savings account
		BACKDATE_SAVINGS_TRANSACTIONS,		// Backdating/future-dating of new and existing savings transactions  
		DELETE_SAVINGS_ACCOUNT,				// Delete savings accounts
		MAKE_TRANSFER,						// Make transfer transactions between savings accounts
		
		// Clients
		VIEW_CLIENT_DETAILS,				// View the details 
		STORE_CLIENT,						// Create new accounts and update existing ones
		DELETE_CLIENTS,						// Delete clients
		APPROVE_CLIENT,						// Approve clients
		EXIT_CLIENT,						// Exit clients from positions
		BLACKLIST_CLIENT,					// Blacklist clients
		UNDO_CLIENT_STATE_CHANGED,			// Undo all transition states done to the client
		EDIT_CLIENT_ID,						// Edit Client ID
		
		// Groups
		VIEW_GROUP_DETAILS,					// View the details 
		STORE_GROUP,						// Create new accounts and update existing ones
		DELETE_GROUP,						// Delete groups
		
		// Org setup
		VIEW_USER_DETAILS, 					// View the details and configuration of users
		VIEW_BRANCH_DETAILS, 				// View the details and configuration of branches
		STORE_BRANCH,						// Create and update branches
		DELETE_BRANCH,						// Delete branches
		VIEW_CENTRE_DETAILS, 				// View the details and configuration of centers
		STORE_CENTRE,						// Create and update centers
		DELETE_CENTRE,						// Delete centers
		
		// Intelligence
		VIEW_INTELLIGENCE,					// View Intelligence (dashboard, quick search, etc.)
		
		// Reports
		VIEW_REPORTS,						// View reports
		STORE_REPORTS,						// Create reports and update existing ones
		DELETE_REPORTS,						// Delete reports
		VIEW_FINANCIAL_REPORT,				// View the financial report in Dashboard 
		VIEW_HISTORICAL_ANALYSIS,			// View the historical industry specific data analysis in the statistics
		
		// Configuration
		EDIT_VALBETRA_SETTINGS,				// Edit settings
		MANAGE_VALBETRA_USERS,					// Create and edit users, manage roles
		
		// User activity
		AUDIT_TRANSACTIONS,					// See the audit trail
		
		// Comments
		VIEW_COMMENTS,						// View Comments
		STORE_COMMENTS,						// Create Comments
		DELETE_COMMENTS,					// Delete Comments
		
		// Accounting
		MANAGE_ACCOUNTS,					// Create, edit, activate/deactivate ledger accounts
		LOG_JOURNAL_ENTRIES,				// Log manual journal entries
		VIEW_ACCOUNTING_REPORTS,			// Generate accounting reports, view transaction history
		UNDO_ACCOUNTING_OPERATION,			// Undo the effect of a manual journal entry on accounting
		MAKE_ACCOUNTING_CLOSURE,			// Make accounting closure
		APPLY_ACCOUNTING_ADJUSTMENTS,		// Apply accounting adjustments
		
		// Documents
		VIEW_DOCUMENTS,						// View Documents
		STORE_DOCUMENTS,					// Create/Update Documents
		DELETE_DOCUMENTS,					// Delete Documents
		
		// TASKS
		VIEW_TASK,		 					// View Tasks
		STORE_TASK,			 			    // Create/Update Tasks
		DELETE_TASK,						// Delete Tasks
		
		// Allow substitute of user with another user
		SUBSITUTE_USER,
				
		/*
		 * Deprecated roles
		 */
		@Deprecated()
		EDIT_ASSOCIATIONS(FieldUsage.UNUSED),		// Set group & client associations
		@Deprecated()
		EXPORT_DATA(FieldUsage.UNUSED),				// Export data
		@Deprecated()
		ADJUST_SAVINGS_FEE(FieldUsage.UNUSED),
		@Deprecated()
		RESCHEDULE_LATE_REPAYMENTS(FieldUsage.UNUSED),	// Reschedule loan repayments
		@Deprecated()
		SET_GUARANTOR(FieldUsage.UNUSED),				// Edit guarantors
		@Deprecated()
		ACTIVATE_DEACTIVATE_LOAN_PRODUCTS(FieldUsage.UNUSED),	// Activate/deactivate loan products.
		;
		
		/**
		 * This is fixed per constant by its constructor; only isActive() is read from it.
		 */
		private FieldUsage fieldUsage;
		
		/**
		 * Constants declared without an argument are active. Only the retired constants at the end
		 * pass UNUSED, which keeps them out of getActiveValues. They stay as constants so that
		 * stored permission lists naming them still resolve.
		 */
		Permission() {
			fieldUsage = FieldUsage.ACTIVE;
		}
		
		Permission(FieldUsage fieldUsage) {
			this.fieldUsage = fieldUsage;
		}
		
		/**
		 * Builds a new list on every call, in declaration order. Callers may modify it without
		 * affecting the enum. Adding a constant with UNUSED hides it here but leaves it valid for
		 * values() and valueOf.
		 */
		public static List<Permission> getActiveValues() {
			List<Permission> activeValues = new ArrayList<Permission>();
			for (Permission type : values()) {
				if (type.fieldUsage.isActive()) {
					activeValues.add(type);
				}
			}
			return activeValues;
		}

		@Override
		public SecurityElementType getType() {
			// Every constant reports the same element type, whatever its usage.
			return SecurityElementType.PERMISSION;
		}
	}
	
	/**
	 * The set or permissions allowed for API users. We need to ensure here
	 * that we only add a very limited number of permission so that
	 * API roles can only be restricted to these permissions
	 */
	public static final Permission[] API_PERMISSIONS = {
		Permission.ENTER_REPAYMENT,
		Permission.VIEW_LOAN_ACCOUNT_DETAILS,
		Permission.VIEW_CLIENT_DETAILS,
		Permission.VIEW_GROUP_DETAILS,
		Permission.VIEW_SAVINGS_ACCOUNT_DETAILS,
		Permission.MAKE_DEPOSIT,
		Permission.MAKE_WITHDRAWAL,
		Permission.VIEW_USER_DETAILS,
		Permission.VIEW_BRANCH_DETAILS,
		Permission.VIEW_INTELLIGENCE,
		Permission.VIEW_ACCOUNTING_REPORTS,
		Permission.STORE_CLIENT,
		Permission.STORE_LOAN_ACCOUNT,
		Permission.APPROVE_LOANS,
		Permission.DIBURSE_LOANS,
		Permission.APPLY_LOAN_FEES,
		Permission.STORE_TASK,
		Permission.LOG_JOURNAL_ENTRIES,
		Permission.SUBSITUTE_USER};
	
	/**
	 * The Datastore ID of the object.
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType="VARCHAR", length=32)
	private String encodedKey;

	
	/**
	 * The list of granted permissions.
	 */
	@Persistent(defaultFetchGroup="true")
	private List<Permission> permissions = new ArrayList<Permission>();
	
	/**
	 * The permission is depending on a object selection.
	 */
	@Persistent
	private Boolean onlyForAssociatedBranch = false;
	
	/**
	 * The permission is depending on a object selection.
	 */
	@Persistent
	private Boolean onlyForAssociatedObjects = false;
	
	/**
	 * Returns the encoded key of the object.
	 */
	public String getEncodedKey() {
		return encodedKey;
	}

	
	/**
	 * Sets the list of permissions for this set of permissions.
	 */
	public void setPermissions(List<Permission> permissions) {
		// The list is kept as given, not copied. The map overload later clears and refills this
		// same list, so the caller's list changes with it. If it is null, the map views and the
		// map setter throw NullPointerException.
		this.permissions = permissions;
	}

	/**
	 * Returns the currently set permissions.
	 */
	public List<Permission> getPermissions() {
		// Returns the live list, so changes made by the caller change this object.
		return permissions;
	}
	
	/**
	 * Get the map of permissions.
	 */
	public HashMap<Permission, Boolean> getPermissionsMap() {
		
		// Only granted permissions appear, each mapped to true; a missing key means not granted,
		// never false. Duplicates in the list collapse to one entry.
		HashMap<Permission, Boolean> map = new HashMap<Permission, Boolean>();
		
		for (Permission permission : permissions) {
			map.put(permission, true);
		}
		
		return map;		
	}
	
	/**
	 * Returns the permissions as a HashSet.
	 */
	public HashSet<Permission> getPermissionSet() {
		// Duplicates collapse and list order is lost. For example, [ENTER_REPAYMENT,
		// ENTER_REPAYMENT] gives a set of size 1.
		HashSet<Permission> set = new HashSet<Permission>();
		for (Permission permission: permissions) {
			set.add(permission);
		}
		
		return set;
	}
	
	/**
	 * Sets the permissions to be associated with the role by passing a key-map of the permissions.
	 * @param map the permissions mapped to whether they are granted
	 */
	public void setPermissions(HashMap<Permission, Boolean> map) {
		
		// First remove all
		permissions.clear();
		
		// Now set the permissions with the true tag
		for(Permission permission: map.keySet()) {
			// A null value and false both count as not granted; the null check also prevents
			// unboxing a null. The rebuilt list follows HashMap key order, not declaration order.
			Boolean value = map.get(permission);
			if(value!=null && value)
				permissions.add(permission);
		}
	} 
	
	/**
	 * Setter for onlyForAssociatedObjects
	 */
	public void setAreOnlyForAssociatedObjects(Boolean onlyForAssociatedObjects) {
		// The field starts false but accepts null, and areOnlyForAssociatedObjects then returns
		// null.
		this.onlyForAssociatedObjects = onlyForAssociatedObjects;
	}
	
	/**
	 * Check if the associated permission is only for a given key. In this case, the permission
	 * is only given to objects with this association.
	 * @return true is the permission is only on a specific set of object
	 */
	public Boolean areOnlyForAssociatedObjects() {
		return this.onlyForAssociatedObjects;
	}
	
	/**
	 * Setter for onlyForAssociatedBranch
	 */
	public void setOnlyForAssociatedBranch(Boolean onlyForAssociatedBranch) {
		// The field starts false but accepts null, which then comes back from the getter; unboxing
		// it would throw.
		this.onlyForAssociatedBranch = onlyForAssociatedBranch;
	}
	
	/**
	 * Check if the associated permission is only for the current Users branch.
	 * @return true is the permission is only for the current Branch of the logged in User
	 */
	public Boolean getOnlyForAssociatedBranch() {
		return this.onlyForAssociatedBranch;
	}
}
