/*
 * Pairs a line of credit's state with a sub-state, both LineOfCreditState values fixed at
 * construction since no setters exist; the constructor does not check either for null.
 */
package com.valbetra.linesofcredit.shared.model;

import java.io.Serializable;

/**
 * The state of a line of credit together with its sub-state.
 */
public class LineOfCreditFullState implements Serializable {

    private static final long serialVersionUID = 5529427096123958412L;

    private LineOfCreditState state;

    private LineOfCreditState subState;

    public LineOfCreditFullState(LineOfCreditState state, LineOfCreditState subState) {
        this.state = state;
        this.subState = subState;
    }

    public LineOfCreditState getState() {
        return state;
    }

    public LineOfCreditState getSubState() {
        return subState;
    }
}
