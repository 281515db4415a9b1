package com.valbetra.core.shared.model;

import java.util.List;

import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.accounts.shared.model.PredefinedFeeAmount;
import com.valbetra.accounts.shared.model.TransactionAmounts;

/**
 * A financial transaction posted on an account of type A.
 *
 * @param <A> the type of account the transaction is posted on
 */
public interface FinancialAccountTransaction<A> extends FinancialTransaction {

    /**
     * @return the transaction type
     */
    Enum<?> getType();

    String getId();

    void setComment(String comment);

    void setUserKey(String userKey);

    String getCentreKey();

    String getReversalTransactionKey();

    boolean wasReversed();

    boolean isReversal();

    PredefinedFee getPredefinedFee();

    TransactionAmounts getTransactionAmounts();

    String getOriginalCurrencyCode();

    Money getOriginalAmount();

    String getProductTypeKey();

    List<PredefinedFeeAmount> getPredefinedFeeAmounts();

    void setPredefinedFeeAmounts(List<PredefinedFeeAmount> predefinedFeeAmounts);

    String getTillKey();

    void setTillKey(String tillKey);
}
