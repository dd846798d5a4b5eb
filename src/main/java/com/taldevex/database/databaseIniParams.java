/*
 * Copies the current configuration properties into fields once, when the object is built, and
 * returns those copies through getters. Later changes to the properties do not show up in an
 * existing instance.
 */
package com.taldevex.database;

import com.taldevex.dbga.dbgaProperties;

//-------------------------------------------------------------------------
//Title:         Database Management System PointBase
//Purpose:       Initial Params parameters based on database-
//							 configuration
//-------------------------------------------------------------------------

public final class databaseIniParams {

    private boolean cursorHoldAcrossCommit;
    private String cryptoAlgorithm;
    /**
     * Kept as plain text alongside the algorithm name, and returned as it is by
     * getDatabaseCryptoKey.
     */
    private String cryptoKey;
    /**
     * database takes this value as its default page size in bytes. The header of an existing file
     * can replace it there.
     */
    private int pageSize;

    private boolean debugLogEnabled;
    private int debugLogSize;
    private int debugLogLevel;

    private String countryLocale;
    private String languageLocale;

    /**
     * Lock limits and timeout are copied from the property lock settings, not from the general
     * database properties.
     */
    private int locksMaxCount;
    private int lockTimeout;
    private int logFileSize;
    private boolean logSyncAtCommit;
    private int maxConnections;
    private int sortSize;
    private int tablePageReserve;
    private int conPoolSize;
    private int sqlCachingSize;

    public databaseIniParams() {
        // Reads the current properties object, whereas database chooses its sync-write mode from
        // the global one.
        dbgaProperties currentdbgaProperties =
                dbgaProperties.getCurrentdbgaProperties();

        cursorHoldAcrossCommit = currentdbgaProperties.
                getPropertiesCursorHoldAcrossCommit();
        cryptoAlgorithm = currentdbgaProperties.
                getPropertiesDatabaseCryptoAlgorithm();
        cryptoKey = currentdbgaProperties.
                getPropertiesKeyDatabaseEncryption();
        pageSize = currentdbgaProperties.getPropertiesPageSize();

        debugLogEnabled = currentdbgaProperties.getPropertiesDebugLog();
        debugLogSize = currentdbgaProperties.getPropertiesDebugLogSize();
        debugLogLevel = currentdbgaProperties.getPropertiesDebugLogLevel();

        countryLocale = currentdbgaProperties.
                getPropertiesLocaleCountry();
        languageLocale = currentdbgaProperties.
                getPropertiesLocaleLanguage();

        locksMaxCount = currentdbgaProperties.getPropertyLockCount();
        lockTimeout = currentdbgaProperties.getPropertyLockTimeout();
        logFileSize = currentdbgaProperties.getPropertiesLogFileSize();
        logSyncAtCommit = currentdbgaProperties.getPropertiesLogSyncAtCommit();
        maxConnections = currentdbgaProperties.getPropertiesMaxConnections();
        sortSize = currentdbgaProperties.getPropertiesSortSize();
        tablePageReserve = currentdbgaProperties.getPropertiesTablePageReserve();
        conPoolSize = currentdbgaProperties.getPropertiesConPoolSize();
        sqlCachingSize = currentdbgaProperties.getPropertiesSqlCachingSize();
    }

    public boolean getCursorHoldAcrossCommit() {
        return cursorHoldAcrossCommit;
    }

    public String getDatabaseCryptoAlgorithm() {
        return cryptoAlgorithm;
    }

    public String getDatabaseCryptoKey() {
        return cryptoKey;
    }

    public int getDatabasePageSize() {
        return pageSize;
    }

    public boolean getDebugLogEnabled() {
        return debugLogEnabled;
    }

    public int getDebugLogSize() {
        return debugLogSize;
    }

    public int getDebugLogLevel() {
        return debugLogLevel;
    }

    public String getCountryLocale() {
        return countryLocale;
    }

    /**
     * The lower-case "l" in the name is part of the public signature, so callers must use it as
     * spelled.
     */
    public String getlanguageLocale() {
        return languageLocale;
    }

    public int getLocksMaxCount() {
        return locksMaxCount;
    }

    public int getLockTimeOut() {
        return lockTimeout;
    }

    public int getLogFileSize() {
        return logFileSize;
    }

    public boolean getLogSyncAtCommitEnabled() {
        return logSyncAtCommit;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public int getSortSize() {
        return sortSize;
    }

    public int getTablePageReserve() {
        return tablePageReserve;
    }

    public int getConnectionPoolSize() {
        return conPoolSize;
    }

    public int getSQLCachingSize() {
        return sqlCachingSize;
    }
}
