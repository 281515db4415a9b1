package com.valbetra.core.shared.model;

/**
 * An entity with a name and contact details.
 */
public interface IsEntityWithNameAndContactDetails {

    String getName();

    String getEmailAddress();

    String getMobilePhone1();
}
