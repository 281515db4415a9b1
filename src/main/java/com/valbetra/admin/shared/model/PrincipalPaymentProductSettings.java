package com.valbetra.admin.shared.model;

import com.valbetra.loans.shared.model.PrincipalPaymentBaseSettings;

import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;

/**
 * Principal payment settings of a loan product; the accounts of the product hold theirs in
 * {@link com.valbetra.loans.shared.model.PrincipalPaymentAccountSettings}.
 */
@PersistenceCapable(detachable = "true")
@Inheritance(strategy = InheritanceStrategy.NEW_TABLE)
public class PrincipalPaymentProductSettings extends PrincipalPaymentBaseSettings {

    private static final long serialVersionUID = -5314728170442394106L;
}
