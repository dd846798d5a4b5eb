/*
 * Holds the engine's configuration: one global set built when the class loads, and per-thread
 * copies handed to callers. The static initializer fills the global set from an ini file, named by
 * a system property or a default name, and then lets same-named system properties override it.
 * File lines, system properties and outside callers all pass through setProperty, which records
 * the raw string in newKeyValues and dispatches on the key to a private setter that parses
 * unit-suffixed sizes or boolean words and applies its range rules. getLocaldbgaProperties copies
 * chosen fields into a new instance bound to the calling thread, and getProperty, getPropertyList
 * and saveProperties turn a set back into name=value text.
 */
package com.taldevex.dbga;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.file.PrivilegedFiles;
import com.taldevex.i18n.i18nManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Reader of all the properties for the global and the per-thread
 * property sets.
 */

public class dbgaProperties implements PropertyDefaults, dbexcpConstants {

	// dbga Properties resource bundle name
	private static String resourceBundleName =
		"com.taldevex.resource.resourcedbgaProperties";

	//mark the global properties are completed
	private static boolean globalReady = false;

	// Store global dbgaProperties
	private static dbgaProperties globalProperties;

	//Thread local properties
	//Each thread has one set of properties.
	private static ThreadLocal currentProperties = new ThreadLocal();

	//Properties of cache
	private int cacheSize = 2063;
	/**
	 * The default is 50 * 1024 * 1024 bytes, and setLogFileSize never stores less than ten times
	 * the page size current at the time of the call.
	 */
	private int logFileSize = 52428800;
	private int cacheCheckpointInterval = 10;
	private boolean cacheSyncWrite = false;
	private int conPoolSize = 10;
	private int sortSize = 2048;
	private int pageSize = 4096;
	/**
	 * Zero is the default; setMaxConnections derives lockDisable from this value and sets it true
	 * only when the value is exactly 1.
	 */
	private int maxConnections = 0;
	private int fetchBlockSize = 100;
	private int netPort = 9092;

    // Default LockMaxCount and Lock timeout
    private int lockMaxCount = 2000;
    private int lockTimeout = 60;
	/**
	 * Also overwritten by setMaxConnections, so a locks.disable value applied before
	 * max.connections is replaced by the value that max.connections derives.
	 */
	private boolean lockDisable = false;

	//Paths
	private String propertiesFilePath = dbgaPropsPathDefault;
	/**
	 * These defaults come from constants of an implemented interface, and every new instance,
	 * per-thread copies included, starts from them before any copying happens.
	 */
	private String databaseHome = cacheDatabaseHomeDefault;
	private String docsHome = docsHomeDefault;

	//Encryption
	private String databaseEncryptionKey = "PointBase";
	private String databaseCryptoAlgorithm = "<none>";
	private String communicationEncryptionKey =
		"MARCIA.BRADY";
	private String communicationCryptoAlgorithm =
		"<none>";

	//Misc
	private String localeLanguage = localeLanguageDefault;
	private String localeCountry = localeCountryDefault;
	private String transactionIsolationLevelName =
		"TRANSACTION_READ_COMMITTED";
	/**
	 * Only compared against the fromFile argument of setProperty, and nothing in this class
	 * assigns it again. With its initial value true, an unknown key is accepted when it comes from
	 * a file and rejected otherwise.
	 */
	private static boolean propertyMatchFlag = true;
	private static boolean legacyFlag = false;

	//True,False Flags
	private boolean replicationEnabled = true;
	private boolean securityEnabled = true;
	private boolean replicationLog = false;
	private boolean logForceWrite = true;
	private boolean logSyncAtCommit = false;
	private boolean debugLog = false;
	/**
	 * The default lies above the 1,000,000 floor that setDebugLogSize enforces on later values.
	 */
	private int debugLogSize = 200000000;
	private int debugLogLevel = 1;
	private boolean streamCheckEnabled = true;
	private int sqlCachingSize = 50;
	/**
	 * Kept within 0..99 by setTablePageReserve; a value outside that range leaves the previous
	 * value in place.
	 */
	private int tablePageReserve = 15;
	private long maxDatabaseSize = 5L;
	private boolean recoveryIgnoreError = false;
    private int triggerMaxRecursionLevel = 16;
	private boolean cursorHoldAcrossCommit =
		false;
	private int tableOrganization = 1;
	/**
	 * Neither water mark has a key in setProperty, getProperty or getPropertyList, so only the
	 * private setters of this class could change them.
	 */
	private int highWaterMark = 99;
	private int lowWaterMark = 80;
	private boolean convertUserInfoToUppercase =
		true;

	//hash table to hold all the key values that are set in memory
	private Hashtable newKeyValues = new Hashtable();

	/** class initialization of global dbgaproperties **/
	static {
		// The global instance is created before any loading so that the file and system-property
		// values below are applied to it; it starts from the field initializer defaults.
		globalProperties = new dbgaProperties();

		// the property file can be specified via a system property
		String propFile = System.getProperty("PointBase.ini".toLowerCase());
		// The system property name is the lower-cased default ini file name, so the same string
		// serves as the lookup key and as the fallback file name in the working directory.
		File propertyFile = null;
		if (propFile != null && !propFile.equals("")) {
			propertyFile = new File(propFile);
			// A property that names a file which does not exist falls back to the default file
			// name, so a path pointing to a missing file still loads the default ini from the
			// working directory.
			if (!propertyFile.exists()) {//first try command line specified, then default
				propertyFile = new File("PointBase.ini".toLowerCase());
			}
		} else {
			// default property file
			propertyFile = new File("PointBase.ini".toLowerCase());
		}
		// loadProperties catches every exception, so a missing or unreadable file leaves the field
		// defaults in place and class loading goes on.
		globalProperties.loadProperties(propertyFile);
		//apply known properties that are also given as system properties
		Object[] propertyItemList = getPropertyList();
		// Runs after the file load, so a system property named like a listed key overrides the
		// file value. A value that setProperty cannot parse throws from inside the static
		// initializer and surfaces as an ExceptionInInitializerError.
		for (int i = 0; i < propertyItemList.length; i++) {
			// Null entries in getPropertyList only separate groups and carry no name.
			if (propertyItemList[i] != null) {
				String currentPropertyName =
					(String) ((Object[]) propertyItemList[i])[0];
				// System.getProperty is case-sensitive, so the name must match the listed spelling
				// exactly, such as SQLCaching.size, even though setProperty itself ignores case.
				String propertyValue = System.getProperty(currentPropertyName);
				if (propertyValue != null)
					globalProperties.setProperty(
						currentPropertyName,
						propertyValue,
						true);
			}
		}
	}

	// set the global dbgaproperties ready
	public static void setGlobaldbgaPropertiesReady() {
		// Once this is set, setupProcessBasedINIParams stops applying values; nothing in this
		// class clears the flag again.
		globalReady = true;
	}
	
