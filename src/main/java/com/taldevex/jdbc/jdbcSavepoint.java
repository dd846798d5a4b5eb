package com.taldevex.jdbc;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;

import java.sql.SQLException;
import java.sql.Savepoint;

/**
 * A savepoint, named or numbered, valid in the transaction it was taken in until
 * it is released or rolled back to.
 */
public class jdbcSavepoint implements Savepoint {
    private int id;
    private String name;
    private int txnId;
    private boolean valid = true;

    public jdbcSavepoint(int id, int txnId) {
        this.id = id;
        this.txnId = txnId;
    }

    public jdbcSavepoint(String name, int txnId) {
        this.name = name;
        this.txnId = txnId;
    }

    public int getSavepointId() throws SQLException {
        if (name != null)
            throw new dbexcpException(dbexcpConstants.dbexcpJDBCNamedSavepoint).getSQLException();
        return id;
    }

    public String getSavepointName() throws SQLException {
        if (name == null)
            throw new dbexcpException(dbexcpConstants.dbexcpJDBCUnnamedSavepoint).getSQLException();
        return name;
    }

    // Throws unless the savepoint is still valid and belongs to transaction txnId.
    public void validate(int txnId) throws SQLException {
        if (!valid || txnId != this.txnId)
            throw new dbexcpException(dbexcpConstants.dbexcpSavepointSpecificationExcept).getSQLException();
    }

    public void invalidate() {
        valid = false;
    }
}
