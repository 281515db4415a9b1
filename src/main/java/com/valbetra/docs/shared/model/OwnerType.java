/*
 * Lists the kinds of entity a document can be attached to. Most kinds are tied to the extension
 * location of their view screen.
 */
package com.valbetra.docs.shared.model;

import com.valbetra.extensions.shared.model.ExtensionLocation;

/**
 * A list of possible entities that a document can be attached to.
 */
public enum OwnerType {
  CLIENT(ExtensionLocation.CLIENT_VIEW),
  GROUP(ExtensionLocation.GROUP_VIEW),
  LOAN_PRODUCT(ExtensionLocation.LOAN_PRODUCT_VIEW),
  SAVINGS_PRODUCT(ExtensionLocation.DEPOSIT_PRODUCT_VIEW),
  CENTRE(ExtensionLocation.CENTRE_VIEW),
  BRANCH(ExtensionLocation.BRANCH_VIEW),
  USER(ExtensionLocation.USER_VIEW),
  LOAN_ACCOUNT(ExtensionLocation.LOAN_ACCOUNT_VIEW),
  DEPOSIT_ACCOUNT(ExtensionLocation.DEPOSIT_ACCOUNT_VIEW),
  /**
   * ID_DOCUMENT and GL_JOURNAL_ENTRY use the no-argument constructor, so getLocation returns null
   * for them.
   */
  ID_DOCUMENT,
  LINE_OF_CREDIT(ExtensionLocation.LINE_OF_CREDIT_VIEW),
  GL_JOURNAL_ENTRY;
  
  
  private ExtensionLocation location = null;
  
  private OwnerType(ExtensionLocation location){
    this.location = location;
  }
  
  private OwnerType(){
    
  }
  
  public ExtensionLocation getLocation(){
    return this.location;
  }
}
