/*
 * Opens, creates, closes and deletes one database on top of the page cache it extends. The
 * constructor reads tracing, page size and write mode from the configuration. openDatabase runs
 * initManagers, then prepareCache, then openFile, which picks the file mode, takes the SystemLock
 * and reads the header page. On the last pass it then runs recovery, catalog upgrades and
 * first-session setup. createDatabase uses a non-last-pass open and then writes the first four
 * pages itself. closeDatabase undoes all this through releaseManagers and the lock shutdown, and
 * it runs either on an explicit call or when decSessionCount brings the session count back to
 * zero.
 */
package com.taldevex.database;

import com.taldevex.api.ApiResultCache;
import com.taldevex.backup.backupManager;
import com.taldevex.btree.BTreeIndexSupport;
import com.taldevex.cache.cacheManager;
import com.taldevex.cache.CacheContext;
import com.taldevex.cdbase.DatabaseUpgrader;
import com.taldevex.ckpoint.CheckPointManager;
import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.dbga.dbgaProperties;
import com.taldevex.dcbpg.DataPageFactory;
import com.taldevex.dcbpg.SpaceMapPage;
import com.taldevex.def.DefinitionCache;
import com.taldevex.dpage.PageZeroFactory;
import com.taldevex.dpage.PageZero;
import com.taldevex.exclude.excludeList;
import com.taldevex.file.PrivilegedFiles;
import com.taldevex.file.EncryptedPageFile;
import com.taldevex.file.PageId;
import com.taldevex.file.TempFile;
import com.taldevex.file.FileIdMapManager;
import com.taldevex.file.FileNameFilter;
import com.taldevex.jdbc.jdbcConnPoolManager;
import com.taldevex.lock.LockManager;
import com.taldevex.recovery.RecoveryManager;
import com.taldevex.session.sessionManager;
import com.taldevex.spmgr.SpacePageFactory;
import com.taldevex.spmgr.SpaceManager;
import com.taldevex.spmgr.FreeSpacePage;
import com.taldevex.sprel.SprelManager;
import com.taldevex.syscat.SysTablePageFactory;
import com.taldevex.syscat.SysCatalog;
import com.taldevex.syscat.SysTableRow;
import com.taldevex.syscat.SysIndexPage;
import com.taldevex.table.TableSupport;
import com.taldevex.transxn.transxnCommit;
import com.taldevex.transxn.transxnManager;
import com.taldevex.wal.WalManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

//-------------------------------------------------------------------------
//Title:      Database Management System PointBase
//Purpose:    Provides a interface to the database manager, providing access
//            to the cache, and allowing low-level opening, closing, creating
//            and deleting of the database.
//-------------------------------------------------------------------------
public class database extends cacheManager {
    // database
    private int dbid;
    private String databaseName;

    /**
     * Built in the constructor and built again in createDatabase. initManagers opens its debug log
     * and releaseManagers closes it.
     */
    private databaseTraceLog traceLog;
    /**
     * Counts the sessions attached. initOnFirstSession does its work only when this is exactly 1,
     * and handleLastSessionRelease runs when decSessionCount brings it to 0.
     */
    private int sessionCount = 0;
    /**
     * Created by openFile only for writable or new files. closeDatabase shuts it down and nulls
     * it, so the next open takes a fresh lock.
     */
    private SystemLock systemLock = null;

    /**
     * Either "rwd" or "rw". openFile lowers it to "rw" for good if the JVM rejects "rwd", and
     * getDatabaseFile uses it for every block file it opens later.
     */
    private String fileMode;
    /**
     * Set by openFile when an existing file cannot be opened for writing. getDatabaseFile then
     * opens block files with "r".
     */
    private boolean readOnlyMedia = false;
    /**
     * True only while files are opened in "rwd" mode. syncDataPages skips the explicit sync in
     * that case.
     */
    private boolean syncWrites;

    // Current media version.
    private int mediaDbVersion;

    /**
     * Held in bytes. It starts from the ini page size, and openFile replaces it with the header's
     * size when the two differ on current-version media.
     */
    private int defaultPageSize;

