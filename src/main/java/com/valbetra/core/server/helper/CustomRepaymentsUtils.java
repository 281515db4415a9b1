package com.valbetra.core.server.helper;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.valbetra.core.shared.helper.CollectionUtils;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;
import com.valbetra.loans.shared.dto.CustomRepaymentDTO;
import com.valbetra.loans.shared.helper.RepaymentPredicates;
import com.valbetra.loans.shared.model.CustomRepaymentSettings;
import com.valbetra.loans.shared.model.CustomRepaymentSettingsType;
import com.valbetra.loans.shared.model.LoanRepayments;
import com.valbetra.loans.shared.model.Repayment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Utility class used when editing custom repayments.
 */
public class CustomRepaymentsUtils {

    /**
     * Get a new {@link LoanRepayments} object with edits that were performed on custom repayment DTOs.
     * 
     * @param editedRepayments The new repayments DTOs
     * @param originalRepayments The original loan repayment entities
     * @param parentAccountEncodedKey encoded key of parent account
     * @return The newly created {@link LoanRepayments} object
     */
    public static LoanRepayments getUpdatedLoanRepayments(List<CustomRepaymentDTO> editedRepayments,
            List<Repayment> originalRepayments, String parentAccountEncodedKey) {
        // The returned object pairs the merged list with the parent account key.
        List<Repayment> updatedRepayments = getUpdatedRepaymentsFromDTOs(editedRepayments, originalRepayments, 
                                                                         parentAccountEncodedKey);
        return new LoanRepayments(updatedRepayments, parentAccountEncodedKey);
    }
    
    /**
     * Get a updated {@link List} of {@link Repayment} with edits that were performed on custom repayment DTOs.
     * 
     * @param editedRepayments The new repayments DTOs
     * @param originalRepayments The original repayment entities
     * @param parentAccountEncodedKey encoded key of parent account
     * @return The newly updated {@link List} of {@link Repayment}
     */
    public static List<Repayment> getUpdatedRepaymentsFromDTOs(List<CustomRepaymentDTO> editedRepayments,
            List<Repayment> originalRepayments, String parentAccountEncodedKey) {
        // A null list on either side gives an empty list, not the originals.
        if (originalRepayments == null || editedRepayments == null) {
            return Collections.emptyList();
        }
        
        // Walks both lists in step, assuming DTOs with keys come in the same order as the
        // originals. For originals [A, B, C] and DTOs [A, no key, C], the result is [A updated,
        // new, C updated]. B is left out. A keyed DTO that comes after the original with its key
        // runs the originals out and is added below as a new repayment without its key.
        int origIdx = 0;
        int newIdx = 0;        
        List<Repayment> newRepayments = new ArrayList<Repayment>();
        
        while (origIdx < originalRepayments.size() && newIdx < editedRepayments.size()) {
            CustomRepaymentDTO updatingRepayment = editedRepayments.get(newIdx);
            Repayment originalRepayment = new Repayment(originalRepayments.get(origIdx));
            // A DTO without an encoded key is a new row inserted at this position. The original
            // index stays put.
            if (updatingRepayment.getEncodedKey() == null) {
                newRepayments.add(newRepayment(updatingRepayment, parentAccountEncodedKey));
                newIdx++;
            } else if (Objects.equals(updatingRepayment.getEncodedKey(), originalRepayment.getEncodedKey())) {
                updateRepayment(originalRepayment, updatingRepayment);
                newRepayments.add(originalRepayment);
                origIdx++;
                newIdx++;
            } else {
                // An original with no matching DTO at this point is dropped from the result.
                // getDeletedRepayments then reports it.
                origIdx++;
            }
        }

        // the remaining dtos
        for (; newIdx < editedRepayments.size(); newIdx++) {
            newRepayments.add(newRepayment(editedRepayments.get(newIdx), parentAccountEncodedKey));
        }
        
        return newRepayments;
    }

    /**
     * Update a {@code originalRepayment} ({@link Repayment}) with the details
     * from a {@link CustomRepaymentDTO}.
     * 
     * @param originalRepayment the original repayment entity
     * @param updatingRepayment the new repayment DTO
     */
    private static void updateRepayment(Repayment originalRepayment, CustomRepaymentDTO updatingRepayment) {
        // The due date is always overwritten, truncated to midnight. Amounts change only when the
        // DTO supplies them.
        originalRepayment.setDueDate(DateUtils.toDateMidnight(updatingRepayment.getDueDate()).toDate());
        updateIfSet(originalRepayment, RepaymentAllocationElement.PRINCIPAL, updatingRepayment.getPrincipalDue());
        updateIfSet(originalRepayment, RepaymentAllocationElement.INTEREST, updatingRepayment.getInterestDue());
        updateIfSet(originalRepayment, RepaymentAllocationElement.FEE, updatingRepayment.getFeesDue());
        updateIfSet(originalRepayment, RepaymentAllocationElement.PENALTY, updatingRepayment.getPenaltyDue());
    }
    
