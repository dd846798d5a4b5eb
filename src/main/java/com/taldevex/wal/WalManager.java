/*
 * Appends fixed 13-byte records to numbered log files in the database home, and moves on to a new
 * file once the current one reaches the configured size. open must run first: it picks the highest
 * existing file number, or 1, and positions at the end of that file. Until a file is open,
 * writeRecord silently does nothing. The synchronized methods guard logFile and logNumber. release
 * syncs before closing, forceClose doesn't, and deleteLogFiles closes without sync and then
 * removes every matching file.
 */
package com.taldevex.wal;

import com.taldevex.database.database;
import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.file.DbRandomAccessFile;
import com.taldevex.file.FileNameFilter;
import com.taldevex.file.PrivilegedFiles;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

//-------------------------------------------------------------------------
//Purpose:    Write-ahead log of a database: the files <name>$<n>.log in the
//            database home, each record a type byte, a transaction id and
//            the time.
//-------------------------------------------------------------------------
public class WalManager {
    public static final byte COMMIT_RECORD = 1;
    public static final byte CHECKPOINT_RECORD = 2;

    private database db;
    private String logName;
    private int logNumber;
    private LogFile logFile;

    /////////////////////////////////////////////////////////////////////////
    public WalManager(database db) {
        this.db = db;
    }

    /////////////////////////////////////////////////////////////////////////
    // Opens the newest log file of the database, or <name>$1.log when none exists.
    public synchronized void open(String name) throws dbexcpException {
        logName = name;
        try {
            // Read-only media keeps no log.
            if (!PrivilegedFiles.canWrite(DbRandomAccessFile.homeDirectory()))
                return;
            // The number is reset on each open. A name whose middle part isn't a number, such as
            // orders$x.log, is skipped by the catch and leaves the number unchanged.
            logNumber = 1;
            String[] names = listLogNames();
            for (int i = 0; names != null && i < names.length; i++) {
                try {
                    // Cuts off the name, the dollar sign and the .log suffix: for the name orders,
                    // the file orders$12.log yields 12.
                    int n = Integer.parseInt(names[i].substring(
                            logName.length() + 1, names[i].length() - 4));
                    if (n > logNumber)
                        logNumber = n;
                } catch (NumberFormatException nfe) {
                }
            }
            // Reopens the newest file rather than starting a new one, so new records follow what
            // an earlier run wrote there.
            openLogFile();
        } catch (IOException io) {
            throw new dbexcpException(dbexcpConstants.dbexcpLogMgrError, io.toString());
        }
    }

    /////////////////////////////////////////////////////////////////////////
    public void logCommit(int txnId) throws dbexcpException {
        writeRecord(COMMIT_RECORD, txnId);
    }

    /////////////////////////////////////////////////////////////////////////
    public void logCheckpoint() throws dbexcpException {
        writeRecord(CHECKPOINT_RECORD, 0);
    }

    /////////////////////////////////////////////////////////////////////////
    // Closes the current log file and starts the next one.
    public synchronized void switchLogFile() throws dbexcpException {
        try {
            // The old file is synced before it is closed, so its records are on disk before
            // writing moves on to the next number.
            closeLogFile(true);
            logNumber++;
            openLogFile();
        } catch (IOException io) {
            throw new dbexcpException(dbexcpConstants.dbexcpLogMgrError, io.toString());
        }
    }

    /////////////////////////////////////////////////////////////////////////
    public synchronized void release() throws dbexcpException {
        try {
            closeLogFile(true);
        } catch (IOException io) {
            throw new dbexcpException(dbexcpConstants.dbexcpLogMgrError, io.toString());
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Closes the log file without a final sync.
    public synchronized void forceClose() throws dbexcpException {
        try {
            closeLogFile(false);
        } catch (IOException io) {
            throw new dbexcpException(dbexcpConstants.dbexcpLogMgrError, io.toString());
        }
    }

    /////////////////////////////////////////////////////////////////////////
    public synchronized void deleteLogFiles() throws dbexcpException {
        try {
            closeLogFile(false);
            String[] names = listLogNames();
            for (int i = 0; names != null && i < names.length; i++)
                PrivilegedFiles.deleteFile(
                        new File(DbRandomAccessFile.homeDirectory(), names[i]));
        } catch (IOException io) {
            throw new dbexcpException(dbexcpConstants.dbexcpLogMgrError, io.toString());
        }
    }

    /////////////////////////////////////////////////////////////////////////
    private synchronized void writeRecord(byte type, int txnId)
            throws dbexcpException {
        if (logFile == null)
            return;
        // One type byte, a 4-byte transaction id and an 8-byte millisecond time, big-endian as
        // ByteBuffer defaults: 13 bytes in all. Checkpoints carry id 0.
        byte[] record = ByteBuffer.allocate(13).put(type).putInt(txnId)
                .putLong(System.currentTimeMillis()).array();
        try {
            logFile.write(record);
            // Without sync at commit, the record may still sit in operating system buffers when
            // logCommit returns.
            if (db.getDatabaseIniParams().getLogSyncAtCommitEnabled())
                logFile.getFD().sync();
            // The size check runs after the write, so a file can pass the limit by up to one
            // record. switchLogFile re-enters the monitor this thread already holds.
            if (logFile.length() >= db.getDatabaseIniParams().getLogFileSize())
                switchLogFile();
        } catch (IOException io) {
            throw new dbexcpException(dbexcpConstants.dbexcpLogMgrError, io.toString());
        }
    }

    /////////////////////////////////////////////////////////////////////////
    private void openLogFile() throws IOException {
        logFile = PrivilegedFiles.openLogFile(DbRandomAccessFile.homeFileName(
                logName + "$" + logNumber, ".log"), "rw");
        // Seeking to the end makes an existing file get appended to rather than overwritten from
        // its start.
        logFile.seek(logFile.length());
    }

    /////////////////////////////////////////////////////////////////////////
    private void closeLogFile(boolean sync) throws IOException {
        // Closing twice, or when open found no writable home, does nothing.
        if (logFile == null)
            return;
        try {
            if (sync)
                logFile.getFD().sync();
        } finally {
            logFile.close();
            logFile = null;
        }
    }

    /////////////////////////////////////////////////////////////////////////
    private String[] listLogNames() throws IOException {
        String[] names = PrivilegedFiles.listNames(
                DbRandomAccessFile.homeDirectory(),
                new FileNameFilter(logName + "$"));
        // A null listing is passed on as null, which the callers' loops treat as no files.
        if (names == null)
            return null;
        int count = 0;
        // Moves the .log names to the front of the same array, then copies that part out; with no
        // match the result is an empty array, not null.
        for (int i = 0; i < names.length; i++)
            if (names[i].endsWith(".log"))
                names[count++] = names[i];
        String[] logs = new String[count];
        System.arraycopy(names, 0, logs, 0, count);
        return logs;
    }
}
