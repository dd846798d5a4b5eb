package com.taldevex.jdbc;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * A physical embedded connection that hands out handles. Closing a handle tells
 * the listeners instead of closing the physical connection; the connection then
 * gives out no new handle until it is reactivated.
 */
public class jdbcPooledConnection implements PooledConnection {
    private jdbcConnection physical;
    private Vector listeners = new Vector();
    private boolean active = true;

    public jdbcPooledConnection(String url, String user, String password)
        throws SQLException {
        physical = new jdbcConnection(url, user, password);
    }

    public Connection getPhysicalConnection() {
        return physical;
    }

    public synchronized Connection getConnection() throws SQLException {
        if (!active || physical.isClosed())
            throw new dbexcpException(dbexcpConstants.dbexcpNoConnectionExists).getSQLException();
        return new jdbcConnectionHandle(this, physical);
    }

    public synchronized void reactivate() {
        active = true;
    }

    public void close() throws SQLException {
        active = false;
        physical.close();
    }

    // Called by a handle on its close.
    void handleClosed() {
        synchronized (this) {
            active = false;
        }
        ConnectionEvent event = new ConnectionEvent(this);
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++)
            ((ConnectionEventListener) copy.elementAt(i)).connectionClosed(event);
    }

    public void addConnectionEventListener(ConnectionEventListener listener) {
        listeners.addElement(listener);
    }

    public void removeConnectionEventListener(ConnectionEventListener listener) {
        listeners.removeElement(listener);
    }

    // Statements are not pooled, so no statement events are sent.
    public void addStatementEventListener(StatementEventListener listener) {
    }

    public void removeStatementEventListener(StatementEventListener listener) {
    }
}
