/*
 * Checks custom field rules. Availability, requirement and default status come from per-entity
 * links for a loan-account field, but from the field's own flags for a branch field.
 * CustomFieldSet gathers the required fields per entity. Edit and view rights depend on an
 * administrator role, a listed role key or viewable-by-all. A CustomFieldValue reads and writes by
 * data type.
 */
package com.valbetra.core.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CustomFieldRulesTest {

    /**
     * Builds a field of the given type with the links appended to its existing link list.
     */
    private static CustomField field(CustomFieldType type, CustomFieldLink... links) {
        CustomField field = new CustomField();
        field.setType(type);
        field.getCustomFieldLinks().addAll(Arrays.asList(links));
        return field;
    }

    private static User userWithRole(String roleKey, boolean administrator) {
        Role role = new Role();
        role.setEncodedKey(roleKey);
        role.setIsAdministrator(administrator);
        User user = new User();
        user.setRole(role);
        return user;
    }

    @Test
    public void linkedFieldsFollowTheirLinksAndOthersTheirOwnFlags() {
        // product1's link has both flags true and product2's both false; product3 has no link, so
        // it is neither available nor default.
        CustomField accountField = field(CustomFieldType.LOAN_ACCOUNT_INFO,
                new CustomFieldLink("product1", CustomFieldLink.LinkType.PRODUCT, true, true),
                new CustomFieldLink("product2", CustomFieldLink.LinkType.PRODUCT, false, false));
        // The field's own required flag is false, yet product1 reads as required, so for this type
        // the link decides.
        accountField.setIsRequired(false);
        assertTrue(accountField.isAvailableForEntity("product1"));
        assertFalse(accountField.isAvailableForEntity("product3"));
        assertTrue(accountField.isRequired("product1"));
        assertFalse(accountField.isRequired("product2"));
        assertTrue(accountField.isDefault("product1"));
        assertFalse(accountField.isDefault("product3"));

        CustomField branchField = field(CustomFieldType.BRANCH_INFO,
                new CustomFieldLink("product1", CustomFieldLink.LinkType.PRODUCT, false, false));
        // Here the own flag is true while the link's is false, and the field reads as required and
        // available for any key, so this type follows its own flag.
        branchField.setIsRequired(true);
        assertTrue(branchField.isAvailableForEntity("anything"));
        assertTrue(branchField.isRequired("product1"));

        CustomFieldSet set = new CustomFieldSet();
        // With no fields set, the set returns null rather than an empty list.
        assertNull(set.getRequiredCustomFields("product1"));
        set.setCustomFields(Arrays.asList(accountField, branchField));
        assertEquals(Arrays.asList(accountField, branchField), set.getRequiredCustomFields("product1"));
        assertEquals(Collections.singletonList(branchField), set.getRequiredCustomFields("product2"));
    }

    @Test
    public void editAndViewRightsGoByAdministratorAllUsersOrRole() {
        CustomField field = new CustomField();
        field.setRoleKeys(Arrays.asList("editor"));
        field.setViewRoleKeys(Arrays.asList("viewer"));

        // A null user cannot edit, while an administrator can edit whatever the role keys say.
        assertFalse(field.isEditableBy(null));
        assertTrue(field.isEditableBy(userWithRole("other", true)));
        assertTrue(field.isEditableBy(userWithRole("editor", false)));
        // Edit and view key lists are separate: the viewer key grants viewing only, and a user
        // with no role can do neither.
        assertFalse(field.isEditableBy(userWithRole("viewer", false)));
        assertTrue(field.isViewableBy(userWithRole("viewer", false)));
        assertFalse(field.isViewableBy(new User()));

        field.setViewableByAllUsers(true);
        // Viewable-by-all opens viewing to anyone but leaves editing closed.
        assertTrue(field.isViewableBy(new User()));
        assertFalse(field.isEditableBy(new User()));
    }

    @Test
    public void valueIsReadAndWrittenInTheColumnOfItsDataType() {
        CustomFieldValue value = new CustomFieldValue();
        // The CLIENT_LINK value survives the STRING write, so the two land in different columns.
        value.setValue(CustomFieldDataType.CLIENT_LINK, "clientKey");
        value.setValue(CustomFieldDataType.STRING, "text");

        assertEquals("clientKey", value.getValue(CustomFieldDataType.CLIENT_LINK));
        assertEquals("clientKey", value.getLinkedEntityKeyValue());
        // NUMBER reads the text written as STRING, and GROUP_LINK reads as set after a CLIENT_LINK
        // write, so each pair shares a column.
        assertEquals("text", value.getValue(CustomFieldDataType.NUMBER));
        assertFalse(value.isEmptyValue(CustomFieldDataType.GROUP_LINK));

        value.setValue(CustomFieldDataType.SELECTION, "");
        // An empty string counts as empty, and the selection write leaves the link column
        // untouched.
        assertTrue(value.isEmptyValue(CustomFieldDataType.SELECTION));
        assertFalse(value.isEmptyValue(CustomFieldDataType.CLIENT_LINK));
        try {
            value.getValue(null);
            throw new AssertionError("a null data type must be rejected");
        } catch (RuntimeException expected) {
            assertEquals("Invalid custom field data type", expected.getMessage());
        }
    }
}
