package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Represents an element in the list of available selection options which a field may have. Each
 * option has a textual value and an optional numeric score. In addition to that, there may
 * be a constraint on this selection, expressed as a filter constraint.
 */
@PersistenceCapable(detachable = "true")
public class CustomFieldSelection implements Searchable, Serializable {

    private static final long serialVersionUID = 1L;

    /** "value" attribute */
    public static final String VALUE = "value";

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Storing a selection with a null value fails, and the column holds at most 255 characters.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(jdbcType = "VARCHAR", length = 255)
    private String value;

    @Persistent
    private BigDecimal score;

    /**
     * The constraint is loaded with its selection and deleted along with it.
     */
    @Persistent(defaultFetchGroup = "true", dependent = "true", column = "CONSTRAINTKEY")
    private CustomFilterConstraint constraint;

    /**
     * Used by JDO. The value stays null here and must be set before storing.
     */
    public CustomFieldSelection() {}

    public CustomFieldSelection(String value, BigDecimal score, CustomFilterConstraint constraint) {
        this.value = value;
        this.score = score;
        this.constraint = constraint;
    }

    public CustomFieldSelection(String value, BigDecimal score) {
        this(value, score, null);
    }

    /**
     * Score and constraint are both left null.
     */
    public CustomFieldSelection(String value) {
        this(value, null, null);
    }

    /*
     * (non-Javadoc)
     *
     * @see {@link HasEncodedKey#getEncodedKey()}
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    /**
     * Returns the actual value of this selection
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the actual value of this selection
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the score associated with this selection.
     */
    public BigDecimal getScore() {
        return score;
    }

    /**
     * Sets the score associated with this selection.
     */
    public void setScore(BigDecimal score) {
        this.score = score;
    }

    /**
     * Returns the filter constraint of this selection.
     */
    public CustomFilterConstraint getConstraint() {
        return constraint;
    }

    /**
     * Sets the filter constraint of this selection.
     */
    public void setConstraint(CustomFilterConstraint constraint) {
        this.constraint = constraint;
    }

    /**
     * Returns the dependent parent value, taken from the constraint of this selection
     *
     * @return the parent key, or null if there is no constraint
     */
    public String getDependetParentKey() {
        // An unconstrained selection returns null; otherwise the parent value is read from the
        // constraint.
        if (getConstraint() == null) {
            return null;
        }

        return getConstraint().getValue();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.valbetra.core.shared.model.Searchable#getId()
     */
    @Override
    public String getId() {
        // Selections have no id of their own, so search identifies them by their value instead.
        return "";
    }

    /*
     * (non-Javadoc)
     *
     * @see com.valbetra.core.shared.model.Searchable#getSearchName()
     */
    @Override
    public String getSearchName() {
        return value;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.valbetra.core.shared.model.Searchable#isCustomField()
     */
    @Override
    public boolean isCustomField() {
        // Returns false so search can tell selections apart from custom fields.
        return false;
    }
}
