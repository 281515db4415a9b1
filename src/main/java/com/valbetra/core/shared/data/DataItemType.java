/*
 * Lists each kind of data list, and each constant pairs the item class for that list's rows with
 * the field type that names its columns. DataItemTotals.setDataItemType depends on the field class
 * being an enum, because it turns stored keys back into constants with Enum.valueOf.
 * getListItemClass returns the row class, which callers can use to work with items of a given
 * kind. getDataFieldClass returns the field class as an enum class. This is an unchecked cast, so
 * if a listed field class were not an enum, the failure would only appear where Enum.valueOf is
 * called.
 */
package com.valbetra.core.shared.data;

import com.valbetra.accounting.shared.column.GLJournalEntryDataField;
import com.valbetra.accounting.shared.column.GLJournalEntryDataItem;
import com.valbetra.accounting.shared.column.TransactionDataItem;
import com.valbetra.accounting.shared.column.TransactionsDataField;
import com.valbetra.activityfeed.shared.column.ActivityDataField;
import com.valbetra.activityfeed.shared.column.ActivityDataItem;
import com.valbetra.admin.shared.column.UserDataField;
import com.valbetra.admin.shared.column.UserDataItem;
import com.valbetra.clients.shared.data.ClientDataItem;
import com.valbetra.clients.shared.data.ClientsDataField;
import com.valbetra.clients.shared.data.GroupDataItem;
import com.valbetra.clients.shared.data.GroupsDataField;
import com.valbetra.loans.shared.data.LoanDataItem;
import com.valbetra.loans.shared.data.LoansDataField;
import com.valbetra.loans.shared.data.RepaymentCollectionDataField;
import com.valbetra.loans.shared.data.RepaymentCollectionDataItem;
import com.valbetra.loans.shared.data.RepaymentDataField;
import com.valbetra.loans.shared.data.RepaymentDataItem;
import com.valbetra.loans.shared.data.TransactionLookupDataItem;
import com.valbetra.loans.shared.data.TransactionsLookupDataField;
import com.valbetra.notifications.shared.model.NotificationMessageDataField;
import com.valbetra.notifications.shared.model.NotificationMessageDataItem;
import com.valbetra.notifications.shared.model.NotificationTemplateDataField;
import com.valbetra.notifications.shared.model.NotificationTemplateDataItem;
import com.valbetra.organization.shared.data.BranchDataField;
import com.valbetra.organization.shared.data.BranchDataItem;
import com.valbetra.organization.shared.data.CentreDataField;
import com.valbetra.organization.shared.data.CentreDataItem;
import com.valbetra.savings.shared.data.SavingsDataField;
import com.valbetra.savings.shared.data.SavingsDataItem;

/**
 * Defines the types of data items that can be requested
 */
public enum DataItemType {

    /**
     * Each constant takes its row class first and its column class second; swapping them fails to
     * compile because of the constructor's bounds.
     */
    LOANS(LoanDataItem.class, LoansDataField.class),

    SAVINGS(SavingsDataItem.class, SavingsDataField.class),

    CLIENT(ClientDataItem.class, ClientsDataField.class),

    GROUP(GroupDataItem.class, GroupsDataField.class),

    TRANSACTIONS_LOOKUP(TransactionLookupDataItem.class, TransactionsLookupDataField.class),

    TRANSACTION(TransactionDataItem.class, TransactionsDataField.class),

    JOURNAL_ENTRY(GLJournalEntryDataItem.class, GLJournalEntryDataField.class),

    BRANCH(BranchDataItem.class, BranchDataField.class),

    CENTRE(CentreDataItem.class, CentreDataField.class),

    USER(UserDataItem.class, UserDataField.class),

    NOTIFICATION_MESSAGE(NotificationMessageDataItem.class, NotificationMessageDataField.class),

    REPAYMENT_COLLECTION(RepaymentCollectionDataItem.class, RepaymentCollectionDataField.class),

    /**
     * The currency classes are in this package, so they need no import.
     */
    CURRENCY(CurrencyDataItem.class, CurrencyDataField.class),

    NOTIFICATION_TEMPLATE(NotificationTemplateDataItem.class, NotificationTemplateDataField.class),

    ACTIVITY(ActivityDataItem.class, ActivityDataField.class),

    REPAYMENT(RepaymentDataItem.class, RepaymentDataField.class);

    /** the class of a data item that belongs to a type */
    private final Class<? extends DataItem<?>> dataItemClass;

    /** the class of a data field that the data item contains */
    private final Class<? extends DataField> dataFieldClass;

    /**
     * Constructor.
     */
    DataItemType(Class<? extends DataItem<?>> dataItemClass,
            Class<? extends DataField> dataFieldClass) {
        // Both classes are final per constant and are set once here.
        this.dataItemClass = dataItemClass;
        this.dataFieldClass = dataFieldClass;
    }

    /**
     * @return the dataItemClass
     */
    public Class<? extends DataItem<?>> getListItemClass() {
        // Returns the row class of this list kind.
        return dataItemClass;
    }

    /**
     * @return the dataFieldClass
     */
    public <E extends Enum> Class<E> getDataFieldClass() {
        // The cast goes through raw Class because Class<? extends DataField> cannot be cast
        // straight to Class<E>; no runtime check happens here.
        return (Class<E>) (Class) dataFieldClass;
    }

}
