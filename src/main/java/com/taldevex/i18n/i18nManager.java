package com.taldevex.i18n;

import com.taldevex.dbga.dbgaProperties;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up texts in the database's resource bundles, in the locale the global properties name,
 * and fills in their arguments.
 */
public class i18nManager {

    public static String getString(String bundleName, String key) {
        return getString(bundleName, key, null);
    }

    /** Returns null when the bundle or the key is missing. */
    public static String getString(String bundleName, String key, Object[] args) {
        try {
            String text = ResourceBundle.getBundle(bundleName, getLocale()).getString(key);
            return args == null ? text : MessageFormat.format(text, args);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    private static Locale getLocale() {
        dbgaProperties global = dbgaProperties.getGlobaldbgaProperties();
        if (global == null || global.getPropertiesLocaleLanguage() == null)
            return Locale.getDefault();
        String country = global.getPropertiesLocaleCountry();
        return new Locale(global.getPropertiesLocaleLanguage().toLowerCase(),
            country == null ? "" : country);
    }
}
