/*
 * Holds one user's display choices as a JDO persistent entity: a default column configuration for
 * each of eighteen data views, a default dashboard, ordered lists of custom view, favorite view,
 * custom preference and menu item positions, and a context-help flag. The object is cacheable and
 * detachable. Its references and lists are all in the default fetch group, so a loaded or detached
 * copy already carries them. Callers pick a view's column configuration through
 * getDefaultConfiguration, which maps a DataViewType to the matching field. The plain getters and
 * setters read and replace single fields with no checks.
 */
package com.valbetra.core.shared.model;

import com.valbetra.core.shared.data.DataViewType;
import com.valbetra.dashboard.shared.model.Dashboard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Models the users selections with regards to preferences.
 */
@PersistenceCapable(cacheable = "true", detachable = "true")
public class UserPreferences implements Serializable {

    /**
     * Fixed value, so serialized instances, including detached copies, stay readable as long as
     * the class changes compatibly; changing it makes earlier serialized forms fail to
     * deserialize.
     */
    private static final long serialVersionUID = -8450398381654537250L;

    /**
     * Identity key with no setter: the persistence layer fills it with a generated hexadecimal
     * UUID when the object is first persisted. That value is 32 characters, which fits the
     * VARCHAR(32) column, so the key is null on a fresh, unsaved instance.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Each default column configuration below references a COLUMNCONFIGURATION row by its
     * ENCODEDKEY. With delete action NULL, deleting that row sets this column to null rather than
     * blocking the delete or removing the preferences, so every such getter may return null.
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTLINEOFCREDITCOLUMNCONFIGURATIONKEY")
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    private ColumnConfiguration defaultLineOfCreditColumnConfiguration;

    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTLOANCOLUMNCONFIGURATIONKEY")
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    private ColumnConfiguration defaultLoanColumnConfiguration;

    /**
     * The field is named defaultSavingsColumnConfiguration, but its setter's parameter is called
     * savingsColumnConfiguration; both refer to this field.
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTSAVINGSCOLUMNCONFIGURATIONKEY")
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    private ColumnConfiguration defaultSavingsColumnConfiguration;

    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTCLIENTCOLUMNCONFIGURATIONKEY")
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    private ColumnConfiguration defaultClientColumnConfiguration;

    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTGROUPCOLUMNCONFIGURATIONKEY")
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    private ColumnConfiguration defaultGroupColumnConfiguration;

    /**
     * The stored column is DEFAULTTRANSACTIONSLOOKUPCOLUMNCONFIGURATIONKEY, without the word LOAN,
     * so schema scripts and native queries must use that name; renaming the field does not rename
     * the column.
     */
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTTRANSACTIONSLOOKUPCOLUMNCONFIGURATIONKEY")
    private ColumnConfiguration defaultLoanTransactionsLookupColumnConfiguration;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTSAVINGSTRANSACTIONSLOOKUPCOLUMNCONFIGURATIONKEY")
    private ColumnConfiguration defaultSavingsTransactionsLookupColumnConfiguration;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTACTIVITIESLOOKUPCOLUMNCONFIGURATIONKEY")
    private ColumnConfiguration defaultActivitiesLookupColumnConfiguration;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTREPAYMENTSCOLLECTIONCOLUMNCONFIGURATIONKEY")
    private ColumnConfiguration defaultRepaymentsCollectionColumnConfiguration;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTLOANREPAYMENTSCOLLECTIONCOLUMNCONFIGURATIONKEY")
    private ColumnConfiguration defaultLoanRepaymentsCollectionColumnConfiguration;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTDEPOSITSCOLLECTIONCOLUMNCONFIGURATIONKEY")
    private ColumnConfiguration defaultDepositsCollectionColumnConfiguration;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTJOURNALENTRIESCOLUMNCONFIGURATIONKEY")
    private ColumnConfiguration defaultJournalEntriesColumnConfiguration;

    /**
     * Column names for the three organization fields omit the word COLUMN, for example
     * DEFAULTORGANIZATIONBRANCHESCONFIGURATIONKEY; any schema work must match them exactly.
     */
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTORGANIZATIONBRANCHESCONFIGURATIONKEY")
    private ColumnConfiguration defaultOrganizationBranchesColumnConfiguration;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTORGANIZATIONCENTRESCONFIGURATIONKEY")
    private ColumnConfiguration defaultOrganizationCentresColumnConfiguration;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTORGANIZATIONUSERSCONFIGURATIONKEY")
    private ColumnConfiguration defaultOrganizationUsersColumnConfiguration;

