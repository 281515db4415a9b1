/*
 * Lists the special loan account operations as auditable enum constants, each using its own
 * constant name as encoded key, entity name and dynamic field name key.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.activityfeed.shared.model.BaseAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldAuditableEntity;

/**
 * Special operations on loan accounts.
 */
public enum LoanAccountOperation implements FieldAuditableEntity {
    APPLY_INTEREST,
    APPLY_FEES,
    APPLY_PENALTIES;

    @Override
    public String getEncodedKey() {
        return toString();
    }

    @Override
    public String getEntityName() {
        return toString();
    }

    @Override
    public boolean equalsForAudit(BaseAuditableEntity auditableEntity) {
        // Matches only the same constant, so any other entity with an equal encoded key never
        // counts as equal for audit.
        return this.equals(auditableEntity);
    }

    /**
     * Returns the name of the enum as key.
     */
    @Override
    public String getDynamicFieldNameKey() {
        return this.toString();
    }
    
}
