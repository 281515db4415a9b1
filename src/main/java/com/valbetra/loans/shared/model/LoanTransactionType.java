package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.model.FieldUsage;

import java.util.ArrayList;
import java.util.List;

/**
 * Loan transaction type.
 * 
 */
public enum LoanTransactionType {

    /**
     * UNUSED constants stay in the enum but are left out of getActiveValues().
     */
    @Deprecated
    CREATION(FieldUsage.UNUSED),

    IMPORT,

    @Deprecated
    EDIT(FieldUsage.UNUSED),

    @Deprecated
    STATE_CHANGE(FieldUsage.UNUSED),

    DISBURSMENT,
    
    DISBURSMENT_ADJUSTMENT,

    WRITE_OFF,
    
    WRITE_OFF_ADJUSTMENT,

    REPAYMENT,
    
    FEE,
    
    FEE_CHARGED,
    
    FEES_DUE_REDUCED,
    
    FEE_ADJUSTMENT,

    PENALTY_APPLIED,
    
    PENALTY_ADJUSTMENT,
    
    PENALTIES_DUE_REDUCED,

    @Deprecated
    PAYMENT_RESCHEDULE(FieldUsage.UNUSED),

    REPAYMENT_ADJUSTMENT,

    INTEREST_ADJUSTMENT,
    
    INTEREST_ADJUSTMENT_REVERSAL,

    INTEREST_RATE_CHANGED,

    TAX_RATE_CHANGED,

    INTEREST_APPLIED,

    INTEREST_APPLIED_ADJUSTMENT,
    
    INTEREST_DUE_REDUCED,

    PENALTY_REDUCTION_ADJUSTMENT,
    
    FEE_REDUCTION_ADJUSTMENT,

    INTEREST_REDUCTION_ADJUSTMENT,
    ;

    /**
     * The usage of this field in the DB
     */
    private FieldUsage columnUsage;

    LoanTransactionType(FieldUsage columnUsage) {
        this.columnUsage = columnUsage;
    }

    /**
     * Constants declared without a usage are active.
     */
    LoanTransactionType() {
        this.columnUsage = FieldUsage.ACTIVE;
    }

    /**
     * Gets all the active (non unused) values of the enum
     * 
     * @return the active values
     */
    public static List<LoanTransactionType> getActiveValues() {
        // Values are returned in declaration order, and a new list is built on each call.
        List<LoanTransactionType> activeValues = new ArrayList<LoanTransactionType>();
        for (LoanTransactionType type : LoanTransactionType.values()) {
            if (type.isActive()) {
                activeValues.add(type);
            }
        }
        return activeValues;
    }

    /**
     * @return whether this is an active transaction type
     */
    public boolean isActive() {
        return columnUsage == FieldUsage.ACTIVE;
    }
    
    /**
     * Is this a reversal transaction type
     * 
     * @return true if this is a reversal transaction type
     */
    public boolean isReversal() {
        // These are the types that undo an earlier transaction. None of them is also a financial
        // type.
        switch (this) {
            case PENALTY_ADJUSTMENT:
            case FEE_ADJUSTMENT:
            case REPAYMENT_ADJUSTMENT:
            case INTEREST_ADJUSTMENT_REVERSAL:
            case DISBURSMENT_ADJUSTMENT:
            case INTEREST_APPLIED_ADJUSTMENT:
            case FEE_REDUCTION_ADJUSTMENT:
            case PENALTY_REDUCTION_ADJUSTMENT:
            case WRITE_OFF_ADJUSTMENT:
            case INTEREST_REDUCTION_ADJUSTMENT:
                return true;

            default:
                break;
        }
        
        return false;
    }
    
    /**
     * Determines if this transaction elicits {@link FinancialTransaction} events.
     * <p/>
     * NOTE: WHENEVER ADDING NEW {@link FinancialTransaction} TYPE, PLEASE REMEMBER TO ADD 
     * IT HERE!
     * 
     * @return true if this transaction elicits a {@link FinancialTransaction} event
     */
    public boolean isFinancial() {
        // Types not listed here, including every reversal type and rate change, raise no financial
        // event.
        switch (this) {
            case DISBURSMENT:
            case FEE:
            case FEE_CHARGED:
            case INTEREST_ADJUSTMENT:
            case INTEREST_APPLIED:
            case PENALTY_APPLIED:
            case REPAYMENT:
            case FEES_DUE_REDUCED:
            case PENALTIES_DUE_REDUCED:
            case INTEREST_DUE_REDUCED:
                return true;
    
            default:
                return false;
        }
    }

    /**
     * @return array of {@link FinancialTransaction} types
     */
    public static LoanTransactionType[] getFinancialTypes() {
        // The result follows declaration order and is rebuilt on each call, so it always matches
        // isFinancial().
        List<LoanTransactionType> types = new ArrayList<LoanTransactionType>();
        for (LoanTransactionType type : LoanTransactionType.values()) {
            if (type.isFinancial()) 
                types.add(type); 
        }
        return types.toArray(new LoanTransactionType[types.size()]);
    }
}
