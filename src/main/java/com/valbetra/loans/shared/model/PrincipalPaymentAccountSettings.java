/*
 * Persists one account's principal payment settings. It adds a flat amount and a percentage to the
 * method, ceiling, floor and floor-inclusion flags inherited from the base settings. The amount is
 * stored as BigDecimal and returned as Money, while the percentage stays BigDecimal throughout.
 * Two helpers test the chosen method, so callers need not compare enum values themselves.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.PrincipalPaymentMethod;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;

@PersistenceCapable(detachable = "true")
@Inheritance(strategy = InheritanceStrategy.NEW_TABLE)
public class PrincipalPaymentAccountSettings extends PrincipalPaymentBaseSettings {

    private static final long serialVersionUID = 7467354807787477856L;
    
    /**
     * Stored with 20 decimal places, twice the scale of the flat amount, and null until set.
     */
    @Persistent
    @Column ( length = 50, scale =20 )
    @CaptureChanges( field=FieldChangeName.PRINCIPAL_PAYMENT_PERCENTAGE )
    private BigDecimal percentage;
    
    @Persistent @Column ( length = 50, scale =10 )
    @CaptureChanges( field=FieldChangeName.PRINCIPAL_PAYMENT_FLAT_AMOUNT )
    private BigDecimal amount;
    
 
    public PrincipalPaymentAccountSettings() {}
    
    /**
     * Copies the method, amount, percentage, ceiling, floor and both floor-inclusion flags from
     * another account's settings; a null source throws NullPointerException.
     */
    public PrincipalPaymentAccountSettings(PrincipalPaymentAccountSettings accountSettings) {
       setPrincipalPaymentMethod(accountSettings.getPrincipalPaymentMethod());
       setAmount(accountSettings.getAmount());
       setPercentage(accountSettings.getPercentage());
       setPrincipalCeilingValue(accountSettings.getPrincipalCeilingValue());
       setPrincipalFloorValue(accountSettings.getPrincipalFloorValue());
       setIncludeInterestInFloorAmount(accountSettings.isIncludeInterestInFloorAmount());
       setIncludeFeesInFloorAmount(accountSettings.isIncludeFeesInFloorAmount());
    }
 
   
    public Money getAmount() {
        return Money.from(amount);
    }

   
    /**
     * Converts Money through BigDecimalUtils and delegates to the BigDecimal overload, so both
     * setters write the same field.
     */
    public void setAmount(Money flatAmount) {
        setAmount(BigDecimalUtils.getAmount(flatAmount));
    }
    
       
    public void setAmount(BigDecimal flatAmount) {
        this.amount = flatAmount;
    }
    
    public BigDecimal getPercentage() {
        return percentage;
    }

   
    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }      
    
    /**
     * @return true if the principal payment is the flat amount set with the value of zero
     */
    public boolean isFlatWithZeroPrincipal() {
        // The method check runs first and && short-circuits, so the amount is read only for FLAT.
        // For example, FLAT with 0 gives true, FLAT with 100 gives false, and any other method
        // gives false.
        return getPrincipalPaymentMethod() == PrincipalPaymentMethod.FLAT 
                    && getAmount().isZero();
    }
    
    /**
     * @return true if the principal payment is the total balance percentage
     */
    public boolean isTotalBalancePercentage() {
        return getPrincipalPaymentMethod() == PrincipalPaymentMethod.TOTAL_BALANCE_PERCENTAGE;
    }
}
