/*
 * Checks the filter side of custom views: which filter elements are offered for a data type and
 * how many values each element uses, and how a stored CustomFilterConstraint becomes a
 * FilterConstraintParameter, taking the native field value or the custom field key as selection
 * according to its data field type.
 */
package com.valbetra.core.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.FilterElement;

public class CustomFilterConstraintTest {

    @Test
    public void catalogueOffersDisplayableElementsPerDataType() {
        // String filters offer exactly these two elements, in this order.
        assertEquals(Arrays.asList(FilterElement.EQUALS, FilterElement.STARTS_WITH),
                FilterElement.getDisplayableFilterElements(DataType.STRING));
        assertEquals(Arrays.asList(FilterElement.BETWEEN, FilterElement.ON, FilterElement.AFTER,
                FilterElement.BEFORE, FilterElement.TODAY, FilterElement.THIS_WEEK, FilterElement.THIS_MONTH,
                FilterElement.THIS_YEAR, FilterElement.LAST_DAYS),
                FilterElement.getDisplayableFilterElements(DataType.DATE));
        // BETWEEN uses both values, TODAY uses none and LAST_DAYS only the first.
        assertTrue(FilterElement.BETWEEN.affectsFirstAndSecondValue());
        assertTrue(FilterElement.TODAY.affectsNoValue());
        assertTrue(FilterElement.LAST_DAYS.affectsOnlyFirstValue());
    }

    @Test
    public void storedConstraintBecomesNativeOrCustomParameter() {
        CustomFilterConstraint constraint = new CustomFilterConstraint();
        constraint.setDataFieldValue("client.creationDate");
        constraint.setCustomFieldKey("customFieldKey");
        constraint.setFilterElement(FilterElement.BETWEEN);
        constraint.setValue("2020-01-01");
        constraint.setSecondValue("2020-12-31");

        // A NATIVE type selects the stored data field value and passes the element and both values
        // through unchanged.
        constraint.setDataFieldType(DataFieldType.NATIVE);
        FilterConstraintParameter parameter = constraint.getConstraintParameter();
        assertEquals("client.creationDate", parameter.getFilterSelection());
        assertEquals(FilterElement.BETWEEN, parameter.getFilterElement());
        assertEquals("2020-01-01", parameter.getValue());
        assertEquals("2020-12-31", parameter.getSecondValue());
        assertTrue(parameter.isNative());

        // A null type is expected to be treated as custom, so the custom field key becomes the
        // selection.
        constraint.setDataFieldType(null);
        parameter = constraint.getConstraintParameter();
        assertEquals("customFieldKey", parameter.getFilterSelection());
        assertTrue(parameter.isCustom());
        assertFalse(parameter.isNative());
    }
}
