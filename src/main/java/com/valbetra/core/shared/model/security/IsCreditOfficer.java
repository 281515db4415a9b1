package com.valbetra.core.shared.model.security;

/**
 * Interface used to mark entities that are used as Credit Officers for clients
 * 
 */
public interface IsCreditOfficer {

  /**
   * @return true if entity is a credit officer or false otherwise
   */
  boolean isCreditOfficer();
}
