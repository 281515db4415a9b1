package com.valbetra.accountsecurity.shared.model;

/**
 * An entity kept in several versions, which share one group identifier.
 */
public interface HasVersionsIdentifier {

    String getVersionGroupIdentifier();
}
