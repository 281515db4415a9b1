package com.valbetra.accounts.shared.model;

import com.valbetra.core.shared.model.DateDTO;
import com.valbetra.savings.shared.model.InterestPaymentPoint;

import java.util.List;

/**
 * The savings settings shared by a savings product and its accounts: overdraft and interest
 * payment.
 */
public interface HasSavingsSettings {

    InterestBaseSettings getOverdraftInterestSettings();

    Boolean isAllowOverdraft();

    InterestPaymentPoint getInterestPaymentPoint();

    List<DateDTO> getInterestPaymentDates();
}
