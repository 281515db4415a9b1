package com.valbetra.core.shared.model;

/**
 * An entity that holds a set of permissions.
 */
public interface HasPermissions {

    Permissions getPermissions();

    void setPermissions(Permissions permissions);

    /**
     * @return true when every permission is granted, whatever the permissions hold
     */
    boolean isAdministrator();

    /**
     * @return true when the given permission is granted
     */
    boolean can(Permissions.Permission permission);
}
