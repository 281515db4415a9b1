/*
 * Turns the column names stored in a ColumnConfiguration into DataField objects for one list type.
 * Each name is resolved through the list type's own valueOf, except for custom field columns,
 * which are looked up by key in the supplied map and wrapped in a CustomDataField. A second pass
 * then drops every field whose displaying capabilities mark it as deprecated, keeping the
 * configured column order.
 */
package com.valbetra.core.shared.helper;

import com.valbetra.accounting.shared.column.GLJournalEntryDataField;
import com.valbetra.accounting.shared.column.TransactionsDataField;
import com.valbetra.activityfeed.shared.column.ActivityDataField;
import com.valbetra.clients.shared.data.ClientsDataField;
import com.valbetra.clients.shared.data.GroupsDataField;
import com.valbetra.core.shared.data.CustomDataField;
import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.model.ColumnConfiguration;
import com.valbetra.core.shared.model.CustomField;
import com.valbetra.loans.shared.data.LoansDataField;
import com.valbetra.loans.shared.data.RepaymentDataField;
import com.valbetra.savings.shared.data.SavingsDataField;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Utility class for list items
 */
public class ListColumnsUtil {
    /**
     * Marks a column name as a custom field reference; whatever follows the first colon is used as
     * the key into keysToCustomFields.
     */
    public static final String CUSTOM_DATA_FIELD_PREFIX = "CF:";

    public static final String CUSTOM_FIELD_VALUE_PREFIX = "CFV";

    /**
     * Converts the configured columns into data fields, leaving out deprecated ones.
     *
     * @param type the type of the list
     * @param columnConfiguration the configuration holding the column names
     * @param keysToCustomFields custom fields by key
     * @return the non-deprecated data fields of the configured columns
     */
    public static ArrayList<? extends DataField> toListColumns(final DataItemType type, ColumnConfiguration columnConfiguration, HashMap<String, CustomField> keysToCustomFields) {
        // Holds every resolved field, deprecated ones included, until the filtering pass below.
        ArrayList<DataField> dataFields = new ArrayList<>();
        // Only loans, savings, client and group lists check for the custom field prefix; the other
        // list types hand each name to their valueOf unchanged.
        switch (type) {
            case LOANS:
            case SAVINGS:
            case CLIENT:
            case GROUP:
                // custom field columns start with "CF:" followed by the custom field key
                for (String str : columnConfiguration.getColumns()) {
                    if (!str.startsWith(CUSTOM_DATA_FIELD_PREFIX)) {
                        // The outer case already limits type to these four values, so this inner
                        // switch only picks which DataField family parses the name.
                        switch (type) {
                            case LOANS:
                                dataFields.add(LoansDataField.valueOf(str));
                                break;
                            case SAVINGS:
                                dataFields.add(SavingsDataField.valueOf(str));
                                break;
                            case CLIENT:
                                dataFields.add(ClientsDataField.valueOf(str));
                                break;
                            case GROUP:
                                dataFields.add(GroupsDataField.valueOf(str));
                                break;
                        }
                    } else {
                        // The first colon closes the prefix, so "CF:abc" yields the key "abc".
                        String customFieldKey = str.substring(str.indexOf(":") + 1);
                        // A key absent from the map gives null here, which is passed to the
                        // CustomDataField constructor as is.
                        CustomField customField = keysToCustomFields.get(customFieldKey);
                        dataFields.add(new CustomDataField(customField));
                    }
                }
                break;
            case TRANSACTION:
                for (String str : columnConfiguration.getColumns()) {
                    dataFields.add(TransactionsDataField.valueOf(str));
                }
                break;
            case ACTIVITY:
                for (String str : columnConfiguration.getColumns()) {
                    dataFields.add(ActivityDataField.valueOf(str));
                }
                break;
            case JOURNAL_ENTRY:
                for (String str : columnConfiguration.getColumns()) {
                    dataFields.add(GLJournalEntryDataField.valueOf(str));
                }
                break;
            case REPAYMENT:
                for (String str : columnConfiguration.getColumns()) {
                    dataFields.add(RepaymentDataField.valueOf(str));
                }
                break;
            // Any other item type leaves dataFields empty, so the method returns an empty list.
            default:
                break;
        }

        // Filtering into a new list keeps the configured column order.
        ArrayList<DataField> activeDataFields = new ArrayList<>();
        for (DataField dataField : dataFields) {
            // remove deprecated
            if (dataField.getDisplayingCapabilities() != DisplayingCapabilities.DEPRECATED) {
                activeDataFields.add(dataField);
            }
        }

        return activeDataFields;
    }
}