    private boolean shutdownCalled = false;
    private boolean newDatabase;
    /**
     * createDatabase sets it to 1 while it writes the initial pages; clrBootPass puts it back to
     * 0.
     */
    private int bootPass = 0;
    /**
     * Guards openDatabase and closeDatabase: a second open returns at once, and a close of a
     * database that is not open does nothing.
     */
    private boolean databaseOpen = false;

    private CacheContext cacheContext;
    private ApiResultCache apiCache;
    private DefinitionCache defCache;
    private FileIdMapManager fileIdMapManager;
    private WalManager walManager;
    private jdbcConnPoolManager connPoolManager;
    private CheckPointManager checkPointManager;
    private RecoveryManager recoveryManager;
    private LockManager lockManager;
    private transxnManager txnManager;
    private backupManager backupManager;
    private SpaceManager spaceManager;
    private SprelManager sprelManager;

    private databaseIniParams iniParams = new databaseIniParams();
    /**
     * Holds only the first error reported through condSetFatalError. A non-null value makes
     * closeDatabase turn off checkpoints before it closes.
     */
    private dbexcpException fatalError;

    /////////////////////////////////////////////////////////////////////////
    public database(int id, String name) {
        dbid = id;
        databaseName = name;

        // The ini params are read first because both the trace log and the default page size come
        // from them.
        traceLog = new databaseTraceLog(databaseName, iniParams);
        defaultPageSize = iniParams.getDatabasePageSize();

        // The global sync-write property chooses "rwd", where each write to the file's content
        // reaches the device before the call returns.
        if (dbgaProperties.getGlobaldbgaProperties().
                getPropertiesCacheSyncWrite()) {
            fileMode = "rwd";
            syncWrites = true;
        } else {
            fileMode = "rw";
            syncWrites = false;
        }
    }

    /////////////////////////////////////////////////////////////////////////
    public databaseIniParams getDatabaseIniParams() {
        return iniParams;
    }

    /////////////////////////////////////////////////////////////////////////
    public final synchronized boolean openDatabase(
            String name, boolean newFlag, boolean lastPass)
            throws dbexcpException {
        // An open database is left as it is. A second call neither rereads the file nor runs
        // recovery again.
        if (databaseOpen)
            return true;

        // network server mode?
        if (sessionManager.getSessionManager().getServerFlag())
            sessionManager.getSessionManager().verifyMultipleDatabases(name);

        // The existence check goes by the name passed in. openFile later opens the file named by
        // the cache context's file id.
        File dbfile = EncryptedPageFile.dbFileName(name);

        try {
            // An existing database that is missing fails here. Embedded mode reports the database
            // home as well as the name, and server mode reports only the name.
            if (!newFlag && !PrivilegedFiles.fileExists(dbfile)) {
                if (sessionManager.getSessionManager().getNewEmbeddedFlag()) {
                    Object[] args = new Object[2];
                    args[0] = name;
                    args[1] = dbgaProperties.
                            getGlobaldbgaProperties().
                            getPropertiesDatabaseHome();

                    throw new dbexcpException(dbexcpConstants.dbexcpCacheDatabaseNotFound, args);
                } else {
                    Object[] args = new Object[1];
                    args[0] = name;
                    throw new dbexcpException(dbexcpConstants.dbexcpCacheServerDatabaseNotFound,
                            args);
                }
            }
        } catch (IOException io) {
            throw new dbexcpException(dbexcpConstants.dbexcpIOException, io.getMessage());
        }

        try {
            // Initialize the database managers.  In particular this will
            // initialize the fileIdManager giving us the actual name of
            // the database file.
            initManagers();

            // An existing file that cannot be written skips prepareCache. A new database always
            // prepares the cache.
            if (PrivilegedFiles.canWrite(dbfile) || newFlag)
                prepareCache();
        } catch (IOException io) {
            throw new dbexcpException(dbexcpConstants.dbexcpCacheErrIOError, io.toString());
        }

        // openFile returns false for a non-new database whose header is still in create state 1.
        // openDatabase passes that on as false, after releasing the lock and files openFile took.
        boolean fileOpen = openFile(newFlag);
        // databaseOpen is set to true only so that closeDatabase does not return early; it can
        // then release the managers and the system lock that openFile took.
        if (!newFlag && !fileOpen) {
            databaseOpen = true;
            closeDatabase();
            return false;
        }

        // The file is open but recovery, catalog upgrade and session setup are skipped.
        // createDatabase relies on this early return so that it can write the initial pages
        // itself.
        if (!lastPass) {
            databaseOpen = true;
            return true;
        }

        // Run the recovery process.
        if (!newFlag) {
            // Recovery mode wraps only the recover call; endRecovery follows once the mode is off.
            // Checkpoints are off while the stored routines open.
            fileIdMapManager.setRecoveryMode(true);

            // Runs while the file id map is in recovery mode. endRecovery is called only after
            // that mode is off again.
            RecoveryManager.getRecoveryManager().recover();

            fileIdMapManager.setRecoveryMode(false);
            fileIdMapManager.endRecovery();

            checkPointManager.setCheckPointEnabled(false);
            sprelManager.open(name);
            checkPointManager.setCheckPointEnabled(true);
        }

        // Only existing databases are upgraded, so createFlag always arrives as false.
        if (!newFlag)
            upgradeCatalogOnOpen(name, newFlag);

        // Does nothing unless exactly one session has already been counted by incSessionCount.
        initOnFirstSession();

        databaseOpen = true;
        return true;
    }

