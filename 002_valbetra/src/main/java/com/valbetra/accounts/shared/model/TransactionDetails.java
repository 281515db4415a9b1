package com.valbetra.accounts.shared.model;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * 
 * Payment Details on a single Transaction which contains specific details about the way a payment
 * was made (by check, cash, etc)
 * 
 */
@PersistenceCapable(detachable = "true")
public class TransactionDetails implements Serializable {

    private static final long serialVersionUID = 4619228566187413521L;

    /**
     * Enumeration of Transaction's allowed payment types
     */
    public enum Type {
        CASH, 
        RECEIPT, 
        CHECK, 
        BANK_TRANSFER, 
        INTERNAL_TRANSFER;
    }

    /**
     * The Transaction Detail's encoded key.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;
    
    /**
     * Defaults to CASH, and nothing checks that the number fields set below match the chosen type.
     */
    @Persistent
    private Type type = Type.CASH;
    
    /**
     * The number fields stay null until set. Their setters turn blank input into null, so an unset
     * value is always null and never an empty string.
     */
    @Persistent
    private String bankNumber = null;
    
    @Persistent
    private String receiptNumber = null;
    
    @Persistent
    private String checkNumber = null;
    
    @Persistent
    private String accountNumber = null;
    
    @Persistent
    private String routingNumber = null;

    /**
     * Public default constructor for object persistence
     */
    public TransactionDetails() {        
    }

    /**
     * @return the payment type
     */
    public Type getType() {
        return type;
    }

    /**
     * @param paymentType the payment type used for the Transaction
     */
    public void setType(Type paymentType) {
        // Unlike the string setters, this accepts null as given.
        this.type = paymentType;
    }

    /**
     * @return the bank number
     */
    public String getBankNumber() {
        return bankNumber;
    }

    /**
     * @param bankNumber the bank number to set
     */
    public void setBankNumber(String bankNumber) {
        // Null, empty and whitespace-only input all become null. For example, "  " becomes null,
        // while " 12 " is kept with its spaces.
        if (bankNumber == null || bankNumber.trim().isEmpty()) {
            this.bankNumber = null;
        } else {
            this.bankNumber = bankNumber;
        }
    }

    /**
     * @return the receipt number
     */
    public String getReceiptNumber() {
        return receiptNumber;
    }

    /**
     * @param receiptNumber the receipt number to set
     */
    public void setReceiptNumber(String receiptNumber) {
        if (receiptNumber == null || receiptNumber.trim().isEmpty()) {
            this.receiptNumber = null;
        } else {
            this.receiptNumber = receiptNumber;
        }
    }
    
    /**
     * @return the check number
     */
    public String getCheckNumber() {
        return checkNumber;
    }
    
    /**
     * @param checkNumber the check number to set 
     */
    public void setCheckNumber(String checkNumber) {
        if (checkNumber == null || checkNumber.trim().isEmpty()) {
            this.checkNumber = null;
        } else {
            this.checkNumber = checkNumber;
        }
    }
    
    /**
     * @return the account number
     */
    public String getAccountNumber() {
        return accountNumber;
    }
    
    /**
     * @param accountNumber the account number to set
     */
    public void setAccountNumber(String accountNumber) {
        if (accountNumber == null || accountNumber.trim().isEmpty()) {
            this.accountNumber = null;
        } else {
            this.accountNumber = accountNumber;
        }
    }

    /**
     * @return the routingNumber
     */
    public String getRoutingNumber() {
        return routingNumber;
    }

    /**
     * @param routingNumber the routingNumber to set
     */
    public void setRoutingNumber(String routingNumber) {
        if (routingNumber == null || routingNumber.trim().isEmpty()) {
            this.routingNumber = null;
        } else {
            this.routingNumber = routingNumber;
        }
    }
    
    /**
     * @return the encoded key
     */
    public String getEncodedKey() { 
        return encodedKey;
    }
}