	/**
	 * Sets one of the process based properties.
	 * @param propertyKey
	 * @param propertyValue
	 */
	public void setupProcessBasedINIParams(
		String propertyKey,
		String propertyValue) {
		// the values are only applied until the global properties are marked ready
		if (!globalReady) {
			// Only six keys are recognized, compared ignoring case, and any other key is silently
			// ignored. Unlike setProperty, nothing is recorded in newKeyValues, and a parse
			// failure propagates as a runtime exception to the caller.
			if (propertyKey.equalsIgnoreCase("connection.convertUserInfoToUppercase"))
				this.setConvertUserInfoToUppercase(parseBooleanFlag(propertyValue));
			else if (propertyKey.equalsIgnoreCase("cache.checkpointinterval"))
				this.setCacheCheckpointInterval(parseSizeWithUnit(propertyValue));
			else if (propertyKey.equalsIgnoreCase("cache.size"))
				this.setCacheSize(parseSizeWithUnit(propertyValue));
			else if (propertyKey.equalsIgnoreCase("database.home"))
				this.setDatabaseHome(propertyValue);
			else if (propertyKey.equalsIgnoreCase("documentation.home"))
				this.setDocsHome(propertyValue);
			else if (propertyKey.equalsIgnoreCase("server.port"))
				this.setNetPort(parseSizeWithUnit(propertyValue));
		}

	}

	/** return the local copy of dbgaproperties
	 * These are made from global copy
	 */
	public static dbgaProperties getLocaldbgaProperties() {

		// Create a new set of copy of global properties for the local user.
		dbgaProperties theCopy = new dbgaProperties();

		// Copy selected properties from the global set.
		theCopy.databaseHome = globalProperties.databaseHome;
		// Fields that are not copied here, such as cacheCheckpointInterval, netPort, docsHome,
		// replicationEnabled, lockDisable and convertUserInfoToUppercase, keep their initializer
		// defaults in the copy rather than the global values. For example, a global maxConnections
		// of 1 is copied while lockDisable stays false.
		theCopy.cacheSize = globalProperties.cacheSize;
		theCopy.logFileSize = globalProperties.logFileSize;
		theCopy.conPoolSize = globalProperties.conPoolSize;
		theCopy.sortSize = globalProperties.sortSize;
		theCopy.pageSize = globalProperties.pageSize;
		theCopy.maxConnections = globalProperties.maxConnections;
		theCopy.fetchBlockSize = globalProperties.fetchBlockSize;
        theCopy.lockMaxCount = globalProperties.lockMaxCount;
        theCopy.lockTimeout = globalProperties.lockTimeout;
		theCopy.databaseEncryptionKey = globalProperties.databaseEncryptionKey;
		theCopy.databaseCryptoAlgorithm =
			globalProperties.databaseCryptoAlgorithm;
		theCopy.communicationEncryptionKey =
			globalProperties.communicationEncryptionKey;
		theCopy.communicationCryptoAlgorithm =
			globalProperties.communicationCryptoAlgorithm;
		theCopy.localeLanguage = globalProperties.localeLanguage;
		theCopy.localeCountry = globalProperties.localeCountry;
		theCopy.transactionIsolationLevelName =
			globalProperties.transactionIsolationLevelName;
		theCopy.logForceWrite = globalProperties.logForceWrite;
		theCopy.logSyncAtCommit = globalProperties.logSyncAtCommit;
		theCopy.debugLog = globalProperties.debugLog;
		theCopy.debugLogSize = globalProperties.debugLogSize;
		theCopy.debugLogLevel = globalProperties.debugLogLevel;
		theCopy.streamCheckEnabled = globalProperties.streamCheckEnabled;
		theCopy.sqlCachingSize = globalProperties.sqlCachingSize;
		theCopy.tablePageReserve = globalProperties.tablePageReserve;
		theCopy.cursorHoldAcrossCommit =
			globalProperties.cursorHoldAcrossCommit;
		
		// Add the keys-values associated with the globalProperties into the connection properties.
		theCopy.getNewKeyValues().putAll(globalProperties.getNewKeyValues());

		//set thread local copy
		setCurrentProperties(theCopy);
		// The returned object is the instance now bound to the calling thread, so changes made
		// through it show in later getCurrentdbgaProperties calls on that thread. Its newKeyValues
		// table is its own, so new entries there do not reach the global table.
		return theCopy;
	}

	/** return the global dbgaproperties
	 */
	public static dbgaProperties getGlobaldbgaProperties() {
		// Returns the shared instance itself, so setProperty on it changes what later
		// getLocaldbgaProperties calls copy.
		return globalProperties;

	}

	/*
	 * Removes the thread local properties.
	 */
	public static void removeFromThreadLocal() {
		// After this call, getCurrentdbgaProperties returns null on this thread until
		// getLocaldbgaProperties runs again there.
		currentProperties.set(null);
	}

	/**
	 * Each thread has its own set of properties.
	 */
	private static void setCurrentProperties(dbgaProperties newProp) {
		currentProperties.set(newProp);
	}

	/** return the local user copy of dbgaproperties
	 */
	public static dbgaProperties getCurrentdbgaProperties() {
		// Returns null on a thread that has not called getLocaldbgaProperties, or after
		// removeFromThreadLocal.
		return (dbgaProperties) currentProperties.get();
	}
	
	/*
	 * New key-values are put here
	 */
	public Hashtable getNewKeyValues() {
		// Returns the live table, not a copy. Keys are the lower-cased names passed to
		// setProperty, values are the raw strings, and keys that no setter recognizes are
		// included.
		return newKeyValues;
	}	

	public int getPropertiesCacheSize() {
		return cacheSize;
	}

	public boolean getPropertiesCacheSyncWrite() {
		return cacheSyncWrite;
	}

	public long getMaxDatabaseSize() {
		return maxDatabaseSize;
	}

	public int getPropertiesCacheCheckPointInterval() {
		return cacheCheckpointInterval;
	}

	public boolean getPropertiesRecoveryIgnoreError() {
		return this.recoveryIgnoreError;
	}

	public int getPropertyNetPort() {
		return netPort;
	}

	/**
	 * Holds the value derived from max.connections by setMaxConnections, unless it is changed
	 * afterwards through setPropertyLockDisable or the locks.disable key.
	 */
	public boolean getPropertyLockDisable() {
		return lockDisable;
	}

	public void setPropertyLockDisable(boolean lockDisable) {
		this.lockDisable = lockDisable;
	}
	
	public int getPropertiesTableOrganization() {
		return tableOrganization;
	}
	
	public int getPropertiesHighWaterMark() {
		return highWaterMark;
	}

	public int getPropertiesLowWaterMark() {
		return lowWaterMark;
	}