    // Set a fatal error and keep the first error seen.
    public void condSetFatalError(dbexcpException errExcp) {
        // Errors after the first are dropped, so getFatalError reports the original cause.
        if (fatalError == null) {
            fatalError = errExcp;
        }
    }

    // Get the fatal error.
    public dbexcpException getFatalError() {
        return fatalError;
    }

    /////////////////////////////////////////////////////////////////////////
    public final void createDatabase() throws dbexcpException {
        // Creation is refused if any of these four classes is excluded. openFile excludes the
        // first two when it opens read-only media, so once read-only media has been opened, later
        // creation through this list is blocked.
        if (excludeList.getExcludeList().
                        isClassExcluded("parseDDLfactoryEntries") ||
                excludeList.getExcludeList().
                        isClassExcluded("parseDMLfactoryEntries") ||
                excludeList.getExcludeList().
                        isClassExcluded("ctableCommand") ||
                excludeList.getExcludeList().
                        isClassExcluded("insertCommand"))
            throw new dbexcpException(dbexcpConstants.dbexcpDatabaseCreationNotAllowed,
                    new Object[]{databaseName});

        traceLog = new databaseTraceLog(databaseName, iniParams);

        // Init the managers and create the database in full system boot mode.
        openDatabase(databaseName, true, false);

        // Page factories needed to create the database.
        DataPageFactory dataPageFactory = new DataPageFactory();
        SpacePageFactory freeSpaceFactory = new SpacePageFactory();

        SysTablePageFactory sysIndexFactory = new SysTablePageFactory();

        // Now create default headerpage and write to disk.
        setBootPass(1);

        // Page 0 is the header. It gets create state 1, the current version and the page size in
        // K, and it is forced to disk before any other page.
        PageZero headerPage = (PageZero)getPageZero(0,
                new PageZeroFactory(), true);

        // If the file is later opened as an existing database while its header still shows state
        // 1, openFile returns false and openDatabase closes again.
        headerPage.setCreateState(1);
        headerPage.setMediaVersion(getDbVersion());
        headerPage.setPageSizeInK(getDefaultPageSizeInK());
        headerPage.unfix();

        forceWrite(headerPage);
        // Set to the current version, so isOldDatabase is false for a freshly created database.
        mediaDbVersion = getDbVersion();

        // Now create defaultSpaceMap page and write to disk.
        SpaceMapPage defaultSpaceMap = (SpaceMapPage)getNewPage(
                1, dataPageFactory);

        defaultSpaceMap.unfix();
        forceWrite(defaultSpaceMap);

        // Now create defaultFreeSpace page and write to disk.
        FreeSpacePage defaultFreeSpace = (FreeSpacePage)getNewPage(
                2, freeSpaceFactory);

        defaultFreeSpace.unfix();
        forceWrite(defaultFreeSpace);

        // Now create defaultsysindex page and write to disk.
        txnManager.startTransaction();

        SysIndexPage defaultSysIndex = (SysIndexPage)getNewPage(
                3, sysIndexFactory);
        defaultSysIndex.unfix();
        forceWrite(defaultSysIndex);

        fileIdMapManager.saveMap();

        new transxnCommit().execute();
    }

