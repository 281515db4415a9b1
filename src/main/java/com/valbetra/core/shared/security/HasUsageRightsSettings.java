package com.valbetra.core.shared.security;

import java.util.List;

/**
 * An entity whose visibility is limited to some roles or is open to all users.
 */
public interface HasUsageRightsSettings {

    /**
     * @return the keys of the roles that may see the entity
     */
    List<String> getViewRoles();

    boolean isAccessibleByAllUsers();

    /**
     * @return the key of the user the entity belongs to
     */
    String getUserKey();
}
