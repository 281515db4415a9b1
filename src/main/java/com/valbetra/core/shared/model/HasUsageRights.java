package com.valbetra.core.shared.model;

/**
 * An entity whose use is limited by usage rights.
 */
public interface HasUsageRights {

    UsageRights getUsageRights();

    void setUsageRights(UsageRights usageRights);
}