    ////////////////////////////////////////////////////////////////////////
    public final void deleteDatabase() throws dbexcpException {
        // Delete may run on a database that was never opened; the managers are then set up just so
        // the log manager can remove its log files.
        if (walManager == null)
            initManagers();
        walManager.deleteLogFiles();

        if (cacheContext == null)
            cacheContext = new CacheContext(databaseName);

        // The main file is found through the cache context's file id, not the database name. Block
        // files are found by the lower-case name followed by "$".
        File dbfile = EncryptedPageFile.dbFileName(cacheContext.getDatabaseFileId());

        try {
            PrivilegedFiles.deleteFile(dbfile);
            File dbDirectory = EncryptedPageFile.homeDirectory();
            String name = databaseName.toLowerCase();
            String[] blockNames = PrivilegedFiles.listNames(
                    dbDirectory, new FileNameFilter(name + "$"));
            // When no listing comes back, the method returns here. In that case the log files are
            // not removed and the managers are not released.
            if (blockNames == null)
                return;
            for (int i = 0; i < blockNames.length; i++) {
                // Of the names that match, only those ending in ".dbn" are deleted.
                if (blockNames[i].endsWith(".dbn"))
                    PrivilegedFiles.deleteFile(
                            new File(dbDirectory, blockNames[i]));
            }

            // Close the trace log so that the log files can be deleted.
            traceLog.closeDebugLog();

            PrivilegedFiles.deleteFile(
                    new File(dbDirectory, name + "_Error.log"));
            PrivilegedFiles.deleteFile(
                    new File(dbDirectory, name + "_Debug.log"));
            PrivilegedFiles.deleteFile(
                    new File(dbDirectory, name + "_Debug_save.log"));
        } catch (IOException io) {
            throw new dbexcpException(dbexcpConstants.dbexcpIOException, io.getMessage());
        }
        // Cleared before releaseManagers, so releaseCacheContext finds nothing left to release.
        cacheContext = null;

        // Release the manager.
        releaseManagers();
    }

    ////////////////////////////////////////////////////////////////////////
    public synchronized void closeDatabaseForce() throws dbexcpException {
        // walManager must already exist: this path assumes the database was opened or initialised
        // before.
        walManager.forceClose();
        closeDatabase();
    }

    ///////////////////////////////////////////////////////////////////////////
    public synchronized void closeDatabase() throws dbexcpException {
        try {
            if (!databaseOpen)
                return; // Already closed so do nothing.

            // The pool is reset before the cache is closed.
            if (connPoolManager != null)
                connPoolManager.resetPoolManager();

            // With a fatal error recorded, no checkpoint may run while the parent class closes the
            // cache.
            if (getFatalError() != null) {
                // Disable check points after a fatal error.
                checkPointManager.setCheckPointEnabled(false);
            }
            super.closeDatabase();

            // Release the manager.
            releaseManagers();

            // The lock is dropped last, after the managers are released. SystemLock.shutdown
            // deletes the lock file and stops its listener thread.
            if (systemLock != null) {
                systemLock.shutdown();
                systemLock = null;
            }
        } finally {
            // In the finally block the flag is cleared even when a step above throws, so a later
            // openDatabase does a full open.
            databaseOpen = false;
        }
    }

    /////////////////////////////////////////////////////////////////////////
    public databaseTraceLog getTraceLog() {
        return traceLog;
    }

