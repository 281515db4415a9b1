package com.valbetra.accounting.shared.model;

/**
 * The closure trigger enum.
 */
public enum GLAccountsClosureTrigger {

  /**
   * The GL Accounts closure was triggered manually by a user.
   */
  MANUAL,

  /**
   * The GL Accounts closure was triggered automatically
   */
  AUTOMATED,

  /**
  * The GL Accounts closure was triggered through the accounting methodology switch.
  */
  ACCOUNTING_METHODOLOGY_SWITCH
}
