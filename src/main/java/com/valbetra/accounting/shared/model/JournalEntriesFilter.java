package com.valbetra.accounting.shared.model;

import com.valbetra.core.shared.model.AssignmentsFilter;
import com.valbetra.core.shared.model.DateDTO;
import com.valbetra.core.shared.model.SelectionType;

/**
 * Filters journal entries by branch assignment, account, closure and an entry date range.
 */
public class JournalEntriesFilter extends AssignmentsFilter {

  private static final long serialVersionUID = -571071416858329536L;

  private String accountKey;
  private DateDTO fromDate;
  private DateDTO toDate;
  private String closureKey;

  /**
   * Default constructor
   */
  JournalEntriesFilter() {
    // The string matches the branch field name on GLJournalEntry, so the two must be renamed
    // together.
    super("assignedBranchKey");
  }

  /**
   * Constructor that sets branch filter.
   *
   * @param branchSelectionType The branch selection type
   * @param branchKey The branch key
   */
  public JournalEntriesFilter(final SelectionType branchSelectionType, final String branchKey) {
    // The no-argument constructor is package-private, so code outside the package always passes
    // through here and sets a branch selection.
    this();
    this.setBranchSelectionType(branchSelectionType);
    this.setBranchKey(branchKey);
  }

  /**
   * Setting the beginning of the date range
   *
   * @param fromDate DTO
   */
  public void setFromDate(final DateDTO fromDate) {
    // Neither setter checks that fromDate comes before toDate.
    this.fromDate = fromDate;
  }

  /**
   * Getting the beginning of the date range
   *
   * @return the date DTO
   */
  public DateDTO getFromDate() {
    return fromDate;
  }

  /**
   * Set the ending of the date range
   *
   * @param toDate DTO
   */
  public void setToDate(final DateDTO toDate) {
    this.toDate = toDate;
  }

  /**
   * Get the ending of the date range
   *
   * @return the date DTO
   */
  public DateDTO getToDate() {
    return toDate;
  }

  /**
   * Set the account key for filtering journal entries.
   *
   * @param accountKey The account key
   */
  public void setAccountKey(final String accountKey) {
    this.accountKey = accountKey;

  }

  /**
   * @return the accountKey
   */
  public String getAccountKey() {
    return accountKey;
  }

  /**
   * Setter for the closure key
   * 
   * @param closureKey the key of the closure
   */
  public void setClosureKey(final String closureKey) {
    this.closureKey = closureKey;

  }

  /**
   * Getter for the closure key
   */
  public String getClosureKey() {
    return closureKey;
  }

}