	public boolean getPropertiesConnectionConvertUserInfoToUppercase() {
		return convertUserInfoToUppercase;
	}
	
	public String getPropertiesDatabaseHome() {
		return databaseHome;
	}

	/**
	 * Holds the default path until setloadPropertiesFromFile runs; the load done by the static
	 * initializer calls loadProperties directly and does not change it.
	 */
	public String getPropertiesFilePathName() {
		return propertiesFilePath;
	}

	public void setloadPropertiesFromFile(String propFile) {
		loadProperties(new File(propFile));
		// The path is recorded only after loading, and a file line naming the ini key calls this
		// method again, so the innermost file is recorded first and the outer one overwrites it.
		propertiesFilePath = propFile;
	}
	public String getPropertiesDocsHome() {
		return docsHome;
	}

	public String getPropertiesCommunicationCryptoAlgorithm() {
		return communicationCryptoAlgorithm;
	}

	public boolean getPropertiesReplicationEnabled() {
		return replicationEnabled;
	}

	public boolean getPropertiesSecurityEnabled() {
		return securityEnabled;
	}

	public boolean getPropertiesReplicationLog() {
		return replicationLog;
	}

	public boolean getPropertiesLogForceWrite() {
		return logForceWrite;
	}

    public int getPropertiesTriggerMaxRecursionLevel() {
        return triggerMaxRecursionLevel;
    }

	public boolean getPropertiesCursorHoldAcrossCommit() {
		return cursorHoldAcrossCommit;
	}

	public String getPropertiesKeyDatabaseEncryption() {
		return databaseEncryptionKey;
	}

	public String getPropertiesKeyCommunicationEncryption() {
		return communicationEncryptionKey;
	}

	public int getPropertiesTransactionIsolationLevelInt(String theName) {

		// Upper-casing and trimming let lowercase or padded names match, so " serializable "
		// resolves to TRANSACTION_SERIALIZABLE. A null name throws NullPointerException.
		String isoLevel = theName.toUpperCase().trim();

		if (isoLevel.equals("TRANSACTION_READ_COMMITTED"))
			return Connection.TRANSACTION_READ_COMMITTED;
		if (isoLevel.equals("TRANSACTION_READ_UNCOMMITTED"))
			return Connection.TRANSACTION_READ_UNCOMMITTED;
		if (isoLevel.equals("TRANSACTION_REPEATABLE_READ"))
			return Connection.TRANSACTION_REPEATABLE_READ;
		if (isoLevel.equals("TRANSACTION_SERIALIZABLE"))
			return Connection.TRANSACTION_SERIALIZABLE;
		// TRANSACTION_NONE resolves to read committed here rather than to
		// Connection.TRANSACTION_NONE.
		if (isoLevel.equals("TRANSACTION_NONE"))
			return Connection.TRANSACTION_READ_COMMITTED;

		// unknown names fall back to read committed
		return Connection.TRANSACTION_READ_COMMITTED;

	}

	/**
	 *  Return the string description of transaction isolation level
	 */
	public String getPropertiesTransactionIsolationLevelString() {
		// Returns the name as stored, which may differ in case or spacing from the form that
		// getPropertiesTransactionIsolationLevel resolves.
		return transactionIsolationLevelName;
	}

	public String getPropertiesDatabaseCryptoAlgorithm() {
		return databaseCryptoAlgorithm;
	}

	public int getPropertyFetchBlockSize() {
		return fetchBlockSize;
	}

	public boolean getPropertiesDebugLog() {
		return debugLog;
	}

	public int getPropertiesDebugLogSize() {
		return debugLogSize;
	}

	public int getPropertiesDebugLogLevel() {
		return debugLogLevel;
	}

	public int getPropertiesSortSize() {
		return sortSize;
	}

	public int getPropertiesPageSize() {
		return pageSize;
	}

	public int getPropertiesMaxConnections() {
		return maxConnections;
	}

	public boolean getPropertiesLogSyncAtCommit() {
		return logSyncAtCommit;
	}

	public String getPropertiesLocaleLanguage() {
		// The stored value keeps its case and only this getter upper-cases it, so getProperty and
		// saveProperties also yield upper case.
		return localeLanguage == null ? null : localeLanguage.toUpperCase();
	}

	public String getPropertiesLocaleCountry() {
		return localeCountry == null ? null : localeCountry.toUpperCase();
	}

	public int getPropertiesTransactionIsolationLevel() {
		// The name is normalized here and again inside getPropertiesTransactionIsolationLevelInt;
		// an unrecognized name yields read committed.
		return getPropertiesTransactionIsolationLevelInt(
			transactionIsolationLevelName.toUpperCase().trim());
	}

	public int getPropertiesLogFileSize() {
		return logFileSize;
	}

    public int getPropertyLockTimeout() {
        return lockTimeout;
    }

	public int getPropertiesConPoolSize() {
		return conPoolSize;
	}

	public int getPropertiesSqlCachingSize() {
		return sqlCachingSize;
	}

	public int getPropertiesTablePageReserve() {
		return tablePageReserve;
	}

	public boolean getPropertiesStreamCheckEnabled() {
		return streamCheckEnabled;
	}

    public int getPropertyLockCount() {
        return lockMaxCount;
    }

