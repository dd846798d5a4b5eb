/*
 * Keeps two kinds of context in one shared instance: the database each thread works on, and a
 * process-wide server flag. A thread binds its database with setCurrentDatabase. From then on, the
 * static print helpers send that thread's messages to the trace log of that database. The binding
 * lives in a ThreadLocal, so each thread sees only the database it set itself. The server flag
 * sits on the singleton; it decides whether verifyMultipleDatabases checks anything, and
 * getNewEmbeddedFlag returns its inverse.
 */
package com.taldevex.session;

import com.taldevex.database.database;
import com.taldevex.database.databaseManager;
import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;

import java.util.Enumeration;

//-------------------------------------------------------------------------
//Purpose:    Holds the database each thread works on and whether this JVM
//            runs as the network server.
//-------------------------------------------------------------------------
public class sessionManager {
    /**
     * Created when the class loads, so getSessionManager never returns null and every caller
     * shares the one serverFlag.
     */
    private static sessionManager theManager = new sessionManager();
    /**
     * A thread that has not called setCurrentDatabase gets null from getCurrentDatabase.
     */
    private static ThreadLocal currentDatabase = new ThreadLocal();

    private boolean serverFlag = false;

    /////////////////////////////////////////////////////////////////////////
    public static sessionManager getSessionManager() {
        return theManager;
    }

    /////////////////////////////////////////////////////////////////////////
    public static database getCurrentDatabase() {
        return (database) currentDatabase.get();
    }

    /////////////////////////////////////////////////////////////////////////
    public static void setCurrentDatabase(database db) {
        currentDatabase.set(db);
    }

    /////////////////////////////////////////////////////////////////////////
    // To the trace log of the current database, to System.err without one.
    public static void printErrorInfo(String msg) {
        database db = getCurrentDatabase();
        if (db != null)
            db.getTraceLog().printErrorInfo(msg);
        else
            System.err.println(msg);
    }

    /////////////////////////////////////////////////////////////////////////
    public static void printDebugInfo(String msg) {
        database db = getCurrentDatabase();
        // With no database bound to this thread, debug messages are dropped, while printErrorInfo
        // falls back to System.err.
        if (db != null)
            db.getTraceLog().printDebugInfo(msg);
    }

    /////////////////////////////////////////////////////////////////////////
    public boolean getServerFlag() {
        return serverFlag;
    }

    /////////////////////////////////////////////////////////////////////////
    public void setServerFlag(boolean f) {
        serverFlag = f;
    }

    /////////////////////////////////////////////////////////////////////////
    // Embedded use reports a missing database with the database home.
    public boolean getNewEmbeddedFlag() {
        return !serverFlag;
    }

    /////////////////////////////////////////////////////////////////////////
    // The server serves one database at a time.
    public void verifyMultipleDatabases(String name) throws dbexcpException {
        // Outside server mode any number of databases may be open at once.
        if (!serverFlag)
            return;
        Enumeration e = databaseManager.getDatabaseManager().getDatabases();
        while (e.hasMoreElements()) {
            database db = (database) e.nextElement();
            // Names are compared without case, so the already open database under another case
            // passes; only an open database with a different name throws.
            if (db.isDatabaseOpen() && !db.getDatabaseName().equalsIgnoreCase(name))
                throw new dbexcpException(dbexcpConstants.dbexcpAnotherDatabaseAlreadyOpen, name);
        }
    }
}
