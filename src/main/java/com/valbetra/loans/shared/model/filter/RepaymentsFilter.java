/*
 * Holds the repayment listing criteria as plain bean properties on top of the parent filter's
 * assignment criteria: a DueBy choice, three dates, a fees-or-penalties flag and a collection
 * perspective. It has no logic of its own, so each setter stores its argument unchanged and each
 * getter returns it.
 */
package com.valbetra.loans.shared.model.filter;

import com.valbetra.core.shared.model.AssignmentsFilter;
import com.valbetra.core.shared.model.DateDTO;

public class RepaymentsFilter extends AssignmentsFilter {

    /**
     * Version uid.
     */
    private static final long serialVersionUID = 982812401355026434L;

    /**
     * Enum that defines the different perspective (account or repayment based) in repayment
     * collection
     */
    public enum RepaymentCollectionPerspective {
        REPAYMENT_BASED, ACCOUNT_BASED
    }

    public enum DueBy {
        TODAY, NEXT_7_DAYS, NEXT_14_DAYS, NEXT_MONTH, PREVIOUS_7_DAYS, PREVIOUS_14_DAYS, PREVIOUS_MONTH, DATE_RANGE
    }

    /**
     * Every filter field starts as null, so an unset criterion can be told apart from any enum or
     * date value.
     */
    private DueBy dueByFilter;
    private DateDTO fromDate;
    private DateDTO toDate;
    private DateDTO untilDate;

    /**
     * This is a Boolean rather than a boolean, so null (never set) is a third state distinct from
     * false, and callers that unbox it must handle null.
     */
    private Boolean includeAccountsWithOnlyFeesOrPenaltiesDue;
    private RepaymentCollectionPerspective perspective;

    public RepaymentsFilter() {
        // Passes the branch, user and centre key property names to AssignmentsFilter as literal
        // strings, so they must be kept in step with the names they refer to.
        super("assignedBranchKey", "assignedUserKey", "assignedCentreKey");
    }

    /**
     * @param dueByFilter the dueByFilter to set
     */
    public void setDueByFilter(DueBy dueByFilter) {
        this.dueByFilter = dueByFilter;
    }

    /**
     * @return the dueByFilter
     */
    public DueBy getDueByFilter() {
        return dueByFilter;
    }

    public void setFromDate(DateDTO fromDate) {
        this.fromDate = fromDate;
    }

    public DateDTO getFromDate() {
        return fromDate;
    }

    public void setToDate(DateDTO toDate) {
        this.toDate = toDate;
    }

    public DateDTO getToDate() {
        return toDate;
    }

    public void setUntilDate(DateDTO untilDate) {
        this.untilDate = untilDate;
    }

    public DateDTO getUntilDate() {
        return untilDate;
    }

    public void setPerspective(RepaymentCollectionPerspective perspective) {
        this.perspective = perspective;
    }

    public RepaymentCollectionPerspective getPerspective() {
        return perspective;
    }

    /**
     * @param includeAccountsWithOnlyFeesOrPenaltiesDue the includeAccountsWithOnlyFeesOrPenaltiesDue
     *        to set
     */
    public void setIncludeAccountsWithOnlyFeesOrPenaltiesDue(
            Boolean includeAccountsWithOnlyFeesOrPenaltiesDue) {
        this.includeAccountsWithOnlyFeesOrPenaltiesDue = includeAccountsWithOnlyFeesOrPenaltiesDue;
    }

    /**
     * @return the includeAccountsWithOnlyFeesOrPenaltiesDue
     */
    public Boolean getIncludeAccountsWithOnlyFeesOrPenaltiesDue() {
        return includeAccountsWithOnlyFeesOrPenaltiesDue;
    }
}