	/***
	 * Stores the value under the lower-cased key and applies it to the matching property.
	 * @param propertyKey
	 * @param propertyValue
	 * @param fromFile
	 * 		an unknown key returns false when this differs from the match flag
	 */
	public boolean setProperty(
		String propertyKey,
		String propertyValue,
		boolean fromFile) {
		// Store the connection specific properties in the hashtable
		newKeyValues.put(propertyKey.toLowerCase(), propertyValue);
		// The key is recorded before dispatch, so an unknown key or a value that later fails to
		// parse still stays in newKeyValues. Keys match ignoring case and only the first matching
		// branch runs. Parse failures from parseSizeWithUnit or Integer.valueOf propagate to the
		// caller after the raw value has been stored.
		if (propertyKey.equalsIgnoreCase("PointBase.ini")) {
			// Lines of the nested file come back through this method and are applied to this same
			// instance, which then records the new file path.
			setloadPropertiesFromFile(propertyValue);
		} else
		//database home
		if (propertyKey.equalsIgnoreCase("database.home"))
			setDatabaseHome(propertyValue);
		else
		//sql caching size
		if (propertyKey.equalsIgnoreCase("SQLCaching.size"))
			setSqlCachingSize(parseSizeWithUnit(propertyValue));
		else
		// page reservation 
		if (propertyKey.equalsIgnoreCase("table.pageReserve"))
			setTablePageReserve(parseSizeWithUnit(propertyValue));
		else
		//docs home
		if (propertyKey.equalsIgnoreCase("documentation.home"))
			setDocsHome(propertyValue);
		else
		//log file size
		if (propertyKey.equalsIgnoreCase("log.filesize"))
			setLogFileSize(parseSizeWithUnit(propertyValue));
		else
		//page size
		if (propertyKey.equalsIgnoreCase("database.pagesize"))
			setPageSize(parseSizeWithUnit(propertyValue));
		else
		//cache size
		if (propertyKey.equalsIgnoreCase("cache.size"))
			setCacheSize(parseSizeWithUnit(propertyValue));
		else
		// cache sync write
		if (propertyKey.equalsIgnoreCase("cache.syncwrite"))
			setCacheSyncWrite(parseBooleanFlag(propertyValue));
		else
		//cache checkpoint interval
		if (propertyKey.equalsIgnoreCase("cache.checkpointinterval"))
			setCacheCheckpointInterval(parseSizeWithUnit(propertyValue));
		else
		//connection pool size
		if (propertyKey.equalsIgnoreCase("conpool.size"))
			setConPoolSize(parseSizeWithUnit(propertyValue));
		else
		//sort buffer size
		if (propertyKey.equalsIgnoreCase("sort.size"))
			setSortSize(parseSizeWithUnit(propertyValue));
		else
		//crypto key database
		if (propertyKey.equalsIgnoreCase("crypto.databaseKey"))
			setDatabaseEncryptionKey(propertyValue);
		else
		//crypto algorithm database
		if (propertyKey.equalsIgnoreCase("crypto.databaseAlgorithm"))
			setDatabaseCryptoAlgorithm(propertyValue);
		else
		//crypto key communication
		if (propertyKey.equalsIgnoreCase("crypto.communicationKey"))
			setCommunicationEncryptionKey(propertyValue);
		else
		//crypto algorithm communication
		if (propertyKey.equalsIgnoreCase("crypto.communicationAlgorithm"))
			setCommunicationCryptoAlgorithm(propertyValue);
		else
		//fetch block size
		if (propertyKey.equalsIgnoreCase("fetch.blocksize"))
			setFetchBlockSize(parseSizeWithUnit(propertyValue));
		else
		//replication enabled
		if (propertyKey.equalsIgnoreCase("replication.enabled"))
			setReplicationEnabled(parseBooleanFlag(propertyValue));
		else
		//max connections
		if (propertyKey.equalsIgnoreCase("max.connections"))
			setMaxConnections(parseSizeWithUnit(propertyValue));
		else
		//net port
		if (propertyKey.equalsIgnoreCase("server.port"))
			setNetPort(parseSizeWithUnit(propertyValue));
		else
        //lock max count
        if (propertyKey.equalsIgnoreCase("locks.maxCount"))
            setLockMaxCount(parseSizeWithUnit(propertyValue));
        else
        //lock timeout
        if (propertyKey.equalsIgnoreCase("locks.timeout"))
            setLockTimeout(parseSizeWithUnit(propertyValue));
		else
			//lock disable
		if (propertyKey.equalsIgnoreCase("locks.disable"))
			setPropertyLockDisable(parseBooleanFlag(propertyValue));
		else
		//locale language
		if (propertyKey.equalsIgnoreCase("locale.language"))
			setLocaleLanguage(propertyValue);
		else
		// locale country
		if (propertyKey.equalsIgnoreCase("locale.country"))
			setLocaleCountry(propertyValue);
		else
		//replication log
		if (propertyKey.equalsIgnoreCase("replication.log"))
			setReplicationLog(parseBooleanFlag(propertyValue));
		else
		//transaction isolation level
		if (propertyKey.equalsIgnoreCase("transaction.isolationlevel"))
			setTransactionIsolationLevel(propertyValue);
		else
		//log sync at commit
		if (propertyKey.equalsIgnoreCase("log.syncatcommit"))
			setLogSyncAtCommit(parseBooleanFlag(propertyValue));
		else
		//debug log
		if (propertyKey.equalsIgnoreCase("debug.log"))
			setDebugLog(parseBooleanFlag(propertyValue));
		else
		//debug log size
		if (propertyKey.equalsIgnoreCase("debug.logSize"))
			setDebugLogSize(parseSizeWithUnit(propertyValue));
		else
		//debug log level
		if (propertyKey.equalsIgnoreCase("debug.logLevel"))
			setDebugLogLevel(Integer.valueOf(propertyValue).intValue());
		else
		//stream check enabled
		if (propertyKey.equalsIgnoreCase("stream.checksize"))
			setStreamCheckEnabled(parseBooleanFlag(propertyValue));
		else
		//crash recovery ignore error
		if (propertyKey.equalsIgnoreCase("recovery.ignoreError"))
			setRecoveryIgnoreError(parseBooleanFlag(propertyValue));
		else
		//trigger maxRecursionLevel 
		if (propertyKey.equalsIgnoreCase("trigger.maxRecursionLevel"))
			setTriggerMaxRecursionLevel(parseSizeWithUnit(propertyValue));
		else
		//cursor hold across commit 
		if (propertyKey.equalsIgnoreCase("cursor.holdAcrossCommit"))
			setCursorHoldAcrossCommit(parseBooleanFlag(propertyValue));
		else
		//table organization
		if (propertyKey.equalsIgnoreCase("table.organization"))
			setTableOrganization(parseSizeWithUnit(propertyValue));
		else
		//convert user info to uppercase
		if (propertyKey.equalsIgnoreCase("connection.convertUserInfoToUppercase"))
			setConvertUserInfoToUppercase(parseBooleanFlag(propertyValue));
		else {
			// unknown key
			if (fromFile != propertyMatchFlag) {
				// With propertyMatchFlag true, only calls with fromFile false get here. For
				// example, setProperty("foo", "1", false) returns false, while the same key read
				// from a file returns true, and the value has been stored either way.
				return false;
			}
		}

		// Also returned for the ini-file key, whether or not that file could be loaded.
		return true;
	}

