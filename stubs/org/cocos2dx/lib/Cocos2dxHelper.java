/*
 * Stand-in for cocos2d-x's Cocos2dxHelper (the engine, not in this code): only the member that
 * CommonModule calls.
 */
package org.cocos2dx.lib;

import java.util.Locale;

public class Cocos2dxHelper {

    /** The device's current language code, such as "ko" or "en". */
    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
