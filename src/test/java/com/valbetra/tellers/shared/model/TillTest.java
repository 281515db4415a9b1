package com.valbetra.tellers.shared.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The id pattern a new till reports.
 */
public class TillTest {

    @Test
    public void newTillUsesTheTillIdPattern() {
        assertEquals(Till.TILL_ID_PATTERN, new Till().getIdPattern());
    }
}
