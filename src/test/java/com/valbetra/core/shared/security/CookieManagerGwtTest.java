/*
 * Sets, reads and removes a cookie, checking that a value with spaces, semicolons and equals signs
 * survives the round trip unchanged and that an unset or removed cookie reads as null.
 */
package com.valbetra.core.shared.security;

import com.google.gwt.junit.client.GWTTestCase;
import com.valbetra.core.shared.security.CookieManager.ValbetraCookie;

/**
 * Runs {@link CookieManager} in its GWT host (HtmlUnit), where the browser's cookies are real.
 */
public class CookieManagerGwtTest extends GWTTestCase {

    @Override
    public String getModuleName() {
        return "com.valbetra.core.SecurityTest";
    }

    public void testCookieIsSetReadAndRemoved() {
        String value = "token a;b=c";
        CookieManager.setCookie(ValbetraCookie.CSRF_TOKEN, value);
        assertEquals(value, CookieManager.getValue(ValbetraCookie.CSRF_TOKEN));
        assertNull(CookieManager.getValue(ValbetraCookie.ACTIVE_SCREEN_UUID));

        CookieManager.remove(ValbetraCookie.CSRF_TOKEN);
        assertNull(CookieManager.getValue(ValbetraCookie.CSRF_TOKEN));
    }
}
