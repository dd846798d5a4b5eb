/*
 * Writes timestamped lines to trace files in the database home. The debug log stays open between
 * calls and tracks its own length so that it can be rotated. Each error message instead opens the
 * error log in append mode, writes one line and closes it. All public methods synchronize on the
 * instance, which keeps the shared date formatter to one thread at a time. I/O failures go to
 * System.err and are not passed to the caller.
 */
package com.taldevex.database;

import com.taldevex.file.DbRandomAccessFile;
import com.taldevex.file.PrivilegedFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

//-------------------------------------------------------------------------
//Purpose:    Trace logs of a database in the database home: <name>_Error.log
//            for errors, <name>_Debug.log (when debug.log is on) for debug
//            lines, saved to <name>_Debug_save.log when it gets too long.
//-------------------------------------------------------------------------
public class databaseTraceLog {
    private String name;
    private databaseIniParams iniParams;
    private FileOutputStream debugLog;
    private long debugLogLength;
    private SimpleDateFormat timeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /////////////////////////////////////////////////////////////////////////
    public databaseTraceLog(String name, databaseIniParams p) {
        // Lowercased, so the trace file names do not depend on the case of the name given.
        this.name = name.toLowerCase();
        iniParams = p;
    }

    /////////////////////////////////////////////////////////////////////////
    public synchronized void openDebugLog() {
        if (!iniParams.getDebugLogEnabled() || debugLog != null)
            return;
        File f = traceFile("_Debug.log");
        try {
            // Appending continues an existing file, so the count starts from its current size
            // rather than zero.
            debugLogLength = PrivilegedFiles.fileLength(f);
            debugLog = PrivilegedFiles.openNamedOutputStream(f.getPath(), true);
        } catch (IOException io) {
            System.err.println(io);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    public synchronized void closeDebugLog() {
        if (debugLog == null)
            return;
        try {
            debugLog.close();
        } catch (IOException io) {
            System.err.println(io);
        }
        debugLog = null;
    }

    /////////////////////////////////////////////////////////////////////////
    public synchronized void printDebugInfo(String msg) {
        if (debugLog == null)
            return;
        byte[] line = line(msg);
        try {
            debugLog.write(line);
            debugLog.flush();
            debugLogLength += line.length;
            // Past its size the log is kept as the save log and a new one started.
            if (debugLogLength > iniParams.getDebugLogSize()) {
                closeDebugLog();
                File saved = traceFile("_Debug_save.log");
                PrivilegedFiles.deleteFile(saved);
                PrivilegedFiles.renameFile(
                        traceFile("_Debug.log"), saved);
                // Reopening reads the length again from disk, so the count matches whatever file
                // is now at the debug log name.
                openDebugLog();
            }
        } catch (IOException io) {
            System.err.println(io);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    public synchronized void printErrorInfo(String msg) {
        try {
            FileOutputStream errorLog = PrivilegedFiles.openNamedOutputStream(
                    traceFile("_Error.log").getPath(), true);
            try {
                errorLog.write(line(msg));
            } finally {
                errorLog.close();
            }
        } catch (IOException io) {
            // When the error log cannot be written, the message itself, not the exception, goes to
            // System.err.
            System.err.println(msg);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    private File traceFile(String suffix) {
        return new File(DbRandomAccessFile.homeDirectory(), name + suffix);
    }

    /////////////////////////////////////////////////////////////////////////
    private byte[] line(String msg) {
        // The line ends with the platform line separator and is encoded with the default charset.
        return (timeFormat.format(new Date()) + " " + msg +
                System.getProperty("line.separator")).getBytes();
    }
}
