package com.valbetra.core.shared.model;

/**
 * A feature of the application whose status is kept in a {@link ValbetraFeatureEntity}.
 */
public enum ValbetraFeature {
    ;

    /**
     * The release status of a feature.
     */
    public enum FeatureStatus {
        GENERAL_AVAILABILITY, BETA
    }

    private final FieldUsage usage;

    private final boolean generalAvailable;

    ValbetraFeature(FieldUsage usage, boolean generalAvailable) {
        this.usage = usage;
        this.generalAvailable = generalAvailable;
    }

    public FieldUsage getUsage() {
        return usage;
    }

    /**
     * @return <code>true</code> if the feature is generally available, <code>false</code> while it
     *         is in beta
     */
    public boolean isGeneralAvailable() {
        return generalAvailable;
    }
}