    /**
     * This column name has no KEY suffix, unlike its neighbours, although it holds the same kind
     * of foreign key to COLUMNCONFIGURATION.
     */
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTTASKSCOLUMNCONFIGURATION")
    private ColumnConfiguration defaultTasksColumnConfiguration;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTNOTIFICATIONMESSAGECOLUMNCONFIGURATIONKEY")
    private ColumnConfiguration defaultNotificationMessageColumnConfiguration;

    /**
     * Separate from defaultRepaymentsCollectionColumnConfiguration: getDefaultConfiguration
     * returns this field for REPAYMENT and the other for REPAYMENT_REPAYMENTS_COLLECTION.
     */
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "COLUMNCONFIGURATION", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTREPAYMENTCOLUMNCONFIGURATIONKEY")
    private ColumnConfiguration defaultRepaymentColumnConfiguration;

    /**
     * References a DASHBOARD row by ENCODEDKEY; deleting that dashboard nulls this column, so
     * callers of getDefaultDashboard must handle null.
     */
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "DASHBOARD", columns = { @Column(name = "ENCODEDKEY") })
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "DEFAULTDASHBOARDKEY")
    private Dashboard defaultDashboard;

    /**
     * Dependent elements: under JDO dependent semantics a position is deleted when the owner is
     * deleted or when it is removed from this list. The DataNucleus list-ordering extension builds
     * the loaded order from each element's index field, ascending. Reordering the Java list alone
     * therefore does not change the order seen after a reload; update the index values instead.
     */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "true")
    @Order(extensions = @Extension(vendorName = "datanucleus", key = "list-ordering", value = "index ASC"))
    private List<CustomViewPosition> customViewsPositions = new ArrayList<CustomViewPosition>();

    /**
     * Kept apart from customViewsPositions with the same index-based ordering and dependent
     * ownership, so adding or removing a favorite does not touch the main list.
     */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "true")
    @Order(extensions = @Extension(vendorName = "datanucleus", key = "list-ordering", value = "index ASC"))
    private List<CustomViewPosition> favoriteCustomViewsPositions = new ArrayList<CustomViewPosition>();

    /**
     * Ordered by each element's indexInList field, not index as in the other lists, so code that
     * renumbers these preferences must set indexInList.
     */
    @Persistent(defaultFetchGroup = "true")
    @Order(extensions = { @Extension(vendorName = "datanucleus", key = "list-ordering", value = "indexInList ASC") })
    @Element(dependent = "true")
    private List<CustomPreference> userCustomPreferences = new ArrayList<CustomPreference>();

    /**
     * The current position of the menu items.
     */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "true")
    @Order(extensions = { @Extension(vendorName = "datanucleus", key = "list-ordering", value = "index ASC") })
    private List<CustomMenuItemPosition> customMenuItemPositions = new ArrayList<CustomMenuItemPosition>();

    /**
     * Whether the context help is enabled for the user.
     */
    @Persistent
    private boolean helpEnabled = true;

    /**
     * @return the encodedKey
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @return the defaultLineOfCreditColumnConfiguration
     */
    public ColumnConfiguration getDefaultLineOfCreditColumnConfiguration() {
        return defaultLineOfCreditColumnConfiguration;
    }

    /**
     * @param defaultLineOfCreditColumnConfiguration the defaultLineOfCreditColumnConfiguration to set
     */
    public void setDefaultLineOfCreditColumnConfiguration(final ColumnConfiguration defaultLineOfCreditColumnConfiguration) {
        this.defaultLineOfCreditColumnConfiguration = defaultLineOfCreditColumnConfiguration;
    }

    /**
     * @param defaultLoanColumnConfiguration the defaultLoanColumnConfiguration to set
     */
    public void setDefaultLoanColumnConfiguration(final ColumnConfiguration defaultLoanColumnConfiguration) {
        this.defaultLoanColumnConfiguration = defaultLoanColumnConfiguration;
    }

    /**
     * @return the defaultLoanColumnConfiguration
     */
    public ColumnConfiguration getDefaultLoanColumnConfiguration() {
        return defaultLoanColumnConfiguration;
    }

    /**
     * @param savingsColumnConfiguration the savingsColumnConfiguration to set
     */
    public void setDefaultSavingsColumnConfiguration(final ColumnConfiguration savingsColumnConfiguration) {
        this.defaultSavingsColumnConfiguration = savingsColumnConfiguration;
    }

    /**
     * @return the savingsColumnConfiguration
     */
    public ColumnConfiguration getDefaultSavingsColumnConfiguration() {
        return defaultSavingsColumnConfiguration;
    }

    /**
     * @param defaultClientColumnConfiguration the defaultClientColumnConfiguration to set
     */
    public void setDefaultClientColumnConfiguration(final ColumnConfiguration defaultClientColumnConfiguration) {
        this.defaultClientColumnConfiguration = defaultClientColumnConfiguration;
    }

    /**
     * @return the defaultClientColumnConfiguration
     */
    public ColumnConfiguration getDefaultClientColumnConfiguration() {
        return defaultClientColumnConfiguration;
    }

    /**
     * @param defaultGroupColumnConfiguration the defaultGroupColumnConfiguration to set
     */
    public void setDefaultGroupColumnConfiguration(final ColumnConfiguration defaultGroupColumnConfiguration) {
        this.defaultGroupColumnConfiguration = defaultGroupColumnConfiguration;
    }

    /**
     * @return The default column configuration for Groups.
     */
    public ColumnConfiguration getDefaultGroupColumnConfiguration() {
        return defaultGroupColumnConfiguration;
    }

    /**
     * Returns the default repayments collection column configuration.
     */
    public ColumnConfiguration getDefaultRepaymentsCollectionColumnConfiguration() {
        return defaultRepaymentsCollectionColumnConfiguration;
    }

    /**
     * No check on the argument; passing null clears the preference, after which
     * getDefaultConfiguration(REPAYMENT_REPAYMENTS_COLLECTION) returns null.
     */
    public void setDefaultRepaymentsCollectionColumnConfiguration(final ColumnConfiguration defaultRepaymentsCollectionColumnConfiguration) {
        this.defaultRepaymentsCollectionColumnConfiguration = defaultRepaymentsCollectionColumnConfiguration;
    }

    /**
     * Returns the default loan repayments collection column configuration.
     */
    public ColumnConfiguration getDefaultLoanRepaymentsCollectionColumnConfiguration() {
        return defaultLoanRepaymentsCollectionColumnConfiguration;
    }

    /**
     * Stores the reference as given; getDefaultConfiguration(LOANS_REPAYMENTS_COLLECTION) returns
     * exactly this object afterwards.
     */
    public void setDefaultLoanRepaymentsCollectionColumnConfiguration(final ColumnConfiguration defaultLoanRepaymentsCollectionColumnConfiguration) {
        this.defaultLoanRepaymentsCollectionColumnConfiguration = defaultLoanRepaymentsCollectionColumnConfiguration;
    }

    /**
     * Returns the deposits collection column configuration.
     */
    public ColumnConfiguration getDefaultDepositsCollectionColumnConfiguration() {
        return defaultDepositsCollectionColumnConfiguration;
    }

    /**
     * Stores the reference as given; getDefaultConfiguration(DEPOSITS_COLLECTION) reads this
     * field, and null is accepted.
     */
    public void setDefaultDepositsCollectionColumnConfiguration(final ColumnConfiguration defaultDepositsCollectionColumnConfiguration) {
        this.defaultDepositsCollectionColumnConfiguration = defaultDepositsCollectionColumnConfiguration;
    }

    /**
     * @param defaultTransactionsLookupColumnConfiguration the defaultTransactionsLookupColumnConfiguration to set
     */
    public void setDefaultLoanTransactionsLookupColumnConfiguration(final ColumnConfiguration defaultTransactionsLookupColumnConfiguration) {
        // Sets the field behind LOAN_TRANSACTIONS_LOOKUP, even though the parameter and the stored
        // column name omit the word loan.
        this.defaultLoanTransactionsLookupColumnConfiguration = defaultTransactionsLookupColumnConfiguration;
    }

    /**
     * @return the defaultTransactionsLookupColumnConfiguration
     */
    public ColumnConfiguration getDefaultLoanTransactionsLookupColumnConfiguration() {
        return defaultLoanTransactionsLookupColumnConfiguration;
    }

    /**
     * @param defaultSavingsTransactionsLookupColumnConfiguration the defaultSavingsTransactionsLookupColumnConfiguration to set
     */
    public void setDefaultSavingsTransactionsLookupColumnConfiguration(final ColumnConfiguration defaultSavingsTransactionsLookupColumnConfiguration) {
        this.defaultSavingsTransactionsLookupColumnConfiguration = defaultSavingsTransactionsLookupColumnConfiguration;
    }

    /**
     * @return the defaultSavingsTransactionsLookupColumnConfiguration
     */
    public ColumnConfiguration getDefaultSavingsTransactionsLookupColumnConfiguration() {
        return defaultSavingsTransactionsLookupColumnConfiguration;
    }

    /**
     * @param defaultActivitiesLookupColumnConfiguration the defaultActivitiesLookupColumnConfiguration to set
     */
    public void setDefaultActivitiesLookupColumnConfiguration(final ColumnConfiguration defaultActivitiesLookupColumnConfiguration) {
        this.defaultActivitiesLookupColumnConfiguration = defaultActivitiesLookupColumnConfiguration;
    }

    /**
     * @return the defaultActivitiesLookupColumnConfiguration
     */
    public ColumnConfiguration getDefaultActivitiesLookupColumnConfiguration() {
        return defaultActivitiesLookupColumnConfiguration;
    }

    /**
     * @param defaultJournalEntriesColumnConfiguration the defaultJournalEntriesColumnConfiguration to set
     */
    public void setDefaultJournalEntriesColumnConfiguration(final ColumnConfiguration defaultJournalEntriesColumnConfiguration) {
        this.defaultJournalEntriesColumnConfiguration = defaultJournalEntriesColumnConfiguration;
    }

    /**
     * @return the defaultJournalEntriesColumnConfiguration
     */
    public ColumnConfiguration getDefaultJournalEntriesColumnConfiguration() {
        return defaultJournalEntriesColumnConfiguration;
    }

    /**
     * @return the defaultOrganizationBranchesColumnConfiguration
     */
    public ColumnConfiguration getDefaultOrganizationBranchesColumnConfiguration() {
        return defaultOrganizationBranchesColumnConfiguration;
    }

    /**
     * @param defaultOrganizationBranchesColumnConfiguration the defaultOrganizationBranchesColumnConfiguration to set
     */
    public void setDefaultOrganizationBranchesColumnConfiguration(final ColumnConfiguration defaultOrganizationBranchesColumnConfiguration) {
        this.defaultOrganizationBranchesColumnConfiguration = defaultOrganizationBranchesColumnConfiguration;
    }

    /**
     * @param defaultOrganizationCentresColumnConfiguration the defaultOrganizationCentresColumnConfiguration to set
     */
    public void setDefaultOrganizationCentresColumnConfiguration(final ColumnConfiguration defaultOrganizationCentresColumnConfiguration) {
        this.defaultOrganizationCentresColumnConfiguration = defaultOrganizationCentresColumnConfiguration;
    }

    /**
     * @return the defaultOrganizationCentresColumnConfiguration
     */
    public ColumnConfiguration getDefaultOrganizationCentresColumnConfiguration() {
        return defaultOrganizationCentresColumnConfiguration;
    }

    /**
     * @param defaultOrganizationUsersColumnConfiguration the defaultOrganizationUsersColumnConfiguration to set
     */
    public void setDefaultOrganizationUsersColumnConfiguration(final ColumnConfiguration defaultOrganizationUsersColumnConfiguration) {
        this.defaultOrganizationUsersColumnConfiguration = defaultOrganizationUsersColumnConfiguration;
    }

    /**
     * @return the defaultOrganizationUsersColumnConfiguration
     */
    public ColumnConfiguration getDefaultOrganizationUsersColumnConfiguration() {
        return defaultOrganizationUsersColumnConfiguration;
    }

    /**
     * @param dashboard the default dashboard to set
     */
    public void setDefaultDashboard(final Dashboard dashboard) {
        this.defaultDashboard = dashboard;
    }

    /**
     * Returns the default dashboard
     */
    public Dashboard getDefaultDashboard() {
        return defaultDashboard;
    }

    /**
     * Updates context help status
     * 
     * @param active whether the context help is enabled
     */
    public void setHelpEnabled(final boolean active) {
        // Only changes the in-memory flag; the value reaches the database when the persistence
        // layer stores this object. New instances start at true from the field initializer.
        helpEnabled = active;
    }

    /**
     * Is the context help active
     */
    public boolean isHelpEnabled() {
        return helpEnabled;
    }

    /**
     * @param viewType the view type
     * @return The DefaultColumnConfiguration for the specified view type.
     */
    public ColumnConfiguration getDefaultConfiguration(final DataViewType viewType) {
        // Starts as null, so a view type with no case below falls to default and yields null. That
        // is the same result as a mapped field that was never set or whose row was deleted.
        ColumnConfiguration selectedColumnConfiguration = null;

        // Switching on a null enum throws NullPointerException before any case runs, so viewType
        // must not be null.
        switch (viewType) {
            // Each of the eighteen cases reads exactly one field, and each default column
            // configuration field is reached by exactly one case. For example, LOANS returns
            // defaultLoanColumnConfiguration. A new view type needs both a field and a case here;
            // otherwise it reaches default and gets null.
            case CLIENT:
                selectedColumnConfiguration = defaultClientColumnConfiguration;
                break;
            case GROUP:
                selectedColumnConfiguration = defaultGroupColumnConfiguration;
                break;
            case LINE_OF_CREDIT:
                selectedColumnConfiguration = defaultLineOfCreditColumnConfiguration;
                break;
            case LOANS:
                selectedColumnConfiguration = defaultLoanColumnConfiguration;
                break;
            case SAVINGS:
                selectedColumnConfiguration = defaultSavingsColumnConfiguration;
                break;
            // Loan transaction lookups read the field stored in
            // DEFAULTTRANSACTIONSLOOKUPCOLUMNCONFIGURATIONKEY, while savings transaction lookups
            // have their own field below.
            case LOAN_TRANSACTIONS_LOOKUP:
                selectedColumnConfiguration = defaultLoanTransactionsLookupColumnConfiguration;
                break;
            case SAVINGS_TRANSACTIONS_LOOKUP:
                selectedColumnConfiguration = defaultSavingsTransactionsLookupColumnConfiguration;
                break;
            case ACTIVITIES_LOOKUP:
                selectedColumnConfiguration = defaultActivitiesLookupColumnConfiguration;
                break;
            // REPAYMENT_REPAYMENTS_COLLECTION and REPAYMENT, further down, go to different fields,
            // so asking for one never yields the other's configuration.
            case REPAYMENT_REPAYMENTS_COLLECTION:
                selectedColumnConfiguration = defaultRepaymentsCollectionColumnConfiguration;
                break;
            case LOANS_REPAYMENTS_COLLECTION:
                selectedColumnConfiguration = defaultLoanRepaymentsCollectionColumnConfiguration;
                break;
            case DEPOSITS_COLLECTION:
                selectedColumnConfiguration = defaultDepositsCollectionColumnConfiguration;
                break;
            case JOURNAL_ENTRY:
                selectedColumnConfiguration = defaultJournalEntriesColumnConfiguration;
                break;
            // BRANCH, CENTRE and USER read the three organization fields, whose column names lack
            // the word COLUMN.
            case BRANCH:
                selectedColumnConfiguration = defaultOrganizationBranchesColumnConfiguration;
                break;
            case CENTRE:
                selectedColumnConfiguration = defaultOrganizationCentresColumnConfiguration;
                break;
            case USER:
                selectedColumnConfiguration = defaultOrganizationUsersColumnConfiguration;
                break;
            case ALL_TASKS:
                selectedColumnConfiguration = defaultTasksColumnConfiguration;
                break;
            case NOTIFICATION_MESSAGE:
                selectedColumnConfiguration = defaultNotificationMessageColumnConfiguration;
                break;
            case REPAYMENT:
                selectedColumnConfiguration = defaultRepaymentColumnConfiguration;
                break;
            // Unlisted constants end here and leave the result null; there is no exception and no
            // fallback configuration.
            default:
                break;
        }

        // Returns the stored reference itself, so changes made to the returned configuration
        // affect the object these preferences point to.
        return selectedColumnConfiguration;
    }

    /**
     * @return the customViewsPositions ordered by index.
     */
    public List<CustomViewPosition> getCustomViewsPositions() {
        // Returns the live field, not a copy: adding or removing elements here changes what is
        // persisted, and removed elements are deleted as dependents.
        return customViewsPositions;
    }

    /**
     * @param customViewsPositions the customViewsPositions to set
     */
    public void setCustomViewsPositions(final List<CustomViewPosition> customViewsPositions) {
        // Replaces the whole list reference with no null check. After passing null,
        // getCustomViewsPositions returns null instead of the empty list the field starts with.
        this.customViewsPositions = customViewsPositions;
    }

    /**
     * @return the defaultTasksColumnConfiguration
     */
    public ColumnConfiguration getDefaultTasksColumnConfiguration() {
        return defaultTasksColumnConfiguration;
    }

    /**
     * @param defaultTasksColumnConfiguration the defaultTasksColumnConfiguration to set
     */
    public void setDefaultTasksColumnConfiguration(final ColumnConfiguration defaultTasksColumnConfiguration) {
        this.defaultTasksColumnConfiguration = defaultTasksColumnConfiguration;
    }

    /**
     * @return the defaultNotificationMessageColumnConfiguration
     */
    public ColumnConfiguration getDefaultNotificationMessageColumnConfiguration() {
        return defaultNotificationMessageColumnConfiguration;
    }

    /**
     * @param defaultNotificationMessageColumnConfiguration the defaultNotificationMessageColumnConfiguration to set
     */
    public void setDefaultNotificationMessageColumnConfiguration(final ColumnConfiguration defaultNotificationMessageColumnConfiguration) {
        this.defaultNotificationMessageColumnConfiguration = defaultNotificationMessageColumnConfiguration;
    }

    /**
     * @return the defaultRepaymentColumnConfiguration
     */
    public ColumnConfiguration getDefaultRepaymentColumnConfiguration() {
        return defaultRepaymentColumnConfiguration;
    }

    /**
     * @param defaultRepaymentColumnConfiguration the defaultRepaymentColumnConfiguration to set
     */
    public void setDefaultRepaymentColumnConfiguration(final ColumnConfiguration defaultRepaymentColumnConfiguration) {
        this.defaultRepaymentColumnConfiguration = defaultRepaymentColumnConfiguration;
    }

    /**
     * @return the customViews flagged as favorite ordered by index.
     */
    public List<CustomViewPosition> getFavoriteCustomViewsPositions() {
        // Live list: edits go straight into the persisted favorites, and the order after reload
        // comes from each element's index field.
        return favoriteCustomViewsPositions;
    }

    /**
     * @param customViews the favorite custom views positions to set
     */
    public void setFavoriteCustomViewsPositions(final List<CustomViewPosition> customViews) {
        // Replaces the list reference as given; null is accepted and then returned by the getter
        // instead of the initial empty list.
        this.favoriteCustomViewsPositions = customViews;
    }

    /**
     * @return the user preferences for the custom field sets
     */
    public List<CustomPreference> getUserCustomPreferences() {
        // Live list ordered by indexInList when loaded; removing an element here deletes it as a
        // dependent.
        return userCustomPreferences;
    }

    /**
     * @param userCustomPreference the user preferences for the custom field sets
     */
    public void setUserCustomPreferences(final List<CustomPreference> userCustomPreference) {
        // Replaces the list reference with no copy or null check, so the caller's list becomes the
        // persisted one.
        this.userCustomPreferences = userCustomPreference;
    }

    /**
     * @return the customMenuItems position
     */
    public List<CustomMenuItemPosition> getCustomMenuItemPositions() {
        // Live list ordered by each element's index field when loaded; code that moves menu items
        // must update those index values for the order to survive a reload.
        return customMenuItemPositions;
    }

    /**
     * @param customMenuItemPositions the customMenuItemPositions to set
     */
    public void setCustomMenuItemPositions(final List<CustomMenuItemPosition> customMenuItemPositions) {
        // Replaces the list reference as given; null is accepted and then returned by
        // getCustomMenuItemPositions instead of the initial empty list.
        this.customMenuItemPositions = customMenuItemPositions;
    }

}
