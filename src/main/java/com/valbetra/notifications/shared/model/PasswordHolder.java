package com.valbetra.notifications.shared.model;

/**
 * Settings that hold a password.
 */
public interface PasswordHolder {

    String getPassword();

    void setPassword(String password);
}