    ///////////////////////////////////////////////////////////////////////////
    public void incSessionCount() throws dbexcpException {
        sessionCount++;
    }

    ///////////////////////////////////////////////////////////////////////////
    public void decSessionCount(boolean commitFlag, boolean closeDatabase)
            throws dbexcpException {
        // Only the step from 1 to 0 triggers release. A count that passes zero without landing on
        // it triggers nothing.
        sessionCount--;
        if (sessionCount == 0)
            handleLastSessionRelease(commitFlag, closeDatabase);
    }

    /////////////////////////////////////////////////////////////////////////
    public int getDbid() {
        return dbid;
    }

    /////////////////////////////////////////////////////////////////////////
    // returns page size in bytes
    public final int getDefaultPageSize() {
        return defaultPageSize;
    }

    // returns page size in K
    public final int getDefaultPageSizeInK() {
        // Uses integer division, so 4096 bytes gives 4 and 5000 bytes would also give 4.
        return defaultPageSize / 1024;
    }

    /////////////////////////////////////////////////////////////////////////
    // Handle the media version fields.
    public final int getMediaDbVersion() {
        return mediaDbVersion;
    }

    /////////////////////////////////////////////////////////////////////////
    public String getDatabaseName() {
        return databaseName;
    }

    /////////////////////////////////////////////////////////////////////////
    public CacheContext getCacheContext() {
        return cacheContext;
    }

    /////////////////////////////////////////////////////////////////////////
    public FileIdMapManager getFileIdMapManager() {
        return fileIdMapManager;
    }

    /////////////////////////////////////////////////////////////////////////
    public backupManager getBackupManager() {
        return backupManager;
    }

    /////////////////////////////////////////////////////////////////////////
    public SprelManager getSprelManager() {
        return sprelManager;
    }

    /////////////////////////////////////////////////////////////////////////
    public final boolean isNewMedia() {
        // Any stored version of 1 or higher counts as new media; 0 does not.
        return mediaDbVersion >= 1;
    }

    /////////////////////////////////////////////////////////////////////////
    public final boolean isOldDatabase() {
        // Compares the version read from the header with the version this code writes.
        return mediaDbVersion < getDbVersion();
    }

    /////////////////////////////////////////////////////////////////////////
    public boolean isReadOnlyMedia() {
        return readOnlyMedia;
    }

    /////////////////////////////////////////////////////////////////////////
    public boolean getUseNewIOSync() {
        return syncWrites;
    }

    /////////////////////////////////////////////////////////////////////////
    public void syncDataPages() throws dbexcpException {
        // In "rwd" mode each write is already synchronous, so only "rw" mode needs the explicit
        // file sync.
        if (!syncWrites)
            cacheContext.syncFiles();
    }

    /////////////////////////////////////////////////////////////////////////
    public EncryptedPageFile getDatabaseFile(int blockId)
            throws dbexcpException {
        // Block files are opened lazily on first use and then cached in the cache context by block
        // id.
        EncryptedPageFile blockFile = this.cacheContext.getBlockFile(blockId);

        if (blockFile == null) {
            try {
                File filename = EncryptedPageFile.dbFileName(
                        cacheContext.getBlockFileName(blockId));
                // Read-only media forces "r" mode unless a temporary file has to stand in for a
                // block file that is missing.
                String mode = readOnlyMedia ? "r" : fileMode;

                // On read only media a missing block file is replaced by a
                // temporary work file opened in rw mode.
                if (!PrivilegedFiles.fileExists(filename)) {
                    if (readOnlyMedia) {
                        filename = TempFile.createTempFile("DB");
                        mode = "rw";
                   }
                }

                // The page size comes from the file id map for the block group of this block id,
                // so block files can use a different size from the main file.
                blockFile = PrivilegedFiles.openPageFile(filename,
                        fileIdMapManager.getPageSizeInK(
                                new PageId(blockId).getBlockGroup()), mode);

                cacheContext.setBlockFile(blockFile, blockId);
            } catch (IOException io) {
                String errorMsg = ioErrorMessage(
                        "cacheManager: getDatabaseFile");

                sessionManager.printDebugInfo(
                        new StringBuffer().append(errorMsg).
                                append(io.getMessage()).toString());
                throw new dbexcpException(dbexcpConstants.dbexcpCacheErrIOError, io.toString());
            }
        }
        return blockFile;
    }

