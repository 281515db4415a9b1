/*
 * Declares what a user-saved data view configuration exposes: its owner, name, sharing, the view
 * it configures, its list position and its dates.
 */
package com.valbetra.core.shared.model;

import java.util.Date;

import com.valbetra.core.shared.data.DataViewType;

/**
 * A saved, user-defined configuration of a data view.
 */
public interface HasCustomConfigurationInfo {

    void setConfigurationUserKey(String userKey);

    String getConfigurationUserKey();

    void setConfigurationName(String name);

    String getConfigurationName();

    void setConfigurationShared(boolean shared);

    /**
     * Returns a boxed Boolean while the setter takes a primitive, so callers should allow for
     * null.
     */
    Boolean isConfigurationShared();

    void touchConfiguration(Date date);

    Date getConfigurationCreationDate();

    Date getConfigurationLastModifiedDate();

    void setConfigurationDataViewType(DataViewType viewType);

    DataViewType getConfigurationDataViewType();

    void setConfigurationIndexInList(int index);

    int getConfigurationIndexInList();
}