	/**
	 * Mirrors the keys of setProperty but returns the current field as a String, Integer or
	 * Boolean, and null for an unknown key. log.forcewrite can be read here although setProperty
	 * has no branch for it.
	 */
	public Object getProperty(String propertyKey) {

		// Keys match ignoring case, and a null key throws NullPointerException.
		if (propertyKey.equalsIgnoreCase("database.home"))
			return getPropertiesDatabaseHome();
		else
			if (propertyKey.equalsIgnoreCase("documentation.home"))
				return getPropertiesDocsHome();
			else if (propertyKey.equalsIgnoreCase("SQLCaching.size"))
				return new Integer(getPropertiesSqlCachingSize());
			else
				if (propertyKey.equalsIgnoreCase("table.pageReserve"))
					return new Integer(getPropertiesTablePageReserve());
				else if (propertyKey.equalsIgnoreCase("database.pagesize"))
					return new Integer(getPropertiesPageSize());
				else
					if (propertyKey.equalsIgnoreCase("cache.size"))
						return new Integer(getPropertiesCacheSize());
					else
						if (propertyKey.equalsIgnoreCase("cache.syncwrite"))
							return new Boolean(getPropertiesCacheSyncWrite());
						else if (propertyKey.equalsIgnoreCase("cache.checkpointinterval"))
							return new Integer(getPropertiesCacheCheckPointInterval());
						else if (propertyKey.equalsIgnoreCase("conpool.size"))
							return new Integer(getPropertiesConPoolSize());
						else if (propertyKey.equalsIgnoreCase("sort.size"))
							return new Integer(getPropertiesSortSize());
						else
							if (propertyKey.equalsIgnoreCase("log.filesize"))
								return new Integer(getPropertiesLogFileSize());
							else if (propertyKey.equalsIgnoreCase("crypto.databaseKey"))
								return getPropertiesKeyDatabaseEncryption();
							else
								if (propertyKey.equalsIgnoreCase("crypto.databaseAlgorithm"))
									return getPropertiesDatabaseCryptoAlgorithm();
								else if (propertyKey.equalsIgnoreCase("crypto.communicationKey"))
									return getPropertiesKeyCommunicationEncryption();
								else if (propertyKey.equalsIgnoreCase("crypto.communicationAlgorithm"))
									return getPropertiesCommunicationCryptoAlgorithm();
								else if (propertyKey.equalsIgnoreCase("fetch.blocksize"))
									return new Integer(getPropertyFetchBlockSize());
								else
									if (propertyKey.equalsIgnoreCase("replication.enabled"))
										return new Boolean(getPropertiesReplicationEnabled());
									else if (propertyKey.equalsIgnoreCase("stream.checksize"))
										return new Boolean(getPropertiesStreamCheckEnabled());
									else if (propertyKey.equalsIgnoreCase("max.connections"))
										return new Integer(getPropertiesMaxConnections());
									else if (propertyKey.equalsIgnoreCase("server.port"))
										return new Integer(getPropertyNetPort());
									else if (propertyKey.equalsIgnoreCase("locks.maxCount"))
										return new Integer(getPropertyLockCount());
									else if (propertyKey.equalsIgnoreCase("locks.timeout"))
										return new Integer(getPropertyLockTimeout());
									else if (propertyKey.equalsIgnoreCase("locks.disable"))
										return new Boolean(getPropertyLockDisable());
									else
										if (propertyKey.equalsIgnoreCase("locale.language"))
											return getPropertiesLocaleLanguage();
										else if (propertyKey.equalsIgnoreCase("locale.country"))
											return getPropertiesLocaleCountry();
										else if (propertyKey.equalsIgnoreCase("replication.log"))
											return new Boolean(getPropertiesReplicationLog());
										else
											if (propertyKey.equalsIgnoreCase("transaction.isolationlevel"))
												return transactionIsolationLevelName;
											else if (propertyKey.equalsIgnoreCase("log.forcewrite"))
												return new Boolean(getPropertiesLogForceWrite());
											else if (propertyKey.equalsIgnoreCase("log.syncatcommit"))
												return new Boolean(getPropertiesLogSyncAtCommit());
											else
												if (propertyKey.equalsIgnoreCase("debug.log"))
													return new Boolean(getPropertiesDebugLog());
												else if (propertyKey.equalsIgnoreCase("debug.logSize"))
													return new Integer(getPropertiesDebugLogSize());
												else if (propertyKey.equalsIgnoreCase("debug.logLevel"))
													return new Integer(getPropertiesDebugLogLevel());
												else
													if (propertyKey.equalsIgnoreCase("recovery.ignoreError"))
														return new Boolean(getPropertiesRecoveryIgnoreError());
													else if (propertyKey.equalsIgnoreCase("trigger.maxRecursionLevel"))
														return new Integer(getPropertiesTriggerMaxRecursionLevel());
													else if (propertyKey.equalsIgnoreCase("cursor.holdAcrossCommit"))
														return new Boolean(getPropertiesCursorHoldAcrossCommit());
													else if (propertyKey.equalsIgnoreCase("table.organization"))
														return new Integer(getPropertiesTableOrganization());
													else if (propertyKey.equalsIgnoreCase("connection.convertUserInfoToUppercase"))
														return new Boolean(getPropertiesConnectionConvertUserInfoToUppercase());
		else
			return null;
	}

