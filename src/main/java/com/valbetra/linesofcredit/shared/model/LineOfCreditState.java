package com.valbetra.linesofcredit.shared.model;

/**
 * States of a line of credit.
 */
public enum LineOfCreditState {

    PENDING_APPROVAL, APPROVED, ACTIVE, CLOSED;

    public boolean isClosed() {
        return this == CLOSED;
    }
}