    /////////////////////////////////////////////////////////////////////////
    public WalManager getWalManager() {
        return walManager;
    }

    /////////////////////////////////////////////////////////////////////////
    public CheckPointManager getCheckPointManager() {
        return checkPointManager;
    }

    /////////////////////////////////////////////////////////////////////////
    public RecoveryManager getRecoveryManager() {
        return recoveryManager;
    }

    /////////////////////////////////////////////////////////////////////////
    public LockManager getLockManager() {
        return lockManager;
    }

    /////////////////////////////////////////////////////////////////////////
    public transxnManager getTxnManager() {
        return txnManager;
    }

    /////////////////////////////////////////////////////////////////////////
    // DefCache getter
    public DefinitionCache getDefCache() {
        return defCache;
    }

    // Retrieving the API result cache.
    public ApiResultCache getApiCache() {
        return apiCache;
    }

    /////////////////////////////////////////////////////////////////////////
    public SpaceManager getSpaceManager() {
        return spaceManager;
    }

    /////////////////////////////////////////////////////////////////////////
    public void registerPoolMgr(jdbcConnPoolManager poolMgr) {
        connPoolManager = poolMgr;
    }

    /////////////////////////////////////////////////////////////////////////
    public void closeConPool() throws dbexcpException {
        if (connPoolManager != null)
            connPoolManager.closePool();
    }

    /////////////////////////////////////////////////////////////////////////
    public boolean isConPoolRegistered() {
        return connPoolManager != null;
    }

    /////////////////////////////////////////////////////////////////////////
    public void shutdownCalled() {
        shutdownCalled = true;
    }

    /////////////////////////////////////////////////////////////////////////
    public boolean isShutdownCalled() {
        return shutdownCalled;
    }

    /////////////////////////////////////////////////////////////////////////
    // is this a new database.
    public boolean isNewDatabase() {
        return newDatabase;
    }

    /////////////////////////////////////////////////////////////////////////
    public boolean isDatabaseOpen() {
        return databaseOpen;
    }

    /////////////////////////////////////////////////////////////////////////
    public int getBootPass() {
        return bootPass;
    }

    /////////////////////////////////////////////////////////////////////////
    public void setBootPass(int bootPass) {
        this.bootPass = bootPass;
    }

    /////////////////////////////////////////////////////////////////////////
    public void clrBootPass() {
        this.bootPass = 0;
    }

    /////////////////////////////////////////////////////////////////////////
    private void initOnFirstSession() throws dbexcpException {
        // Any count other than exactly 1 skips setup. The setup runs table and index support
        // initialisation inside its own committed transaction.
        if (sessionCount != 1)
            return;

        txnManager.startTransaction();
        TableSupport.initialize();
        BTreeIndexSupport.initialize();
        new transxnCommit().execute();
    }