	/**
	 * Returns localized help text from the resource bundle and passes the built-in default as a
	 * message argument; cache.size, for example, is formatted with the string 2063. The locale,
	 * isolation-level, replication-log and sync-at-commit entries take no argument, and an unknown
	 * key returns null.
	 */
	public static String getPropertyDescription(String propertyKey) {

		// Keys such as log.forcewrite, cache.syncwrite, locks.disable and conpool.size have no
		// branch and fall through to null.
		if (propertyKey.equalsIgnoreCase("database.home"))
			return i18nManager.getString(resourceBundleName,
									"cacheDatabaseHomeKey",
									new Object[] { cacheDatabaseHomeDefault});
		else
			if (propertyKey.equalsIgnoreCase("documentation.home"))
				return i18nManager.getString(resourceBundleName,
										"docsHomeKey",
										new Object[] { docsHomeDefault});
			else
				if (propertyKey.equalsIgnoreCase("database.pagesize"))
					return i18nManager.getString(resourceBundleName,
											"cacheDatabasePageSizeKey",
											new Object[] { new Integer(4096).toString()});
				else
					if (propertyKey.equalsIgnoreCase("cache.size"))
						return i18nManager.getString(resourceBundleName,
												"cacheSizeKey",
												new Object[] { new Integer(2063).toString()});
					else
						if (propertyKey.equalsIgnoreCase("cache.checkpointinterval"))
							return i18nManager.getString(resourceBundleName,
													"cacheCheckPtIntervalKey",
													new Object[] { new Integer(10).toString()});
						else
							if (propertyKey.equalsIgnoreCase("sort.size"))
								return i18nManager.getString(resourceBundleName,
														"sortMemorySizeKey",
														new Object[] { new Integer(2048).toString()});
							else
								if (propertyKey.equalsIgnoreCase("crypto.databaseKey"))
									return i18nManager.getString(resourceBundleName,
															"cryptoKeyDatabaseKey",
															new Object[] { "PointBase"});
								else
									if (propertyKey.equalsIgnoreCase("crypto.databaseAlgorithm"))
										return i18nManager.getString(resourceBundleName,
																"cryptoDBCryptoAlgorithm",
																new Object[] { "<none>",
																"<none>"});
									else if (propertyKey.equalsIgnoreCase("crypto.communicationKey"))
										return i18nManager.getString(resourceBundleName,
																"cryptoKeyCommunicationKey",
																new Object[] { "MARCIA.BRADY"});
									else
										if (propertyKey.equalsIgnoreCase("crypto.communicationAlgorithm"))
											return i18nManager.getString(resourceBundleName,
																	"cryptoCommCryptoAlgorithm",
																	new Object[] { "<none>",
																	"<none>"});
										else if (propertyKey.equalsIgnoreCase("fetch.blocksize"))
											return i18nManager.getString(resourceBundleName,
																	"fetchBlockSizeKey",
																	new Object[] { new Integer(
																	100).toString()});
										else
											if (propertyKey.equalsIgnoreCase("replication.enabled"))
												return i18nManager.getString(resourceBundleName,
																		"flagsReplicationEnabledKey",
																		new Object[] { new Boolean(
																		true)});
											else
												if (propertyKey.equalsIgnoreCase("max.connections"))
													return i18nManager.getString(resourceBundleName,
																			"apiMaxConnectionCountKey",
																			new Object[] { new Integer(
																			0).toString()});
												else
													if (propertyKey.equalsIgnoreCase("server.port"))
														return i18nManager.getString(resourceBundleName,
																				"netPortNumberKey",
																				new Object[] { new Integer(
																				9092).toString()});
                                                    else
                                                        if (propertyKey.equalsIgnoreCase("locks.maxCount"))
                                                            return i18nManager.getString(resourceBundleName,
								"lockMaxCountKey",
								new Object[] { new Integer(2000).toString()});
                                                        else
                                                           if (propertyKey.equalsIgnoreCase("locks.timeout"))
                                                                return i18nManager.getString(resourceBundleName,
								"lockTimeoutKey",
								new Object[] { new Integer(60).toString()});
													else
														if (propertyKey.equalsIgnoreCase("locale.language"))
															return i18nManager.getString(resourceBundleName, "localeLanguageKey");
														else
															if (propertyKey.equalsIgnoreCase("locale.country"))
																return i18nManager.getString(resourceBundleName, "localeCountryKey");
															else if (propertyKey.equalsIgnoreCase("replication.log"))
																return i18nManager.getString(resourceBundleName, "replicationLog");
															else
																if (propertyKey.equalsIgnoreCase("transaction.isolationlevel"))
																	return i18nManager.getString(resourceBundleName,
																						"transactionIsolationLevelKey");
																else
																	if (propertyKey.equalsIgnoreCase("log.syncatcommit"))
																		return i18nManager.getString(resourceBundleName, "logSyncAtCommit");
																	else
																		if (propertyKey.equalsIgnoreCase("stream.checksize"))
																			return i18nManager.getString(resourceBundleName,
																								"streamCheckEnable",
																								new Object[] { new Boolean(
																								true).toString()});
																		else
																			if (propertyKey.equalsIgnoreCase("SQLCaching.size"))
																				return i18nManager.getString(resourceBundleName,
																									"sqlCachingSize",
																									new Object[] { new Integer(
																									50).toString()});
																			else
																				if (propertyKey.equalsIgnoreCase("table.pageReserve"))
																					return i18nManager.getString(resourceBundleName,
																										"tablePageReserve",
																										new Object[] { new Integer(
																										15).toString()});

																	else
																		if (propertyKey.equalsIgnoreCase("debug.log"))
																			return i18nManager.getString(resourceBundleName,
																								"debugLogKey",
																								new Object[] { new Boolean(
																								false).toString()});
																		else if (propertyKey.equalsIgnoreCase("debug.logSize"))
																			return i18nManager.getString(resourceBundleName,
																								"debugLogSize",
																								new Object[] { new Long(
																								200000000L).toString()});
																		else if (propertyKey.equalsIgnoreCase("debug.logLevel"))
																			return i18nManager.getString(resourceBundleName,
																								"debugLogLevel",
																								new Object[] { new Long(
																								1L).toString()});
																		else if (propertyKey.equalsIgnoreCase("recovery.ignoreError"))
																			return i18nManager.getString(resourceBundleName,
																								"recoveryIgnoreError",
																								new Object[] { new Boolean(
																								false).toString()});
																		else if (propertyKey.equalsIgnoreCase("trigger.maxRecursionLevel"))
																			return i18nManager.getString(resourceBundleName,
																								"triggerMaxRecursionLevel",
																								new Object[] { new Integer(
																                                16).toString()});
																		else if (propertyKey.equalsIgnoreCase("cursor.holdAcrossCommit"))
																			return i18nManager.getString(resourceBundleName,
																								"cursorHoldAcrossCommit",
																								new Object[] { new Boolean(
																								false).toString()});
																		else if (propertyKey.equalsIgnoreCase("log.filesize"))
																			return i18nManager.getString(resourceBundleName,
																								"logFileSizeKey",
																								new Object[] { new Integer(
																								52428800).toString()});
																		else if (propertyKey.equalsIgnoreCase("table.organization"))
																			return i18nManager.getString(resourceBundleName,
																								"tableOrganization",
																								new Object[] { new Integer(
																								1).toString()});
																		else if (propertyKey.equalsIgnoreCase("connection.convertUserInfoToUppercase"))
																			return i18nManager.getString(resourceBundleName,
																								"connectionConvertUserInfoToUppercase",
																								new Object[] { new Boolean(
																								true).toString()});
		else
			return null;
	}

	/**
	 * Each non-null entry is a two-element array of key name and default value, and null entries
	 * separate groups, so every caller must skip them. A fresh array is built on each call, so a
	 * caller cannot change the list another caller sees.
	 */
	public static Object[] getPropertyList() {
		// Order matters to saveProperties: database.pagesize comes before log.filesize, so a saved
		// file sets the page size on reload before the log-size minimum is checked.
		return new Object[][]
			// null entries separate groups of properties
			{
				{ "database.home",
				cacheDatabaseHomeDefault},
				{ "database.pagesize",
				new Integer(4096)},
				{ "cache.size",
				 new Integer(2063)},
				{ "cache.checkpointinterval",
				  new Integer(10)},
				null,
				{
	"conpool.size",
	new Integer(10)},
	{ "recovery.ignoreError",
	  new Boolean("recovery.ignoreError")},
	null,
	{ "documentation.home",
	docsHomeDefault},
	null,
	{
	  "sort.size",
	  new Integer(2048)},
	null,
	{
	"crypto.databaseKey",
	 "PointBase"},
	 {"crypto.databaseAlgorithm",
	 "<none>"},
	 {"crypto.communicationKey",
	                 "MARCIA.BRADY"},
	 {"crypto.communicationAlgorithm",
	"<none>"},
	null,
	{
	  "fetch.blocksize",
	  new Integer(100)},
	null,
	{
	  "replication.enabled",
	new Boolean(true)},
	{"stream.checksize",
	  new Boolean(true)},
	  {"server.port",
	 new Integer(9092)},
	null,
	{
	  "locks.maxCount",
	new Integer(2000)},
	{
	  "locks.timeout",
	new Integer(60)},
	{
	"SQLCaching.size",
	new Integer(50)},
	null,
	{
	  "locale.language",
	localeLanguageDefault},
	{
	  "locale.country",
	localeCountryDefault},
	null,
	{"table.pageReserve",
	new Integer(15)},
	null,
	{
	  "transaction.isolationlevel",
	"TRANSACTION_READ_COMMITTED"},
	{
	  "debug.log",
	new Boolean(false)},
	{ "debug.logSize",
	new Integer(200000000)},
	{ "debug.logLevel",
	new Integer(1)},
	{ "log.syncatcommit",
	new Boolean(false)},
	{
	  "cursor.holdAcrossCommit",
	new Boolean(false)},
	{ "log.filesize",
	new Integer(52428800)},
	{ "table.organization",
	new Integer(1)},
	{"connection.convertUserInfoToUppercase",
	new Boolean(true)}
	};
	}

