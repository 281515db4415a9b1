/*
 * Checks TranchesInputFieldsValidator. Every tranche must carry an amount and an expected
 * disbursement date. Any other field that is set is refused unless its name is in the
 * extra-allowed list. Failures come out as a BusinessException, whose return code the test
 * compares.
 */
package com.valbetra.api.server.helper.validator;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;
import com.valbetra.api.exception.BusinessException;
import com.valbetra.api.server.helper.json.DateTimeJsonDeserializer;
import com.valbetra.api.server.model.ReturnCode;
import com.valbetra.loans.shared.model.LoanTranche;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class TranchesInputFieldsValidatorTest {

    /**
     * Builds a tranche with only the two required fields set.
     */
    private static LoanTranche tranche(BigDecimal amount) {
        LoanTranche tranche = new LoanTranche();
        tranche.setAmount(amount);
        tranche.setExpectedDisbursementDate(new Date());
        return tranche;
    }

    /**
     * Runs validate and returns the return code of the thrown BusinessException, or null when
     * validation passes. An assertEquals against a code therefore also fails when nothing was
     * thrown.
     */
    private static ReturnCode failure(List<LoanTranche> tranches, List<String> extraAllowedFields) {
        try {
            new TranchesInputFieldsValidator(tranches, extraAllowedFields).validate();
        } catch (BusinessException e) {
            return e.getReturnCode();
        }
        return null;
    }

    @Test
    public void acceptsAmountAndDateOnlyAndRefusesMissingOrExtraFields() throws BusinessException {
        // A null extra-allowed list is accepted when the tranches carry only the required fields.
        new TranchesInputFieldsValidator(Arrays.asList(tranche(BigDecimal.TEN), tranche(BigDecimal.ONE)), null)
                .validate();

        // One tranche without an amount makes the whole list fail, even though the other tranche
        // is valid.
        assertEquals(ReturnCode.INVALID_PARAMETERS,
                failure(Arrays.asList(tranche(BigDecimal.TEN), tranche(null)), null));

        // a tranche read from JSON without an amount holds none
        LoanTranche dateOnly = new GsonBuilder().registerTypeAdapter(Date.class, new DateTimeJsonDeserializer("yyyy-MM-dd"))
                .create().fromJson("{\"expectedDisbursementDate\":\"2024-06-01\"}", LoanTranche.class);
        // A date-only tranche read from JSON fails with the same code as a tranche whose amount
        // was set to null.
        assertEquals(ReturnCode.INVALID_PARAMETERS, failure(Collections.singletonList(dateOnly), null));

        LoanTranche withKey = tranche(BigDecimal.TEN);
        withKey.setDisbursementTransactionKey("key");
        // With an empty allowed list, a set transaction key gives FIELD_NOT_ALLOWED, which is a
        // different code from the one for a missing required field.
        assertEquals(ReturnCode.FIELD_NOT_ALLOWED,
                failure(Collections.singletonList(withKey), Collections.<String>emptyList()));
        // Naming the field by its property name lets the same tranche pass.
        new TranchesInputFieldsValidator(Collections.singletonList(withKey),
                Collections.singletonList("disbursementTransactionKey")).validate();

        LoanTranche withIndex = tranche(BigDecimal.TEN);
        // A set index also counts as an extra field and is refused the same way.
        withIndex.setIndex(2);
        assertEquals(ReturnCode.FIELD_NOT_ALLOWED,
                failure(Collections.singletonList(withIndex), Collections.<String>emptyList()));
    }
}
