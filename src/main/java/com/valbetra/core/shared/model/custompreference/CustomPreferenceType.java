package com.valbetra.core.shared.model.custompreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Pre-defined list of available preference types for custom views
 * 
 */
public enum CustomPreferenceType {
  /**
   * All current constants belong to the TRIAL_BALANCE view, so each view type groups several
   * preference types.
   */
  OPENING_BALANCE(CustomPreferenceViewType.TRIAL_BALANCE),
  NET_CHANGE(CustomPreferenceViewType.TRIAL_BALANCE),
  CLOSING_BALANCE(CustomPreferenceViewType.TRIAL_BALANCE);

  /**
   * The view type in which this preference can be chosen. It is fixed per constant.
   */
  CustomPreferenceViewType viewType;

  @SuppressWarnings("all")
  CustomPreferenceType(CustomPreferenceViewType viewType) {
    this.viewType = viewType;
  }

  /**
   * Meant to return, for a given view type, the list of preferences that are available. The view type corresponds to the part of Valbetra where the custom
   * view is applied. For example, a <code>TRIAL_BALANCE</code> view allows you to elect the columns that are displayed in the Valbetra Trial balance screen.
   * 
   * @param viewType the view type to return the list of preferences for
   * 
   * @return the preferences of the given view type, in declaration order
   */
  public static List<CustomPreferenceType> getPreferencesByView(final CustomPreferenceViewType viewType) {
    List<CustomPreferenceType> preferences = new ArrayList<CustomPreferenceType>();
    for (CustomPreferenceType preference : values()) {
      if (preference.viewType == viewType) {
        preferences.add(preference);
      }
    }
    return preferences;
  }
}
