/*
 * Defines three fixed constants naming kinds of background process, with no fields or behavior.
 */
package com.valbetra.core.shared.model;

public enum BackgroundProcessType {
    ACCOUNTING_BALANCE_SHEET_REPORT,
    STORE_HOLIDAYS,
    CRON_JOBS,
}
