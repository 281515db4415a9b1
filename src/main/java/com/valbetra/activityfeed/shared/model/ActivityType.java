/*
 * Enumerates the kinds of activity that can be recorded, pairing each with the TargetType of the
 * object it affects and with two flags: a FieldUsage that defaults to ACTIVE and a portal flag
 * that defaults to false. Which of the three constructors a constant uses decides the flags, and
 * passing PORTAL_AVAILABLE, a true boolean, selects the constructor that sets the portal flag.
 * getActiveValues filters values() by usage, and getPortalAvailableValues filters that result
 * again by the portal flag, so a type reaches the portal list only if it passes both checks.
 * Constants are grouped under comments by target, and values() returns them in declaration order,
 * which both lists keep.
 */
package com.valbetra.activityfeed.shared.model;

import static com.valbetra.activityfeed.shared.model.ActivityType.ActivityTypeOptions.PORTAL_AVAILABLE;

import com.valbetra.core.shared.model.FieldUsage;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.GenericTransactionTarget.TargetType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum ActivityType {

    //Client related
    CLIENT_CREATED(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_COMMENT_ADDED(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_EDITED(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    /**
     * The only Client entry without PORTAL_AVAILABLE: the one-argument constructor leaves
     * isPortalAvailable false, so getPortalAvailableValues leaves it out while getActiveValues
     * keeps it.
     */
    CLIENT_DELETED(GenericTransactionTarget.TargetType.CLIENT),
    CLIENT_BRANCH_ASSIGNMENT(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_BRANCH_UNASSIGNMENT(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_CENTRE_ASSIGNMENT(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_CENTRE_UNASSIGNMENT(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_CREDIT_OFFICER_ASSIGNMENT(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_CREDIT_OFFICER_UNASSIGNMENT(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_SET_TO_PENDING(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_SET_TO_ACTIVE(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_SET_TO_INACTIVE(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_SET_TO_BLACKLISTED(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_SET_TO_EXITED(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_LINE_OF_CREDIT_CREATED(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_LINE_OF_CREDIT_EDITED(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),
    CLIENT_LINE_OF_CREDIT_REVOKED(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),

    //SMS Related
    SMS_MESSAGE_SENT(GenericTransactionTarget.TargetType.CLIENT, PORTAL_AVAILABLE),

    //Portal related
    PORTAL_ACTIVATED(GenericTransactionTarget.TargetType.CLIENT),
    /**
     * Both portal entries target CLIENT but use the one-argument constructor, so neither is in the
     * portal list.
     */
    PORTAL_DEACTIVATED(GenericTransactionTarget.TargetType.CLIENT),


    //Group Related
    CLIENT_JOINED_GROUP(GenericTransactionTarget.TargetType.GROUP, PORTAL_AVAILABLE),
    /**
     * These two membership entries are the only GROUP-target constants flagged for the portal;
     * every GROUP_ entry below uses the one-argument constructor.
     */
    CLIENT_LEFT_GROUP(GenericTransactionTarget.TargetType.GROUP, PORTAL_AVAILABLE),
    GROUP_CREATED(GenericTransactionTarget.TargetType.GROUP),
    GROUP_COMMENT_ADDED(GenericTransactionTarget.TargetType.GROUP),
    GROUP_EDITED(GenericTransactionTarget.TargetType.GROUP),
    GROUP_DELETED(GenericTransactionTarget.TargetType.GROUP),
    GROUP_BRANCH_ASSIGNMENT(GenericTransactionTarget.TargetType.GROUP),
    GROUP_BRANCH_UNASSIGNMENT(GenericTransactionTarget.TargetType.GROUP),
    GROUP_CENTRE_ASSIGNMENT(GenericTransactionTarget.TargetType.GROUP),
    GROUP_CENTRE_UNASSIGNMENT(GenericTransactionTarget.TargetType.GROUP),
    GROUP_CREDIT_OFFICER_ASSIGNMENT(GenericTransactionTarget.TargetType.GROUP),
    GROUP_CREDIT_OFFICER_UNASSIGNMENT(GenericTransactionTarget.TargetType.GROUP),
    GROUP_LINE_OF_CREDIT_CREATED(GenericTransactionTarget.TargetType.GROUP),
    GROUP_LINE_OF_CREDIT_EDITED(GenericTransactionTarget.TargetType.GROUP),
    GROUP_LINE_OF_CREDIT_REVOKED(GenericTransactionTarget.TargetType.GROUP),


    //Branch Related
    BRANCH_CREATED(GenericTransactionTarget.TargetType.BRANCH),
    /**
     * No branch, centre, product, user, data import, ledger or guarantor entry passes the flag, so
     * none of them reaches getPortalAvailableValues.
     */
    BRANCH_COMMENT_ADDED(GenericTransactionTarget.TargetType.BRANCH),
    BRANCH_EDITED(GenericTransactionTarget.TargetType.BRANCH),

    //Centre Related
    CENTRE_CREATED(GenericTransactionTarget.TargetType.CENTRE),
    CENTRE_COMMENT_ADDED(GenericTransactionTarget.TargetType.CENTRE),
    CENTRE_EDITED(GenericTransactionTarget.TargetType.CENTRE),
    CENTRE_DELETED(GenericTransactionTarget.TargetType.CENTRE),


    //Loan Product Related
    LOAN_PRODUCT_CREATED(GenericTransactionTarget.TargetType.LOAN_PRODUCT),
    LOAN_PRODUCT_COMMENT_ADDED(GenericTransactionTarget.TargetType.LOAN_PRODUCT),
    LOAN_PRODUCT_EDITED(GenericTransactionTarget.TargetType.LOAN_PRODUCT),
    LOAN_PRODUCT_DEACTIVATED(GenericTransactionTarget.TargetType.LOAN_PRODUCT),
    LOAN_PRODUCT_ACTIVATED(GenericTransactionTarget.TargetType.LOAN_PRODUCT),
    LOAN_PRODUCT_DELETED(GenericTransactionTarget.TargetType.LOAN_PRODUCT),

    //Loan Account Related
    LOAN_ACCOUNT_CREATED(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_EDITED(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_SET_TO_PARTIAL(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_SET_TO_PENDING_APPROVAL(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_SET_TO_APPROVED(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_SET_TO_CLOSED_CANCELLED(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_SET_TO_CLOSED_REJECTED(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_SET_TO_CLOSED_RESCHEDULED(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_SET_TO_CLOSED_WRITTEN_OFF(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_SET_TO_ACTIVE(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_DISBURSED(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_SET_TO_IN_ARREARS(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    LOAN_ACCOUNT_DELETED(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    /**
     * The only LOAN_ACCOUNT-target constant without PORTAL_AVAILABLE, so it is the one loan
     * account type missing from the portal list.
     */
    LOAN_GROUP_DELETED(GenericTransactionTarget.TargetType.LOAN_ACCOUNT),

    /**
     * These two lack the LOAN_ACCOUNT_ prefix, yet getAffectedObject returns LOAN_ACCOUNT for
     * both, and the target type is what ties them to loan accounts.
     */
    LINKED_LOAN_ACCOUNT(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),
    UNLINKED_LOAN_ACCOUNT(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),

    /**
     * values() follows declaration order, so this entry and LOAN_SCHEDULE_EDITED come after
     * UNLINKED_LOAN_ACCOUNT in both returned lists.
     */
    LOAN_ACCOUNT_SET_TO_CLOSED_OBLIGATIONS_MET(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),

    LOAN_SCHEDULE_EDITED(GenericTransactionTarget.TargetType.LOAN_ACCOUNT, PORTAL_AVAILABLE),

    //Savings Product Related
    SAVINGS_PRODUCT_CREATED(GenericTransactionTarget.TargetType.SAVINGS_PRODUCT),
    SAVINGS_PRODUCT_COMMENT_ADDED(GenericTransactionTarget.TargetType.SAVINGS_PRODUCT),
    SAVINGS_PRODUCT_EDITED(GenericTransactionTarget.TargetType.SAVINGS_PRODUCT),
    SAVINGS_PRODUCT_ACTIVATED(GenericTransactionTarget.TargetType.SAVINGS_PRODUCT),
    SAVINGS_PRODUCT_DEACTIVATED(GenericTransactionTarget.TargetType.SAVINGS_PRODUCT),
    SAVINGS_PRODUCT_DELETED(GenericTransactionTarget.TargetType.SAVINGS_PRODUCT),

    // Savings Account Related
    SAVING_ACCOUNT_CREATED(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    /**
     * SAVING_ACCOUNT_CREATED and SAVING_ACCOUNT_EDITED use SAVING_ where the rest use SAVINGS_;
     * name() and valueOf work with these exact spellings, as they do with
     * SAVINGS_ACCOUNT_WRITEN_OFF.
     */
    SAVING_ACCOUNT_EDITED(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_APPROVED(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_ACTIVATED(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_CLOSED_WITHDRAWN(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_CLOSED_REJECTED(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_CLOSED(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_MATURED(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_SET_TO_PENDING(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_MATURITY_SET(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_MATURITY_UNSET(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_SET_TO_ARREARS(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_WRITEN_OFF(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_SET_TO_LOCKED(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),
    SAVINGS_ACCOUNT_DELETED(GenericTransactionTarget.TargetType.SAVINGS_ACCOUNT, PORTAL_AVAILABLE),

    //User Related
    USER_CREATED(GenericTransactionTarget.TargetType.USER),
    USER_EDITED(GenericTransactionTarget.TargetType.USER),
    USER_DELETED(GenericTransactionTarget.TargetType.USER),
    USER_COMMENT_ADDED(GenericTransactionTarget.TargetType.USER),
    USER_LOGGED_IN(GenericTransactionTarget.TargetType.USER),
    USER_BRANCH_ASSIGNMENT(GenericTransactionTarget.TargetType.USER),
    USER_BRANCH_UNASSIGNMENT(GenericTransactionTarget.TargetType.USER),

    //Data Import  Related
    DATA_IMPORTED(GenericTransactionTarget.TargetType.USER),
    /**
     * The data import entries use the USER target type, so getAffectedObject reports USER for
     * them.
     */
    DATA_IMPORT_APPROVED(GenericTransactionTarget.TargetType.USER),
    DATA_IMPORT_REVERTED(GenericTransactionTarget.TargetType.USER),

    //Task Related
    TASK_CREATED(GenericTransactionTarget.TargetType.TASK, PORTAL_AVAILABLE),
    /**
     * Every task and document entry is flagged for the portal.
     */
    TASK_EDITED(GenericTransactionTarget.TargetType.TASK, PORTAL_AVAILABLE),
    TASK_DELETED(GenericTransactionTarget.TargetType.TASK, PORTAL_AVAILABLE),
    TASK_COMPLETED(GenericTransactionTarget.TargetType.TASK, PORTAL_AVAILABLE),
    TASK_UNCOMPLETED(GenericTransactionTarget.TargetType.TASK, PORTAL_AVAILABLE),

    //Document Related
    DOCUMENT_CREATED(GenericTransactionTarget.TargetType.DOCUMENT, PORTAL_AVAILABLE),
    DOCUMENT_EDITED(GenericTransactionTarget.TargetType.DOCUMENT, PORTAL_AVAILABLE),
    DOCUMENT_DELETED(GenericTransactionTarget.TargetType.DOCUMENT, PORTAL_AVAILABLE),

    //General Ledger Related
    GLACCOUNT_CREATED(GenericTransactionTarget.TargetType.GLACCOUNT),
    GLACCOUNT_EDITED(GenericTransactionTarget.TargetType.GLACCOUNT),
    GLACCOUNT_DELETED(GenericTransactionTarget.TargetType.GLACCOUNT),

    // General ledger closure related
    GLACCOUNTSCLOSURE_EXECUTED(GenericTransactionTarget.TargetType.GLACCOUNTSCLOSURE),
    GLACCOUNTSCLOSURE_UNDONE(GenericTransactionTarget.TargetType.GLACCOUNTSCLOSURE),


    // @Deprecated Guarantor related
    @Deprecated GUARANTOR_SET(GenericTransactionTarget.TargetType.CLIENT),
    /**
     * Both deprecated entries still use the one-argument constructor, so typeUsage stays ACTIVE
     * and getActiveValues includes them; the annotation only makes the compiler warn where they
     * are used.
     */
    @Deprecated GUARANTOR_REMOVED(GenericTransactionTarget.TargetType.CLIENT);

    /**
     * Sets only the target; the field initializers below run before this body despite being
     * declared later, so typeUsage is ACTIVE and isPortalAvailable false.
     */
    ActivityType(TargetType affectedObject) {
        this.affectedObject = affectedObject;
    }

    /**
     * The only way to give a constant a typeUsage other than ACTIVE, which is what getActiveValues
     * filters on; isPortalAvailable stays false.
     */
    ActivityType(TargetType affectedObject, FieldUsage typeUsage) {
        this.affectedObject = affectedObject;
        this.typeUsage = typeUsage;
    }

    /**
     * The constants pass PORTAL_AVAILABLE, which is true, here; typeUsage keeps its ACTIVE
     * initializer.
     */
    ActivityType(TargetType affectedObject, boolean isPortalAvailable) {
        this.affectedObject = affectedObject;
        this.isPortalAvailable = isPortalAvailable;
    }


    /**
     * Read only by getActiveValues.
     */
    private FieldUsage typeUsage = FieldUsage.ACTIVE;
    /**
     * Set by every constructor, so each constant has a target.
     */
    private TargetType affectedObject;
    /**
     * Read only by getPortalAvailableValues.
     */
    private boolean isPortalAvailable = false;

    /**
     * Enum constants must come before any other member, so a static field of this enum could not
     * be named by simple name in their arguments; holding the flag in this nested class lets the
     * statically imported name be used there.
     */
    class ActivityTypeOptions {

        /**
         * A compile-time constant, so its value is inlined wherever it is used.
         */
        final static boolean PORTAL_AVAILABLE = true;

    }

    /**
     * Returns the TargetType given at construction.
     */
    public TargetType getAffectedObject() {
        return affectedObject;
    }

    /**
     * Builds a new list on each call, in declaration order, so callers can change it without
     * affecting others; a constant is left out only if it was built with a FieldUsage other than
     * ACTIVE.
     */
    public static ArrayList<ActivityType> getActiveValues() {
        List<ActivityType> localActiveValues = new ArrayList<ActivityType>();
        // values() returns a fresh array each call, which Arrays.asList wraps for the loop.
        List<ActivityType> allActivityTypes = Arrays.asList(ActivityType.values());
        for (ActivityType activityType : allActivityTypes) {
            if (activityType.typeUsage == FieldUsage.ACTIVE) {
                localActiveValues.add(activityType);
            }
        }
        // Copies the collected entries into the ArrayList the return type requires.
        return new ArrayList<ActivityType>(localActiveValues);
    }

    /**
     * For example CLIENT_CREATED is kept, being ACTIVE and flagged, while CLIENT_DELETED is
     * dropped because its portal flag stayed false.
     */
    public static List<ActivityType> getPortalAvailableValues() {
        List<ActivityType> portalAvailableActivityTypes = new ArrayList<ActivityType>();
        // Starting from the active list means a type needs both ACTIVE usage and the portal flag
        // to appear.
        List<ActivityType> activeActivityTypes = ActivityType.getActiveValues();
        for (ActivityType activityType : activeActivityTypes) {
            if (activityType.isPortalAvailable) {
                portalAvailableActivityTypes.add(activityType);
            }
        }
        // A new list per call, in declaration order.
        return portalAvailableActivityTypes;
    }
}
