package com.valbetra.linesofcredit.shared.model;

import com.valbetra.core.shared.model.Money;
import com.valbetra.linesofcredit.client.rpc.validator.HasLineOfCreditKey;

import java.util.Date;

/**
 * An account (loan or savings) that can draw on a line of credit, and what it counts against the
 * line's amount.
 */
public interface IsPartOfLineOfCredit extends HasLineOfCreditKey {

    void setLineOfCreditKey(String lineOfCreditKey);

    /**
     * @return whether the account is part of a line of credit
     */
    boolean hasLineOfCredit();

    /**
     * @return the amount the account was opened with against the line of credit
     */
    Money getOriginalLineOfCreditAmount();

    /**
     * @return the amount the account still uses of the line of credit
     */
    Money getOutstandingLineOfCreditAmount();

    LineOfCreditAccountInfo getLineOfCreditAccountInfo();

    /**
     * @return the date the account started using the line of credit
     */
    Date getStartDate();
}
