package com.valbetra.activityfeed.shared.model;

import com.valbetra.core.shared.model.GenericTransactionTarget;

/**
 * An auditable entity whose changes are recorded as activities of the object type it names.
 */
public interface ActivityAuditableEntity extends BaseAuditableEntity {

    /**
     * The type of object the recorded activities affect.
     */
    GenericTransactionTarget.TargetType getEntityType();
}
