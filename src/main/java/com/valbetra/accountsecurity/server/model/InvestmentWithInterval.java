/*
 * Pairs an investor fund with a date interval so that both travel together as one value; the
 * constructor sets both fields, and no setter changes them afterwards.
 */
package com.valbetra.accountsecurity.server.model;

import com.valbetra.accountsecurity.shared.model.InvestorFund;
import com.valbetra.core.server.model.DateMidnightInterval;

public class InvestmentWithInterval {

    private InvestorFund investorFund;
    private DateMidnightInterval interval;

    public InvestmentWithInterval(InvestorFund investorFund, DateMidnightInterval interval) {
	this.investorFund = investorFund;
	this.interval = interval;
    }

    public DateMidnightInterval getInterval() {
	return interval;
    }

    public InvestorFund getInvestorFund() {
	return investorFund;
    }
}
