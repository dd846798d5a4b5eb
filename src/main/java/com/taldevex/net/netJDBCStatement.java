/*
 * Proxies a JDBC Statement to a server-side statement object. Every operation passes through call,
 * which checks local and connection state before sending a signature string and arguments through
 * request. Methods that yield result sets receive a server id and wrap it in a netJDBCResultSet
 * bound to this statement and the same streams. The closed flag changes only in close, which sends
 * at most one close request while the connection is open.
 */
package com.taldevex.net;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Client side of a JDBC Statement: every call is a request on the
 * statement's server-side object.
 */
public class netJDBCStatement extends netJDBCPrimitives implements Statement {

    netJDBCConnection connection;
    DataOutputStream outputStream;
    DataInputStream inputStream;
    /**
     * Kept as a field and also registered through setObjectId, so requests carry this id.
     */
    int statementId;
    /**
     * Local flag only; closeOnCompletion or a server-side close does not set it.
     */
    private boolean closed = false;

    public netJDBCStatement(netJDBCConnection connection, DataOutputStream outputStream,
            DataInputStream inputStream, int statementId) throws SQLException {
        this.connection = connection;
        this.outputStream = outputStream;
        this.inputStream = inputStream;
        this.statementId = statementId;
        setObjectId(statementId);
    }

    // one request on this statement and its answer
    Object call(String signature, Object... args) throws SQLException {
        // Checking first means a closed statement or connection raises SQLException without
        // sending anything.
        checkClosed();
        return request(connection, outputStream, inputStream, signature, args);
    }

    // the client result set for a result set id the server answered
    ResultSet resultSet(Object id) throws SQLException {
        // A null answer gives null. Otherwise the answer must be an Integer id, and the new result
        // set keeps this statement as its owner.
        return id == null ? null : new netJDBCResultSet(connection, outputStream, inputStream,
                ((Integer) id).intValue(), this);
    }

    void checkClosed() throws SQLException {
        if (closed) {
            // The error comes from the statement-closed constant, converted into an SQLException.
            throw new dbexcpException(dbexcpConstants.dbexcpStatementClosed).getSQLException();
        }
        // The connection is checked too, so an open statement on a closed connection still fails.
        connection.checkNotClosed();
    }

    public void close() throws SQLException {
        // No request is sent if either side is already closed. Because call checks state first,
        // this guard avoids an exception on a second close.
        if (!closed && !connection.isClosed()) {
            call("close()");
        }
        // If the close request throws, this line is not reached, so closed stays false and a later
        // close tries again.
        closed = true;
    }

    public boolean isClosed() throws SQLException {
        // Reports closed when the connection is closed, even if this statement was never closed.
        return closed || connection.isClosed();
    }

    public Connection getConnection() throws SQLException {
        // Checked here because getConnection sends no request and so does not go through call.
        checkClosed();
        return connection;
    }

    public ResultSet executeQuery(String sql) throws SQLException {
        // The server answers with a result set id, and resultSet wraps it or returns null.
        return resultSet(call("executeQuery( $String )", sql));
    }

    public int executeUpdate(String sql) throws SQLException {
        // The update count is unboxed, so the server must answer with an Integer.
        return (Integer) call("executeUpdate( $String )", sql);
    }

    public int getMaxFieldSize() throws SQLException {
        return (Integer) call("getMaxFieldSize()");
    }

    public void setMaxFieldSize(int max) throws SQLException {
        call("setMaxFieldSize( $int )", max);
    }

    public int getMaxRows() throws SQLException {
        return (Integer) call("getMaxRows()");
    }

    public void setMaxRows(int max) throws SQLException {
        call("setMaxRows( $int )", max);
    }

    public void setEscapeProcessing(boolean enable) throws SQLException {
        call("setEscapeProcessing( $boolean )", enable);
    }

    public int getQueryTimeout() throws SQLException {
        return (Integer) call("getQueryTimeout()");
    }