    /**
     * Helper method for {@link #updateRepayment(Repayment, CustomRepaymentDTO)}.
     * 
     * @param repaymentToUpdate the repayment that needs to be updated  
     * @param element the repayment element that needs to be updated
     * @param amountDue the amount due pass from the {@link CustomRepaymentDTO}
     */
    private static void updateIfSet(Repayment repaymentToUpdate, RepaymentAllocationElement element, Money amountDue) {
        // Null keeps the current amount. A zero amount is set.
        if (amountDue != null) {
            repaymentToUpdate.setDueAmount(element, amountDue);
        }
    }
    
    /**
     * Construct a new {@link Repayment} from a {@link CustomRepaymentDTO} for a specific parent account
     * 
     * @param updatingRepayment the {@link CustomRepaymentDTO}
     * @param parentAccountEncodedKey the parent account encoded key
     * 
     * @return a new {@link Repayment} 
     */
    private static Repayment newRepayment(CustomRepaymentDTO updatingRepayment, String parentAccountEncodedKey) {
        Repayment repayment = new Repayment();
        repayment.setDueDate(DateUtils.toDateMidnight(updatingRepayment.getDueDate()).toDate());
        // The new repayment gets the parent key but no encoded key.
        repayment.setParentAccountKey(parentAccountEncodedKey);
        updateIfSet(repayment, RepaymentAllocationElement.PRINCIPAL, updatingRepayment.getPrincipalDue());
        updateIfSet(repayment, RepaymentAllocationElement.INTEREST, updatingRepayment.getInterestDue());
        updateIfSet(repayment, RepaymentAllocationElement.FEE, updatingRepayment.getFeesDue());
        updateIfSet(repayment, RepaymentAllocationElement.PENALTY, updatingRepayment.getPenaltyDue());
        return repayment;
    }
    
    /**
     * <p>
     * Return repayments that are present in the old list and not in the new one, the criteria for comparing is the 
     * encodedKey of the elements. Elements of newRepayments with null encoded keys are ignored.
     * </p>
     * 
     * @param newRepayments the updated list of repayments
     * @param oldRepayments the old repayments list
     */
    public static List<Repayment> getDeletedRepayments(List<Repayment> newRepayments, List<Repayment> oldRepayments) {       
        // Old repayments with a null key never match this set, so they are always reported as
        // deleted. Null lists throw NullPointerException.
        final Set<String> existingRepaymentsKeys = FluentIterable.from(newRepayments)
                .filter(withNonNullEncodedKey())
                .transform(extractEncodedKey())
                .toSet();
        
        List<Repayment> deletedRepayments = new ArrayList<Repayment>(oldRepayments.size());
        // Deleted repayments keep their order from oldRepayments.
        for (Repayment rep : oldRepayments) {
            if (!existingRepaymentsKeys.contains(rep.getEncodedKey())) {
                deletedRepayments.add(rep);
            }
        }
        
        return deletedRepayments;
    }
    
    /**
     * Extracts the encoded key from a {@link HasEncodedKey} entity.
     */
    public static Function<HasEncodedKey, String> extractEncodedKey() {
        return new Function<HasEncodedKey, String>() {

            @Override
            public String apply(HasEncodedKey entity) {
                return entity.getEncodedKey();
            }
        };
    }
    
    /**
     * Filters out entities with null encodedKey.
     */
    public static Predicate<HasEncodedKey> withNonNullEncodedKey() {
        return new Predicate<HasEncodedKey>() {

            @Override
            public boolean apply(HasEncodedKey entity) {
                return (entity.getEncodedKey() != null);
            }
        };
    }

    /**
     * Check if a {@link Repayment} has custom settings of a specific type.
     * 
     * @param repayment an {@link Repayment} in which to check for custom settings
     * @param type a {@link CustomRepaymentSettingsType} to for comparison
     * @return true if the repayment has custom settings of the specific type
     */
    public static boolean repaymentHasCustomSettings(Repayment repayment, CustomRepaymentSettingsType type) {
        Set<CustomRepaymentSettings> customSettings = repayment.getCustomSettings();
        // A null or empty settings set gives false without checking the type.
        if (CollectionUtils.isEmpty(customSettings)) {
            return false;
        }

        return FluentIterable.from(customSettings).anyMatch(RepaymentPredicates.filterCustomSettingsType(type));
    }
    
    /**
     * Check if a {@link Repayment} has any custom settings.
     * 
     * @param repayment an {@link Repayment} in which to check for custom settings
     * @return true if the repayment has custom settings
     */    
    public static boolean repaymentHasAnyCustomSettings(Repayment repayment) {
        Set<CustomRepaymentSettings> customSettings = repayment.getCustomSettings();
        return !CollectionUtils.isEmpty(customSettings);
    }
}
