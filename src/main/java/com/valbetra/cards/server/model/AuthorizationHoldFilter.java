/*
 * Carries two criteria for selecting authorization holds: a hold state and an expiration reference
 * instant. Either one stays null until its setter is called.
 */
package com.valbetra.cards.server.model;

import org.joda.time.Instant;

public class AuthorizationHoldFilter {

    private AuthorizationHoldState state;
    /**
     * A Joda-Time Instant, so it has no time zone.
     */
    private Instant referenceDateForExpirationBefore;

    public AuthorizationHoldState getState() {
        return state;
    }

    public void setState(AuthorizationHoldState state) {
        this.state = state;
    }

    public Instant getReferenceDateForExpirationBefore() {
        return referenceDateForExpirationBefore;
    }

    public void setReferenceDateForExpirationBefore(Instant referenceDateForExpirationBefore) {
        this.referenceDateForExpirationBefore = referenceDateForExpirationBefore;
    }

}
