package com.taldevex.transxn;

//-------------------------------------------------------------------------
//Purpose:    Transaction ids of one database and its XA branches.
//-------------------------------------------------------------------------
public class transxnManager {
    private int nextTxnId = 1;
    private int currentTxnId = 0;
    private transxnXAManager xaManager = new transxnXAManager();

    // Starts a new transaction, which becomes the current one.
    public synchronized int startTransaction() {
        currentTxnId = nextTxnId++;
        return currentTxnId;
    }

    public int getCurrentTransactionId() {
        return currentTxnId;
    }

    public transxnXAManager getXAManager() {
        return xaManager;
    }
}
