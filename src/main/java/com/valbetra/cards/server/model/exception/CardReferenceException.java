package com.valbetra.cards.server.model.exception;

import com.valbetra.accounts.shared.rpc.exception.AccountsException;
import com.valbetra.accounts.shared.rpc.exception.HasReasonAndDetailsException;

/**
 * Indicates that a card reference-related exception has occurred. The reason of the exception will indicate the specific
 * issue.
 */
public class CardReferenceException extends AccountsException implements HasReasonAndDetailsException {

  /**
   * Each value names the specific failure, so callers can branch on getReason() instead of parsing
   * text.
   */
  public static enum Reason {
    NULL_REFERENCE_TOKEN, 
    INVALID_REFERENCE_TOKEN_LENGTH, 
    CARD_REFERENCE_HAS_ASSOCIATED_HOLDS_OR_TRANSACTIONS, REFERENCE_TOKEN_ALREADY_EXISTS;
  }

  /**
   * Changing this value stops instances serialized with the current value from deserializing.
   */
  private static final long serialVersionUID = 3165623441057538189L;

  /**
   * The reason for this exception occurring
   */
  private Reason            reason;

  /**
   * Optional extra text. It stays null unless the two-argument constructor or setDetails supplies
   * it.
   */
  private String            details;

  /**
   * This package-private no-argument constructor leaves both reason and details null.
   */
  CardReferenceException() {

  }

  /**
   * Constructor for the card reference exception
   * 
   * @param reason The reason for throwing the exception
   */
  public CardReferenceException(Reason reason) {
    // Details stay null with this constructor.
    this.reason = reason;
  }

  /**
   * Constructor for the card reference exception
   * 
   * @param reason The reason for throwing the exception
   * @param details The details of the reason
   */
  public CardReferenceException(Reason reason, String details) {
    this.reason = reason;
    this.details = details;
  }

  /**
   * @param reason the reason to set
   */
  public void setReason(Reason reason) {
    this.reason = reason;
  }

  /**
   * @return the reason
   */
  @Override
  public Reason getReason() {
    return reason;
  }

  /**
   * @param details the details to set
   */
  public void setDetails(String details) {
    this.details = details;
  }

  /**
   * @return the details
   */
  public String getDetails() {
    return details;
  }
}
