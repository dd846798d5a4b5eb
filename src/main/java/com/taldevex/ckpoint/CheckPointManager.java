package com.taldevex.ckpoint;

import com.taldevex.database.database;
import com.taldevex.dbexcp.dbexcpException;

//-------------------------------------------------------------------------
//Purpose:    Checkpoints of a database: data pages are synced to disk and a
//            checkpoint record is written to the log.
//-------------------------------------------------------------------------
public class CheckPointManager {
    private database db;
    private boolean checkPointEnabled = true;

    public CheckPointManager(database db) {
        this.db = db;
    }

    public void setCheckPointEnabled(boolean on) {
        checkPointEnabled = on;
    }

    public void checkpoint() throws dbexcpException {
        if (!checkPointEnabled)
            return;
        db.syncDataPages();
        db.getWalManager().logCheckpoint();
    }
}
