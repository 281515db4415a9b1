/*
 * Checks how a Role answers permission queries: only an explicit true grants, a missing permission
 * object denies everything, and the admin user type grants everything. It also checks access-right
 * lookup and that the active permission list leaves some permissions out.
 */
package com.valbetra.core.shared.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import com.valbetra.core.shared.model.Permissions.Permission;

public class RoleTest {

    @Test
    public void roleCanOnlyWhatItsPermissionsGrantUnlessAdministrator() {
        Role role = new Role();
        HashMap<Permission, Boolean> granted = new HashMap<Permission, Boolean>();
        granted.put(Permission.ENTER_REPAYMENT, true);
        granted.put(Permission.APPROVE_LOANS, false);
        // A null value in the map denies, just as false does.
        granted.put(Permission.MAKE_DEPOSIT, null);
        role.getPermissions().setPermissions(granted);

        assertTrue(role.can(Permission.ENTER_REPAYMENT));
        assertFalse(role.can(Permission.APPROVE_LOANS));
        assertFalse(role.can(Permission.MAKE_DEPOSIT));
        assertTrue(role.getPermissions().getPermissionsMap().keySet().equals(
                role.getPermissions().getPermissionSet()));

        // With permissions set to null, can is expected to return false rather than throw.
        role.setPermissions(null);
        assertFalse(role.can(Permission.ENTER_REPAYMENT));
        role.setUserTypeSelected(UserType.ADMIN, true);
        assertTrue(role.can(Permission.APPROVE_LOANS));

        assertTrue(role.hasAccessRights());
        // A null access right is not found until a list containing null is set.
        assertFalse(role.hasAccessRights((UserAccessRight) null));
        role.setAccessRights(Arrays.asList((UserAccessRight) null));
        assertTrue(role.hasAccessRights((UserAccessRight) null));

        assertFalse(Permission.getActiveValues().contains(Permission.EXPORT_DATA));
        assertTrue(Permission.getActiveValues().contains(Permission.ENTER_REPAYMENT));
    }
}
