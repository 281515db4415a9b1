package com.valbetra.core.shared.security;

import com.google.gwt.user.client.Cookies;

/**
 * Creates and fetches Valbetra's cookies
 */
public class CookieManager {

  /**
   * Available Valbetra cookies
   */
  public static enum ValbetraCookie {
    /**
     * Keeps the value of the active screen uuid
     */
    ACTIVE_SCREEN_UUID,
    /**
     * Keeps the seconds until session times out by blank mouse activity
     */
    SECONDS_UNTIL_SESSION_TIMEOUT,

    /**
     * For creating csrf token cookie to use with request header
     */
    CSRF_TOKEN;

  }

  /**
   * Sets Cookie with cookie name and value
   */
  public static void setCookie(ValbetraCookie cookieName, String cookieValue) {
    // The cookie name is the enum constant name, for example "CSRF_TOKEN". With no expiry given,
    // the cookie lasts for the browser session.
    Cookies.setCookie(cookieName.name(), cookieValue);
  }


  /**
   * Retrieves cookie value for particular cookie name
   * 
   * @return cookie value
   */
  public static String getValue(ValbetraCookie cookieName) {
    // Null when no cookie of that name exists.
    return Cookies.getCookie(cookieName.name());
  }

  /**
   * Removes Cookie for particular cookie name
   */
  public static void remove(ValbetraCookie cookieName) {
    Cookies.removeCookie(cookieName.name());
  }

}
