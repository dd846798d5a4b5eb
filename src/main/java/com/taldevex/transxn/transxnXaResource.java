/*
 * Declares the transaction and XA calls a connection offers. Each branch call names its branch by
 * format id, global transaction id bytes and branch qualifier bytes. Every method except
 * getCurrentXATransactionId reports failure by throwing SQLException.
 */
package com.taldevex.transxn;

import java.sql.SQLException;

/**
 * The transaction and XA branch calls a connection offers to a transaction manager.
 */
public interface transxnXaResource {
    int getCurrentTransactionId() throws SQLException;

    void setTransactionName(String name) throws SQLException;

    void setXAConnection() throws SQLException;

    boolean isXAConnection() throws SQLException;

    int start(int formatId, byte[] gtrid, byte[] bqual, int flags) throws SQLException;

    void end(int formatId, byte[] gtrid, byte[] bqual, int flags) throws SQLException;

    int prepare(int formatId, byte[] gtrid, byte[] bqual) throws SQLException;

    void commit(int formatId, byte[] gtrid, byte[] bqual, boolean onePhase) throws SQLException;

    void rollback(int formatId, byte[] gtrid, byte[] bqual) throws SQLException;

    byte[] recover(int flags) throws SQLException;

    Object[] recoverOptimize(int flags) throws SQLException;

    int getCurrentXATransactionId();

    String getRMName() throws SQLException;

    void closeXA() throws SQLException;
}
