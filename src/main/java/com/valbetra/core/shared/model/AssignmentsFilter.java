package com.valbetra.core.shared.model;

import java.io.Serializable;

/**
 * Filter for branch, centre and user assignments.
 */
public class AssignmentsFilter implements Serializable {

	/* Serializable serialVersionUID */
	private static final long serialVersionUID = 8892632685841743319L;

	/** Selection type and key used for filtering by branch. */
	private SelectionType branchSelectionType = SelectionType.ALL;
	/**
	 * Selection types start at ALL and keys at null, so a new filter selects everything until it
	 * is narrowed.
	 */
	private String branchKey = null;

	/** Selection type and key used for filtering by centre. */
	private SelectionType centreSelectionType = SelectionType.ALL;
	private String centreKey = null;

	/** Selection type and key used for filtering by user. */
	private SelectionType creditOfficerSelectionType = SelectionType.ALL;
	private String creditOfficerKey = null;

	/**
	 * Names of the query fields for each assignment. Only the centre name has a setter; the branch
	 * and user names are fixed by the constructor.
	 */
	private String branchFieldName, centreFieldName, userFieldName;

	/**
	 * Default constructor, using the default branch, user and centre field names.
	 */
	public AssignmentsFilter() {
		// The arguments follow the three-argument constructor's order: branch, then user, then
		// centre.
		this("assignedBranchKey", "assignedUserKey", "assignedCentreKey");

	}

	/**
	 * Constructor that allows custom branch field names for filtering.
	 */
	public AssignmentsFilter(String branchFieldName) {
		// The user and centre field names stay null with this constructor; only the centre name
		// can be set later.
		this.branchFieldName = branchFieldName;
	}

	/**
	 * Constructor that allows custom branch and user field names for filtering.
	 */
	public AssignmentsFilter(String branchFieldName, String userFieldName) {
		// The centre field name stays null until setCentreFieldName is called.
		this.branchFieldName = branchFieldName;
		this.userFieldName = userFieldName;
	}

	/**
	 * Constructor that allows custom branch, user and centre field names for filtering.
	 */
	public AssignmentsFilter(String branchFieldName, String userFieldName, String centreFieldName) {
		this.branchFieldName = branchFieldName;
		this.userFieldName = userFieldName;
		this.centreFieldName = centreFieldName;
	}

	/**
	 * Sets the selection type for branch assignment.
	 * 
	 * @param branchSelectionType the selection type for branch assignment
	 */
	public void setBranchSelectionType(SelectionType branchSelectionType) {
		// No check is made here; a null selection type is stored as given.
		this.branchSelectionType = branchSelectionType;
	}

	/**
	 * Gets the selection type for branch assignment.
	 * 
	 * @return the selection type for branch assignment
	 */
	public SelectionType getBranchSelectionType() {
		return branchSelectionType;
	}

	/**
	 * Sets the encoded key of branch
	 * 
	 * @param branchKey the encoded key of branch
	 */
	public void setBranchKey(String branchKey) {
		this.branchKey = branchKey;
	}

	/**
	 * Gets the encoded key of branch
	 * 
	 * @return the encoded key of branch
	 */
	public String getBranchKey() {
		return branchKey;
	}

	/**
	 * Sets the selection type for user assignment in the desired branch.
	 * 
	 * @param creditOfficerSelectionType the selection type for user assignment
	 */
	public void setUserSelectionType(SelectionType creditOfficerSelectionType) {
		this.creditOfficerSelectionType = creditOfficerSelectionType;
	}

	/**
	 * Gets the selection type for user assignment in the desired branch.
	 * 
	 * @return the selection type for user assignment
	 */
	public SelectionType getUserSelectionType() {
		return creditOfficerSelectionType;
	}

	/**
	 * Sets the encoded key of user
	 * 
	 * @param creditOfficerKey the encoded key of the user
	 */
	public void setUserKey(String creditOfficerKey) {
		this.creditOfficerKey = creditOfficerKey;
	}

	/**
	 * Gets the encoded key of user
	 * 
	 * @return the encoded key of the user
	 */
	public String getUserKey() {
		return creditOfficerKey;
	}

	/**
	 * Gets the name of the branch field used in queries.
	 * 
	 * @return name of the branch field used in queries
	 */
	public String getBranchFieldName() {
		return branchFieldName;
	}

	/**
	 * Gets the name of the user field used in queries.
	 * 
	 * @return name of the user field used in queries
	 */
	public String getUserFieldName() {
		return userFieldName;
	}

	/**
	 * Sets the selection type for centre assignment in the desired branch.
	 * 
	 * @param centreSelectionType the selection type for centre assignment
	 */
	public void setCentreSelectionType(SelectionType centreSelectionType) {
		this.centreSelectionType = centreSelectionType;
	}

	/**
	 * Gets the selection type for centre assignment in the desired branch.
	 * 
	 * @return the selection type for centre assignment
	 */
	public SelectionType getCentreSelectionType() {
		return centreSelectionType;
	}

	/**
	 * Sets the encoded key of centre
	 * 
	 * @param centreKey the encoded key of the centre
	 */
	public void setCentreKey(String centreKey) {
		this.centreKey = centreKey;
	}

	/**
	 * Gets the encoded key of centre
	 * 
	 * @return the encoded key of the centre
	 */
	public String getCentreKey() {
		return centreKey;
	}

	/**
	 * Sets the field name for centre
	 * 
	 * @param centreFieldName the field name for centre
	 */
	public void setCentreFieldName(String centreFieldName) {
		this.centreFieldName = centreFieldName;
	}

	/**
	 * Gets the field name for centre
	 * 
	 * @return the field name for centre
	 */
	public String getCentreFieldName() {
		return centreFieldName;
	}

}