    //////////////////////////////////////////////////////////////////////////
    private void handleLastSessionRelease(
            boolean commitFlag, boolean closeDatabase)
            throws dbexcpException {
        if (!databaseOpen)
            return;

        // With no commit, buffers are written but the database stays open whatever the
        // closeDatabase flag says.
        if (commitFlag) {
            // With no open transactions, or when a close was requested,
            // close the database; otherwise write all buffers and checkpoint.
            if (txnManager.getXAManager().getTxnList() == null ||
                    closeDatabase) {
                getTraceLog().printDebugInfo("Closing the database");
                closeDatabase();
            } else {
                writeAllBuffersAndCheckpoint();
            }
        } else {
            // Just write all buffers - no commit.
            cacheManager.getCacheManager().writeAllBuffers();
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // Upgrade the system catalog of an older database on open.
    private void upgradeCatalogOnOpen(
            String name, boolean createFlag) throws dbexcpException {
        // A SYSTABLES entry whose version is not 2 gets its versionid fixup before the other
        // upgrades run.
        if (SysCatalog.getTable("POINTBASE", "SYSTABLES").getVersion() != 2) {
            // versionid fixup
            DatabaseUpgrader.upgradeSysTables(name);
        }

        // The column lookup returns -1 when absent. A catalog without the column gets both the
        // column upgrade and the map upgrade.
        if (SysCatalog.findColumn(27, "ISINSERTABLE") == -1) {
            DatabaseUpgrader.upgradeInsertableColumns(name);
            fileIdMapManager.upgradeMap(name);
        }

        SysTableRow row = new SysTableRow();
        row.setSchemaName("PUBLIC");
        // Looks up the "PUBLIC" schema row. Only a row that is found and has version 5 triggers
        // the version 5 upgrade.
        if (row.fetch(1)) {
            if (row.getVersion() == 5) {
                // Upgrade version 5 catalogs.
                DatabaseUpgrader.upgradeFromVersion5(name);
            }
        }

        // Each step is checked and applied in turn, so a step sees the catalog as the earlier
        // steps left it.
        if (DatabaseUpgrader.needsUpgradeStep1())
            DatabaseUpgrader.applyUpgradeStep1(name, null);
        if (DatabaseUpgrader.needsUpgradeStep2())
            DatabaseUpgrader.applyUpgradeStep2(name, null);
        if (DatabaseUpgrader.needsUpgradeStep3(name))
            DatabaseUpgrader.applyUpgradeStep3(name, null);
        if (DatabaseUpgrader.needsUpgradeStep4(name))
            DatabaseUpgrader.applyUpgradeStep4(name, null);
        if (DatabaseUpgrader.needsUpgradeStep5(name))
            DatabaseUpgrader.applyUpgradeStep5(name, null);
        if (DatabaseUpgrader.needsUpgradeStep6(name))
            DatabaseUpgrader.applyUpgradeStep6(name, null);
    }

    ///////////////////////////////////////////////////////////////////////////
    private final boolean openFile(boolean newFlag)
            throws dbexcpException {
        EncryptedPageFile pageFile = null;

        // Get the database file name.
        try {
            File fileName = EncryptedPageFile.dbFileName(
                    cacheContext.getDatabaseFileId());
            String mode = fileMode;

            // If we can write to the file, open in rw mode.  If not,
            // then assume that we're using read-only media.
            try {
                // Opening with "rw" and closing at once tests for write access. Either a failed
                // open or canWrite returning false drops the mode to "r".
                RandomAccessFile raf = PrivilegedFiles.openRandomAccessFile(
                        fileName, "rw");
                raf.close();
                if (!PrivilegedFiles.canWrite(fileName))
                    mode = "r";
            } catch (IOException ioex) {
                mode = "r";
            }

            // If we're read-only, don't use a system lock.
            if (!newFlag && mode.equals("r")) {
                readOnlyMedia = true;
                excludeList.getExcludeList().
                        excludeClass("parseDDLfactoryEntries");
                excludeList.getExcludeList().
                        excludeClass("parseDMLfactoryEntries");
                dbgaProperties.getGlobaldbgaProperties().
                        setPropertyLockDisable(true);
            } else {
                // The lock file is named after the database file id and placed in the database
                // home. SystemLock throws if another process holds it.
                createSystemLock(cacheContext.getDatabaseFileId(),
                        dbgaProperties.getGlobaldbgaProperties().
                                getPropertiesDatabaseHome());
            }

            try {
                // Only an "rwd" open that fails falls back, and the retry turns off syncWrites.
                // Any other IllegalArgumentException is rethrown.
                pageFile = PrivilegedFiles.openPageFile(
                        fileName, getDefaultPageSizeInK(), mode);
            } catch (IllegalArgumentException iae) {
                // Opening in rwd mode may fail; fall back to rw.
                if (!mode.equals("rwd"))
                    throw iae;

                syncWrites = false;
                mode = fileMode = "rw";
                pageFile = PrivilegedFiles.openPageFile(
                        fileName, getDefaultPageSizeInK(), mode);
            }
            // The file is registered with the cache context before the header page is read.
            cacheContext.setDatabaseFile(pageFile);

            PageZero headerPage = (PageZero)getPageZero(0,
                    new PageZeroFactory(), false);

            mediaDbVersion = headerPage.getMediaVersion();
            if (!newFlag && headerPage.getCreateState() == 1) {
                headerPage.unfix();
                return false;
            }

            boolean updatePageSize = false;
            // The page size is changed only on current-version media. For example, a 4 K default
            // with an 8 K header sets defaultPageSize to 8192 and reopens the file with 8 K pages.
            if (mediaDbVersion ==
                        getDbVersion() &&
                    headerPage.getPageSizeInK() != getDefaultPageSizeInK()) {
                defaultPageSize = headerPage.getPageSizeInK() * 1024;
                updatePageSize = true;
            }
            // The file id map gets the page size whether or not it changed.
            fileIdMapManager.setPageSizeInK(defaultPageSize / 1024);

            headerPage.unfix();

            // if we changed the page size of the database, we will have
            // to reopen the database file
            if (updatePageSize) {
                pageFile.close();

                // The reopen checks canWrite again instead of reusing the mode chosen above.
                pageFile = PrivilegedFiles.openPageFile(fileName,
                        getDefaultPageSizeInK(),
                        PrivilegedFiles.canWrite(fileName) ?
                                fileMode : "r");
            }
        } catch (IOException io) {
            String errorMsg = ioErrorMessage(
                    "cacheManager: openDatabaseFile");

            sessionManager.printDebugInfo(
                    new StringBuffer().append(errorMsg).
                            append(io.getMessage()).toString());
            throw new dbexcpException(dbexcpConstants.dbexcpCacheErrIOError, io.toString());
        }
        // Registered a second time so that a file reopened for a new page size replaces the first
        // handle.
        cacheContext.setDatabaseFile(pageFile);
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    private String ioErrorMessage(String location) {
        return new StringBuffer().append(location).
                append("   IOEXCEPTION: ").toString();
    }

    ///////////////////////////////////////////////////////////////////////////
    private void createSystemLock(String fileId, String homeDir)
            throws dbexcpException {
        // Only one lock is taken per instance; it stays until closeDatabase shuts it down.
        if (systemLock == null)
            systemLock = new SystemLock(fileId, homeDir);
    }

    ///////////////////////////////////////////////////////////////////////////
    private void releaseCacheContext() throws dbexcpException {
        if (cacheContext != null)
            cacheContext.release();
        cacheContext = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    private void initManagers() throws dbexcpException {
        // A new cache context and file id map are built on every call. An existing log manager is
        // kept and opened again under the lower-case database name.
        cacheContext = new CacheContext(databaseName);

        // Initiailize and reset the fileIDMapManager engine
        fileIdMapManager = new FileIdMapManager();

        if (walManager == null)
            walManager = new WalManager(this);
        // Initialize the WalManager and CheckPointManager Engines
        walManager.open(databaseName.toLowerCase());

        checkPointManager = new CheckPointManager(this);
        recoveryManager = new RecoveryManager();
        lockManager = new LockManager();
        txnManager = new transxnManager();
        defCache = new DefinitionCache();
        // Initializing the API result cache.
        apiCache = new ApiResultCache();
        backupManager = new backupManager();
        spaceManager = new SpaceManager();
        sprelManager = new SprelManager();

        // Open the debug log.
        traceLog.openDebugLog();
    }

    ///////////////////////////////////////////////////////////////////////////
    private void releaseManagers() throws dbexcpException {
        // release
        fileIdMapManager = null;

        // The log manager is released but kept, so the next initManagers reopens the same
        // instance.
        walManager.release();
        releaseCacheContext();
        checkPointManager = null;
        recoveryManager = null;
        lockManager = null;
        txnManager = null;
        defCache = null;
        // Setting the API result cache to null.
        apiCache = null;
        backupManager = null;
        spaceManager = null;
        sprelManager = null;
        traceLog.closeDebugLog();
    }
}