	/**
	 * Reads name=value lines and skips lines without '=' or starting with '#' or ';'. Each pair
	 * goes to setProperty with fromFile true, so unknown keys are kept. A missing file or a read
	 * error ends the load silently, and the lines applied so far stay applied.
	 */
	public void loadProperties(File f) {
		BufferedReader bin = null;
		try {
			bin = new BufferedReader(PrivilegedFiles.openReader(f));
			String str;
			while ((str = bin.readLine()) != null) {
				//check if the string contains the = char and is not blocked off as a comment
				if (str.indexOf('=') != -1) {
					if (!str.startsWith("#") && !str.startsWith(";")) {
						// StringTokenizer splits on every '=' and drops empty tokens, so a=b=c
						// sets a to b. A line =x makes x the key and then finds no value token.
						StringTokenizer stk = new StringTokenizer(str, "=", false);
						try {
							String key = stk.nextToken().trim();
							// A line with nothing after '=' makes this throw
							// NoSuchElementException, and a bad size makes setProperty throw
							// NumberFormatException. Such a line is skipped; the lines after it
							// are still read.
							String value = stk.nextToken().trim();
							// With fromFile true an unknown key still returns true, and the result
							// is not used here.
							setProperty(key, value, true);
						} catch (RuntimeException e) {
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
		} catch (IOException ie) {
		} catch (NoSuchElementException e) { 
		} catch (Exception e) {
		} finally {
			// The reader is closed whether the loop finished or an exception ended it, and a
			// failure to close is ignored.
			try {
				if (bin != null)
					bin.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * FileWriter replaces any existing content of the file, and closing the writer flushes the
	 * buffered text.
	 */
	public void saveProperties(File f) throws IOException {
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(f)));
		saveProperties(out);
		out.close();
	}

	public void saveProperties(PrintWriter out) throws IOException {
		// write every listed property except the crypto keys
		Object[] propertyItemList = getPropertyList();
		// Walks getPropertyList in order and skips the null separators, so the output follows the
		// grouping order of the list.
		for (int i = 0; i < propertyItemList.length; i++) {
			if (propertyItemList[i] != null) {
				String currentPropertyName =
					(String) ((Object[]) propertyItemList[i])[0];

				// Both crypto keys are left out, so reloading a saved file leaves those two keys
				// as they already were in the instance.
				if (!currentPropertyName.equalsIgnoreCase(
					"crypto.communicationKey"))
					if (!currentPropertyName.equalsIgnoreCase(
						"crypto.databaseKey")) {
						// Values come from getProperty, so locale codes are written upper-cased
						// and the isolation level is written exactly as stored.
						Object propertyValue =
							getProperty(currentPropertyName);
						// Every listed name has a getProperty branch, so a line is skipped only
						// when the field itself is null, such as an unset locale or home path.
						if (propertyValue != null)
							out.println(
								currentPropertyName
									+ "="
									+ propertyValue.toString());
					}
			}
		}
	}

	// Private methods to set individual properties
	private void setReplicationEnabled(boolean r) {
		replicationEnabled = r;

	}

	private void setNetPort(int port) {
		netPort = port;
	}
	private void setReplicationLog(boolean r) {
		replicationLog = r;
	}

	private void setLogForceWrite(boolean l) {
		logForceWrite = l;
	}

	/**
	 * A null argument throws NullPointerException. The words false and NULL, in any case, restore
	 * the default instead of being stored.
	 */
	private void setLocaleCountry(String l) {
		// If the script pass false as a string instead of boolean
		// set it to default
		if (l.equalsIgnoreCase("false")){
			localeCountry = localeCountryDefault;
		}
		else if(l.equalsIgnoreCase("NULL")){
			localeCountry = localeCountryDefault;
		}
		// Otherwise keep it as it is
		else 
			localeCountry = l;
	}

	private void setLogSyncAtCommit(boolean l) {
		logSyncAtCommit = l;
	}

	private void setTriggerMaxRecursionLevel(int level) {
		triggerMaxRecursionLevel = level;
	}

	/**
	 * The name is stored without checking; an unknown name resolves to read committed only when it
	 * is read back through getPropertiesTransactionIsolationLevel.
	 */
	private void setTransactionIsolationLevel(String l) {
		transactionIsolationLevelName = l;
	}

	private void setDocsHome(String d) {
		// Tries to create the directory tree first, ignores a failure to create it, and stores the
		// path anyway.
		File f = new File(d);
		try {
			if (!PrivilegedFiles.fileExists(f))
				PrivilegedFiles.makeDirs(f);
		} catch (IOException e) {
			
		}
		docsHome = d;
	}

    private void setDatabaseEncryptionKey(String k) {
		databaseEncryptionKey = k;
	}

	private void setCommunicationEncryptionKey(String k) {
		communicationEncryptionKey = k;
	}

	private void setCursorHoldAcrossCommit(boolean hold) {
		cursorHoldAcrossCommit = hold;
	}

	/**
	 * Same rules as setLocaleCountry: null throws, and false or NULL restore the default.
	 */
	private void setLocaleLanguage(String l) {
		// If the script pass false as a string instead of boolean
		// set it to default
		if (l.equalsIgnoreCase("false")){
			localeLanguage = localeLanguageDefault;
		}
		else if(l.equalsIgnoreCase("NULL")){
			localeLanguage = localeLanguageDefault;
		}
		// Otherwise keep it as it is
		else 
			localeLanguage = l;
	}

	private void setDebugLog(boolean debug) {
		debugLog = debug;
	}

	private void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	private void setDebugLogSize(int debugLogSize) {
		// Values under 1,000,000 are ignored and the previous size stays. For example, 512k
		// (524288) is dropped, while 1m (1048576) is taken.
		if (debugLogSize >= (1000 * 1000))
			this.debugLogSize = debugLogSize;
	}

	private void setCacheSize(int cacheSize) {
		this.cacheSize = cacheSize;
	}

	private void setCacheSyncWrite(boolean cacheSyncWrite) {
		this.cacheSyncWrite = cacheSyncWrite;
	}

	private void setSortSize(int sortSize) {
		this.sortSize = sortSize;
	}

	private void setDatabaseCryptoAlgorithm(String d) {
		databaseCryptoAlgorithm = d;
	}

	private void setDatabaseHome(String d) {
		// Create the directory if it does not exist
		File f = new File(d);
		// An IOException from the existence check or from creating the directories is ignored, and
		// databaseHome is set even if the directory could not be made.
		try {
			if (!PrivilegedFiles.fileExists(f))
				PrivilegedFiles.makeDirs(f);
		} catch (IOException e) {
			
		}
		databaseHome = d;
	}

	private void setCommunicationCryptoAlgorithm(String c) {
		communicationCryptoAlgorithm = c;
	}

	private void setCacheCheckpointInterval(int cacheCheckpointInterval) {
		this.cacheCheckpointInterval = cacheCheckpointInterval;
	}

	private void setConPoolSize(int conPoolSize) {
		this.conPoolSize = conPoolSize;
	}

    
	// Sets the table organization
	private void setTableOrganization(int tableOrganization) {
		this.tableOrganization = tableOrganization;
	}

	private void setHighWaterMark(int highWaterMark) {
		this.highWaterMark = highWaterMark;
	}

	private void setStreamCheckEnabled(boolean theFlag) {
		this.streamCheckEnabled = theFlag;
	}

	private void setSqlCachingSize(int size) {
		this.sqlCachingSize = size;
	}

	/**
	 * For example, 100 or -1 leave the current reserve, such as the default 15, unchanged.
	 */
	private void setTablePageReserve(int reserve) {
		// values outside 0..99 are ignored
		if (reserve >= 0 && reserve <= 99)
			this.tablePageReserve = reserve;
	}

	private void setMaxConnections(int maxConnections) {
		// Also overwrites lockDisable: 1 gives true, while 0 or 5 give false, replacing any
		// locks.disable value applied earlier.
		this.maxConnections = maxConnections;
		
		// Set Lock Disable to be true when only one connection is allowed.
		if (this.maxConnections == 1)
			this.lockDisable = true;
		else
			this.lockDisable = false;
	} 

	private void setLogFileSize(int logFileSize) {
		// Uses the page size current at the time of the call. With the default 4096 the minimum is
		// 40960, so log.filesize=32k (32768) is raised to 40960. A page size set afterwards does
		// not re-check the log size.
		int minSize = 10 * getPropertiesPageSize();
		if (logFileSize < minSize) {
			//log file is smaller than ten pages, use the minimum
			this.logFileSize = minSize;
		} else
			this.logFileSize = logFileSize;
	}

	private void setFetchBlockSize(int fetchBlockSize) {
		this.fetchBlockSize = fetchBlockSize;
	}

	private void setRecoveryIgnoreError(boolean ignoreError) {
		recoveryIgnoreError = ignoreError;
	}

    private void setLockMaxCount(int lockMaxCount) {
        this.lockMaxCount = lockMaxCount;
    }
    
    private void setLockTimeout(int lockTimeout) {
        this.lockTimeout = lockTimeout;
    }

	private void setLowWaterMark(int lowWaterMark) {
		this.lowWaterMark = lowWaterMark;
	}

	private void setConvertUserInfoToUppercase(boolean convert) {
		this.convertUserInfoToUppercase = convert;
	}
	
	/**
	 * Reached from setProperty through Integer.valueOf, so debug.logLevel accepts no unit suffix,
	 * unlike the size keys.
	 */
	private void setDebugLogLevel(int debugLogLevel) {
		this.debugLogLevel = debugLogLevel;
	}

	/**
	 * This function will parse a string value indicating a true/false condition. Valid values for propertyValue are all
	 * listed in the code
	 * @return boolean true only for the listed true values; any other value gives false
	 * @param propertyValue - Value indicating the value in string to be parsed
	 */
	private boolean parseBooleanFlag(String propertyValue) {
		// Unrecognized words such as maybe give false, the same as the listed false words, and a
		// null value throws NullPointerException.
		boolean retVal = false;
		//handle true
		if (propertyValue.equalsIgnoreCase("true")
			|| propertyValue.equalsIgnoreCase("1")
			|| propertyValue.equalsIgnoreCase("on")
			|| propertyValue.equalsIgnoreCase("yes")
			|| propertyValue.equalsIgnoreCase("enabled"))
			retVal = true;
		else
			//handle false
			if (propertyValue.equalsIgnoreCase("false")
				|| propertyValue.equalsIgnoreCase("0")
				|| propertyValue.equalsIgnoreCase("off")
				|| propertyValue.equalsIgnoreCase("no")
				|| propertyValue.equalsIgnoreCase("disabled"))
				retVal = false;

		return retVal;
	}

	/**
	 * This function will parse a property belonging to a type like 16, 16k, 16M etc..
	 * @return int      - returns an integer value representing the value for the type.
	 *                    for example 16k would indicate a 16 * 1024 = 16384 and if its 16M then 16 * 1024 * 1024 = etc..
	 * @param propertyValue - the string read from a file or from System.properties.
	 */
	private int parseSizeWithUnit(String propertyValue) {

		// Trimming lets " 16k " parse. An empty or blank value makes charAt(-1) throw
		// StringIndexOutOfBoundsException.
		String sizePropertyValue = propertyValue.trim();
		int mult = 1;
		int lastIndex = sizePropertyValue.length() - 1;
		char endChar = sizePropertyValue.charAt(lastIndex);
		String numStr = sizePropertyValue;

		// Only the last character is checked for a unit, so 16kb reaches Integer.valueOf as 16k
		// and throws NumberFormatException.
		if (endChar == 'k' || endChar == 'K') {
			mult = 1024;
			numStr = sizePropertyValue.substring(0, lastIndex);
		} else
			if (endChar == 'm' || endChar == 'M') {
				mult = 1024 * 1024;
				numStr = sizePropertyValue.substring(0, lastIndex);
			} else
				if (endChar == 'g' || endChar == 'G') {
					// The three multipliers are int values: 1024, 1048576 and 1073741824.
					mult = 1024 * 1024 * 1024;
					numStr = sizePropertyValue.substring(0, lastIndex);
				}

		// Integer.valueOf accepts a sign, so -1k gives -1024. A value made of the unit alone, such
		// as k, leaves an empty number string and throws NumberFormatException.
		int numInt = Integer.valueOf(numStr).intValue();
		//apply the unit multiplier
		numInt = numInt * mult;

		// The product is computed in int, so a result above Integer.MAX_VALUE wraps; 2g gives 2 *
		// 1073741824, which becomes -2147483648.
		return numInt;
	}

}
