/*
 * An immutable holder of retry settings: a maximum retry count and duration, a delay, backoff
 * delay bounds, a delay factor and jitter. Each setting is a nullable Integer and is not
 * validated, so units and the meaning of null are left to the code that reads them.
 */
package com.valbetra.notifications.server.model;

public class RetryPolicySpec {
    public final Integer maxRetries;
    public final Integer maxDuration;
    public final Integer delay;
    public final Integer backOffDelay;
    public final Integer backOffMaxDelay;
    public final Integer delayFactor;
    public final Integer jitter;

    /**
     * All seven parameters are Integers, so swapping two positions still compiles and silently
     * mixes up the settings.
     */
    public RetryPolicySpec(Integer maxRetries,
                           Integer maxDuration,
                           Integer delay,
                           Integer backOffDelay,
                           Integer backOffMaxDelay,
                           Integer delayFactor,
                           Integer jitter) {
        this.maxRetries = maxRetries;
        this.maxDuration = maxDuration;
        this.delay = delay;
        this.backOffDelay = backOffDelay;
        this.backOffMaxDelay = backOffMaxDelay;
        this.delayFactor = delayFactor;
        this.jitter = jitter;
    }
}
