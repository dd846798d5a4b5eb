package com.taldevex.cpool;

import com.taldevex.jdbc.jdbcConnPoolManager;
import com.taldevex.jdbc.jdbcPooledConnection;
import com.taldevex.session.sessionManager;

import java.sql.SQLException;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;

/**
 * Gives a pooled connection back to its pool manager when its handle closes.
 */
public class cpoolListener implements ConnectionEventListener {
    private jdbcConnPoolManager manager;

    public cpoolListener(jdbcConnPoolManager manager) {
        this.manager = manager;
    }

    public void connectionClosed(ConnectionEvent event) {
        try {
            manager.connectionClosed((jdbcPooledConnection) event.getSource());
        } catch (SQLException ex) {
            // a connection that cannot go back to the pool is closed
            connectionErrorOccurred(new ConnectionEvent(
                (jdbcPooledConnection) event.getSource(), ex));
        }
    }

    public void connectionErrorOccurred(ConnectionEvent event) {
        try {
            ((jdbcPooledConnection) event.getSource()).close();
        } catch (SQLException ex) {
            sessionManager.printErrorInfo(ex.toString());
        }
    }
}
