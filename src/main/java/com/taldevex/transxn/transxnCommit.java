package com.taldevex.transxn;

import com.taldevex.database.database;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.session.sessionManager;

//-------------------------------------------------------------------------
//Purpose:    Commits the current transaction of the current database by
//            writing its commit record to the log.
//-------------------------------------------------------------------------
public class transxnCommit {
    public void execute() throws dbexcpException {
        database db = sessionManager.getCurrentDatabase();
        db.getWalManager().logCommit(
                db.getTxnManager().getCurrentTransactionId());
    }
}
