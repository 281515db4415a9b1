package com.valbetra.core.server.model;

/**
 * An interval of days, from one midnight to another.
 */
public class DateMidnightInterval {
}
