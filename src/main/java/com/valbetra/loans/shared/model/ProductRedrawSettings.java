package com.valbetra.loans.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.GenericTransactionTarget;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Entity used to store whether redraw is allowed at the product level.
 */
@PersistenceCapable(detachable = "true", table = "PRODUCTREDRAWSETTINGS")
public class ProductRedrawSettings implements Serializable, ActivityAuditableEntity {

    /** default serial version id */
    private static final long serialVersionUID = 8492634564641812234L;

    /**
     * Opaque identifier for the new entity.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * A boxed Boolean that starts as FALSE. The setter accepts null, so this can later be null.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.REDRAW_ENABLED)
    private Boolean allowRedraw = Boolean.FALSE;

    /**
     * @return the encodedKey
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @param encodedKey the encodedKey to set
     */
    public void setEncodedKey(final String encodedKey) {
        // The key normally comes from the UUIDHEX strategy. Any value set here is also what
        // getEntityKey reports.
        this.encodedKey = encodedKey;
    }

    /**
     * @return the allow redraw flag
     */
    public Boolean isAllowRedraw() {
        // May return null after setAllowRedraw(null). Unboxing that result into a boolean throws a
        // NullPointerException.
        return allowRedraw;
    }

    /**
     * @param allowRedraw the allow redraw value to set
     */
    public void setAllowRedraw(final Boolean allowRedraw) {
        this.allowRedraw = allowRedraw;
    }

    @Override
    public String getEntityKey() {
        return encodedKey;
    }

    @Override
    public String getEntityName() {
        // Not needed
        return null;
    }

    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        return GenericTransactionTarget.TargetType.REDRAW_SETTINGS;
    }
}
