package com.taldevex.dbga;

/**
 * Defaults of the configuration settings that are not plain numbers: the .ini file in the
 * working folder, the database and documentation folders, and the locale.
 */
public interface PropertyDefaults {
    public static final String dbgaPropsPathDefault = "pointbase.ini";
    public static final String cacheDatabaseHomeDefault = ".";
    public static final String docsHomeDefault = "docs";
    public static final String localeLanguageDefault = "en";
    public static final String localeCountryDefault = "US";
}
