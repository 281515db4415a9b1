/*
 * Checks that typed list columns set on a ColumnConfiguration are stored as name strings, native
 * fields by constant name and custom fields as CF: plus their key, and that reading them back
 * restores the same order and types.
 */
package com.valbetra.core.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.valbetra.core.shared.data.CustomDataField;
import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.loans.shared.data.LoansDataField;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ColumnConfigurationTest {

    @Test
    public void savedNativeAndCustomColumnsReadBackInOrder() {
        CustomField purpose = new CustomField();
        purpose.setEncodedKey("cf7");
        // The fields given to the constructor differ from the columns set below; only the latter
        // are expected back.
        ColumnConfiguration configuration = new ColumnConfiguration(
                Arrays.<DataField> asList(LoansDataField.LOAN_NAME, new CustomDataField(purpose)), DataItemType.LOANS);

        configuration.setListColumns(Arrays.<DataField> asList(LoansDataField.ACCOUNT_ID,
                new CustomDataField(purpose), LoansDataField.TOTAL_DUE));

        assertEquals(Arrays.asList("ACCOUNT_ID", "CF:cf7", "TOTAL_DUE"), configuration.getColumns());
        List<? extends DataField> columns = configuration.getListColumns();
        assertEquals(3, columns.size());
        assertSame(LoansDataField.ACCOUNT_ID, columns.get(0));
        // Only the key survives the string form, so the test compares keys rather than instances.
        assertEquals("cf7", ((CustomDataField) columns.get(1)).getKey());
        assertSame(LoansDataField.TOTAL_DUE, columns.get(2));
    }
}
