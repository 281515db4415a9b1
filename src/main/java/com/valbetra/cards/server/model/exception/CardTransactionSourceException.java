/*
 * Defines a checked exception for card transaction sources that carries a reason code and a detail
 * string naming the error source. Both values are read through the reason-and-details interface.
 */
package com.valbetra.cards.server.model.exception;

import com.valbetra.accounts.shared.rpc.exception.HasReasonAndDetailsException;

/**
 * Represents any card transaction source exception
 */
public class CardTransactionSourceException extends Exception implements HasReasonAndDetailsException {

  /**
   * The exception reason
   */
  public static enum Reason {
    CARD_TOKEN_DOES_NOT_EXIST, DUPLICATE_CARD_TRANSACTION
  }

  private static final long serialVersionUID = -1969824699029382248L;

  private Reason            reason;
  private String            errorSource;

  /**
   * Both values are fixed here, and the class has no setters, so the reason and source never
   * change afterwards.
   */
  public CardTransactionSourceException(Reason reason, String errorSource) {
    this.reason = reason;
    this.errorSource = errorSource;
  }

  @Override
  public Reason getReason() {
    return reason;
  }

  /**
   * Details come from the error source given to the constructor, not from the exception message.
   */
  public String getDetails() {
    return errorSource;
  }

}
