/*
 * Checks how an investor fund reports its state, which account states and savings types investors
 * and guarantors may use, what a guaranty reports as its target, and how funds compare for
 * equality. The fund helper sets the state, an amount of 1000 and a guarantor key, so two funds
 * built with the same state match field by field.
 */
package com.valbetra.accountsecurity.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.Money;
import com.valbetra.savings.shared.model.SavingsType;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Investor fund and guaranty status and eligibility.
 */
public class InvestorFundTest {

    private static InvestorFund fund(InvestorFundState state) {
        InvestorFund fund = new InvestorFund();
        fund.setState(state);
        fund.setAmount(Money.from(1000));
        fund.setGuarantorKey("client1");
        return fund;
    }

    @Test
    public void fundStatusEligibilityAndGuarantyTarget() {
        // A fund with no state set is not active, so the state checks do not treat a missing state
        // as active.
        assertFalse(new InvestorFund().isActive());

        assertTrue(fund(InvestorFundState.ACTIVE).isActive());
        // A partially sold fund is active and sold but not totally sold; a fully sold fund is sold
        // and no longer active.
        InvestorFund partlySold = fund(InvestorFundState.PARTIALLY_SOLD);
        assertTrue(partlySold.isActive());
        assertTrue(partlySold.isSold());
        assertTrue(partlySold.isPartiallySold());
        assertFalse(partlySold.isTotallySold());
        InvestorFund sold = fund(InvestorFundState.SOLD);
        assertTrue(sold.isTotallySold());
        assertTrue(sold.isSold());
        assertFalse(sold.isActive());
        assertTrue(fund(InvestorFundState.CLOSED).isClosed());

        // Investor accounts in arrears are accepted but locked ones are not, and only the investor
        // account type is accepted, not regular savings.
        assertTrue(InvestorFund.AVAILABLE_INVESTOR_ACCOUNT_STATES.contains(AccountState.ACTIVE_IN_ARREARS));
        assertFalse(InvestorFund.AVAILABLE_INVESTOR_ACCOUNT_STATES.contains(AccountState.LOCKED));
        assertTrue(InvestorFund.AVAILABLE_INVESTOR_ACCOUNT_TYPES.contains(SavingsType.INVESTOR_ACCOUNT));
        assertFalse(InvestorFund.AVAILABLE_INVESTOR_ACCOUNT_TYPES.contains(SavingsType.REGULAR_SAVINGS));
        // Guarantor accounts may also be matured.
        assertTrue(Guaranty.AVAILABLE_GUARANTOR_ACCOUNT_STATES.contains(AccountState.MATURED));

        // An asset guaranty reports the ASSET target type, and its asset name serves as its entity
        // name.
        assertEquals(GenericTransactionTarget.TargetType.ASSET, new Guaranty(Guaranty.SecurityType.ASSET).getEntityType());
        assertEquals("house", assetNamed("house").getEntityName());
    }

    @Test
    public void fundsWithoutCommissionOrPercentageCompare() {
        // both amounts are optional: unset ones compare equal instead of failing
        assertEquals(fund(InvestorFundState.ACTIVE), fund(InvestorFundState.ACTIVE));
        InvestorFund withCommission = fund(InvestorFundState.ACTIVE);
        // A commission set on one fund only makes the two differ, and so does a different state.
        withCommission.setInterestCommission(BigDecimal.ONE);
        assertNotEquals(withCommission, fund(InvestorFundState.ACTIVE));
        assertNotEquals(fund(InvestorFundState.ACTIVE), fund(InvestorFundState.SOLD));
    }

    private static Guaranty assetNamed(String name) {
        Guaranty asset = new Guaranty(Guaranty.SecurityType.ASSET);
        asset.setAssetName(name);
        return asset;
    }
}
