package com.valbetra.core.shared.model;

import com.valbetra.core.shared.data.DataViewType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent entity that gathers a set of constraints
 * 
 */
@PersistenceCapable(detachable = "true")
public class CustomFilter implements Serializable, HasCustomConfigurationInfo, HasEncodedKey {

    private static final long serialVersionUID = -9093553662376492492L;

    ////////////////////////////////////////////////////////////////////////////
    // Persistent fields
    ////////////////////////////////////////////////////////////////////////////

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Persisting with a null list fails. The elements are dependent, so deleting the filter, or
     * removing a constraint from the list, also deletes that constraint.
     */
    @Persistent(nullValue = NullValue.EXCEPTION, defaultFetchGroup = "true")
    @Element(dependent = "true")
    private List<CustomFilterConstraint> filterConstraints = new ArrayList<CustomFilterConstraint>();

    @Persistent(defaultFetchGroup = "true")
    private CustomConfigurationInfo customConfigurationInfo;

    /**
     * Standard constructor
     */
    public CustomFilter() {
        // Every filter built this way starts with its own empty configuration, so the
        // configuration accessors act on it from the start.
        this(new CustomConfigurationInfo());
    }

    /**
     * Specialized constructor that enables injection of a custom configuration
     * 
     * @param customConfigurationInfo the new configuration
     */
    public CustomFilter(final CustomConfigurationInfo customConfigurationInfo) {
        // A null configuration is accepted. The configuration accessors then do nothing or return
        // their fallback values.
        this.customConfigurationInfo = customConfigurationInfo;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * Sets the user key of the user that creates the configuration
     */
    @Override
    public void setConfigurationUserKey(final String userKey) {
        // With no configuration info, every setter here is a silent no-op. Every getter returns a
        // fallback: null for objects, false for shared and -1 for the index.
        if (!hasCustomConfigurationInfo()) {
            return;
        }
        customConfigurationInfo.setUserKey(userKey);
    }

    /**
     * Gets the user key of the user that creates the configuration
     */
    @Override
    public String getConfigurationUserKey() {
        if (!hasCustomConfigurationInfo()) {
            return null;
        }
        return customConfigurationInfo.getUserKey();
    }

    /**
     * Sets the name of the configuration
     */
    @Override
    public void setConfigurationName(final String name) {
        if (!hasCustomConfigurationInfo()) {
            return;
        }
        customConfigurationInfo.setName(name);
    }

    /**
     * Gets the name of the configuration
     */
    @Override
    public String getConfigurationName() {
        if (!hasCustomConfigurationInfo()) {
            return null;
        }
        return customConfigurationInfo.getName();
    }

    /**
     * Sets the share information for the configuration
     */
    @Override
    public void setConfigurationShared(final boolean shared) {
        if (!hasCustomConfigurationInfo()) {
            return;
        }
        customConfigurationInfo.setShared(shared);
    }

    /**
     * Gets the share information for the configuration
     */
    @Override
    public Boolean isConfigurationShared() {
        // Falls back to false, not null, even though the return type allows null.
        if (!hasCustomConfigurationInfo()) {
            return false;
        }
        return customConfigurationInfo.isShared();
    }

    /**
     * Touches the configuration
     * 
     * @param date the creation/last edited date to set
     */
    @Override
    public void touchConfiguration(final Date date) {
        if (!hasCustomConfigurationInfo()) {
            return;
        }
        customConfigurationInfo.touch(date);
    }

    /**
     * Gets the creation date of the configuration
     */
    @Override
    public Date getConfigurationCreationDate() {
        if (!hasCustomConfigurationInfo()) {
            return null;
        }
        return customConfigurationInfo.getCreationDate();
    }

    /**
     * Gets the last modified date of the configuration
     */
    @Override
    public Date getConfigurationLastModifiedDate() {
        if (!hasCustomConfigurationInfo()) {
            return null;
        }
        return customConfigurationInfo.getLastModifiedDate();
    }

    /**
     * Sets the data view type of the configuration
     */
    @Override
    public void setConfigurationDataViewType(final DataViewType viewType) {
        if (!hasCustomConfigurationInfo()) {
            return;
        }
        customConfigurationInfo.setDataViewType(viewType);
    }

    /**
     * Gets the data view type of the configuration
     */
    @Override
    public DataViewType getConfigurationDataViewType() {
        if (!hasCustomConfigurationInfo()) {
            return null;
        }
        return customConfigurationInfo.getDataViewType();
    }

    /**
     * Sets the index of the custom configuration.
     */
    @Override
    public void setConfigurationIndexInList(final int index) {
        if (!hasCustomConfigurationInfo()) {
            return;
        }
        customConfigurationInfo.setIndexInList(index);
    }

    /**
     * Gets the index of the custom configuration.
     */
    @Override
    public int getConfigurationIndexInList() {
        if (!hasCustomConfigurationInfo()) {
            // -1 stands for no position when there is no configuration info.
            return -1;
        }
        return customConfigurationInfo.getIndexInList();
    }

    private boolean hasCustomConfigurationInfo() {
        return customConfigurationInfo != null;
    }

    /**
     * @param filterConstraints the filterConstraints to set
     */
    public void setFilterConstraints(final List<CustomFilterConstraint> filterConstraints) {
        // Stores the given list itself, so later changes to the caller's list show up here. Null
        // is accepted here but fails when persisted.
        this.filterConstraints = filterConstraints;
    }

    /**
     * Getter for the filter constraints
     * 
     * @return List<CustomFilterConstraint>
     */
    public List<CustomFilterConstraint> getFilterConstraints() {
        // Returns the live list, so adding or removing through it changes this filter's
        // constraints.
        return filterConstraints;
    }

    /**
     * @param customConfigurationInfo the customConfigurationInfo to set
     */
    public void setCustomConfigurationInfo(final CustomConfigurationInfo customConfigurationInfo) {
        this.customConfigurationInfo = customConfigurationInfo;
    }

    /**
     * @return the customConfigurationInfo
     */
    public CustomConfigurationInfo getCustomConfigurationInfo() {
        return customConfigurationInfo;
    }
}
