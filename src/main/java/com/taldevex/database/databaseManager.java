package com.taldevex.database;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.dpage.PageZero;
import com.taldevex.dpage.PageZeroFactory;
import com.taldevex.file.EncryptedPageFile;
import com.taldevex.file.PrivilegedFiles;
import com.taldevex.session.sessionManager;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

//-------------------------------------------------------------------------
//Purpose:    Holds one database object per database name and opens or
//            creates the database for each new session.
//-------------------------------------------------------------------------
public class databaseManager {
    private static databaseManager theManager = new databaseManager();

    private Hashtable databases = new Hashtable();
    private int nextId = 1;

    /////////////////////////////////////////////////////////////////////////
    public static databaseManager getDatabaseManager() {
        return theManager;
    }

    /////////////////////////////////////////////////////////////////////////
    public synchronized database getDatabase(String name) {
        database db = (database) databases.get(name.toUpperCase());
        if (db == null) {
            db = new database(nextId++, name);
            databases.put(name.toUpperCase(), db);
        }
        return db;
    }

    /////////////////////////////////////////////////////////////////////////
    // Opens the database for a new session, creating it first when asked.
    // The caller has made its connection properties current on this thread.
    public synchronized database connect(String name, boolean create,
            boolean force) throws dbexcpException {
        database db = (database) databases.get(name.toUpperCase());
        // A database that is not open gets a new object, so that it reads the current properties.
        if (db == null || !db.isDatabaseOpen()) {
            db = new database(nextId++, name);
            databases.put(name.toUpperCase(), db);
        }
        sessionManager.setCurrentDatabase(db);
        db.incSessionCount();
        try {
            if (!db.isDatabaseOpen()) {
                if (force)
                    db.deleteDatabase();
                if ((create || force) && !PrivilegedFiles.fileExists(
                        EncryptedPageFile.dbFileName(name))) {
                    db.createDatabase();
                    // Creation is complete: clear the header's create state.
                    PageZero header = (PageZero) db.getPageZero(0,
                            new PageZeroFactory(), false);
                    header.setCreateState(0);
                    header.unfix();
                    db.forceWrite(header);
                    db.clrBootPass();
                    db.closeDatabase();
                }
                if (!db.openDatabase(name, false, true))
                    throw new dbexcpException(dbexcpConstants.dbexcpPreviousDBCreateFailed, name);
            }
        } catch (IOException io) {
            db.decSessionCount(false, false);
            throw new dbexcpException(dbexcpConstants.dbexcpIOException, io.getMessage());
        } catch (dbexcpException e) {
            db.decSessionCount(false, false);
            throw e;
        }
        return db;
    }

    /////////////////////////////////////////////////////////////////////////
    public synchronized Enumeration getDatabases() {
        return databases.elements();
    }
}
