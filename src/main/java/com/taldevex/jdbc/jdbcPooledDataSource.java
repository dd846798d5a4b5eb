/*
 * Holds bean properties for a database and turns them into connections. getConnection goes to
 * netJDBCConnection30 when a server name is set and otherwise to jdbcConnPoolManager.
 * getPooledConnection always builds an embedded URL from the database name and dbIni, then opens a
 * new jdbcPooledConnection. The object is Serializable, and only the log writer is left out when
 * it is serialized.
 */
package com.taldevex.jdbc;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.net.netJDBCConnection30;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.PooledConnection;

/**
 * Data source of pooled connections: to a server when a server name is set, else
 * to an embedded database through the connection pool manager.
 */
public class jdbcPooledDataSource implements DataSource, ConnectionPoolDataSource,
        Serializable {
    private String databaseName;
    private String user;
    private String password;
    private String dbIni;
    private String serverName;
    /**
     * Defaults to 9092; no method of this class reads it besides its getter.
     */
    private int portNumber = 9092;
    /**
     * Stored and returned only; no connection path in this class reads it.
     */
    private int loginTimeout;
    private transient PrintWriter logWriter;

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    // key=value pairs added to the connection URL
    public String getDbIni() {
        return dbIni;
    }

    public void setDbIni(String dbIni) {
        this.dbIni = dbIni;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public Connection getConnection() throws SQLException {
        // Passes null user and password rather than the stored ones, unlike getPooledConnection().
        return getConnection(null, null);
    }

    public Connection getConnection(String user, String password) throws SQLException {
        // Any non-null serverName selects the server path; this object itself goes to the server
        // connection.
        if (serverName != null)
            return new netJDBCConnection30(this, user, password);
        return jdbcConnPoolManager.getConnection(this, user, password);
    }

    public PooledConnection getPooledConnection() throws SQLException {
        return getPooledConnection(user, password);
    }

    public PooledConnection getPooledConnection(String user, String password)
        throws SQLException {
        // Example: databaseName sample and dbIni create=true give
        // "jdbc:pointbase:embedded:sample;create=true", and the ';' lets jdbcConnection read dbIni
        // as URL parameters. Each call opens a new physical connection.
        String url = "jdbc:pointbase:embedded:" + databaseName;
        if (dbIni != null)
            url = url + ";" + dbIni;
        return new jdbcPooledConnection(url, user, password);
    }

    public PrintWriter getLogWriter() {
        return logWriter;
    }

    public void setLogWriter(PrintWriter out) {
        logWriter = out;
    }

    public void setLoginTimeout(int seconds) {
        loginTimeout = seconds;
    }

    public int getLoginTimeout() {
        return loginTimeout;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this))
            return iface.cast(this);
        // Only this object can be unwrapped, since there is no inner object to delegate to.
        throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
                "unwrap").getSQLException();
    }

    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }
}