    public void setQueryTimeout(int seconds) throws SQLException {
        call("setQueryTimeout( $int )", seconds);
    }

    public void cancel() throws SQLException {
        call("cancel()");
    }

    public SQLWarning getWarnings() throws SQLException {
        // A null answer passes the cast, so no warnings yields null.
        return (SQLWarning) call("getWarnings()");
    }

    public void clearWarnings() throws SQLException {
        call("clearWarnings()");
    }

    public void setCursorName(String name) throws SQLException {
        call("setCursorName( $String )", name);
    }

    public boolean execute(String sql) throws SQLException {
        return (Boolean) call("execute( $String )", sql);
    }

    public ResultSet getResultSet() throws SQLException {
        // A null answer, for example when there is no current result set, yields null rather than
        // an empty result set.
        return resultSet(call("getResultSet()"));
    }

    public int getUpdateCount() throws SQLException {
        return (Integer) call("getUpdateCount()");
    }

    public boolean getMoreResults() throws SQLException {
        return (Boolean) call("getMoreResults()");
    }

    public void setFetchDirection(int direction) throws SQLException {
        call("setFetchDirection( $int )", direction);
    }

    public int getFetchDirection() throws SQLException {
        return (Integer) call("getFetchDirection()");
    }

    public void setFetchSize(int rows) throws SQLException {
        call("setFetchSize( $int )", rows);
    }

    public int getFetchSize() throws SQLException {
        return (Integer) call("getFetchSize()");
    }

    public int getResultSetConcurrency() throws SQLException {
        return (Integer) call("getResultSetConcurrency()");
    }

    public int getResultSetType() throws SQLException {
        return (Integer) call("getResultSetType()");
    }

    public void addBatch(String sql) throws SQLException {
        call("addBatch( $String )", sql);
    }

    public void clearBatch() throws SQLException {
        call("clearBatch()");
    }

    public int[] executeBatch() throws SQLException {
        // The answer must already be an int[]; it is cast, not converted from another array type.
        return (int[]) call("executeBatch()");
    }

    public boolean getMoreResults(int current) throws SQLException {
        return (Boolean) call("getMoreResults( $int )", current);
    }

    public ResultSet getGeneratedKeys() throws SQLException {
        // Generated keys come back as a result set id and are wrapped the same way as query
        // results.
        return resultSet(call("getGeneratedKeys()"));
    }

    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        return (Integer) call("executeUpdate( $String , $int )", sql, autoGeneratedKeys);
    }

    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        // Arrays go through the varargs as single arguments matching the "$int[]" and "$String[]"
        // tokens.
        return (Integer) call("executeUpdate( $String , $int[] )", sql, columnIndexes);
    }

    public int executeUpdate(String sql, String[] columnNames) throws SQLException {
        return (Integer) call("executeUpdate( $String , $String[] )", sql, columnNames);
    }

    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        return (Boolean) call("execute( $String , $int )", sql, autoGeneratedKeys);
    }

    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        return (Boolean) call("execute( $String , $int[] )", sql, columnIndexes);
    }

    public boolean execute(String sql, String[] columnNames) throws SQLException {
        return (Boolean) call("execute( $String , $String[] )", sql, columnNames);
    }

    public int getResultSetHoldability() throws SQLException {
        return (Integer) call("getResultSetHoldability()");
    }

    public void setPoolable(boolean poolable) throws SQLException {
        call("setPoolable( $boolean )", poolable);
    }

    public boolean isPoolable() throws SQLException {
        return (Boolean) call("isPoolable()");
    }

    public void closeOnCompletion() throws SQLException {
        // Only the server object is told; the local closed flag is untouched, so isClosed can
        // still report false after the server closes the statement.
        call("closeOnCompletion()");
    }

    public boolean isCloseOnCompletion() throws SQLException {
        return (Boolean) call("isCloseOnCompletion()");
    }
}
