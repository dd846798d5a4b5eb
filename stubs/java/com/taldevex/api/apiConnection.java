// Stand-in for the engine session: SQL and users live in HSQLDB, one in-memory database per database name.
package com.taldevex.api;

import com.taldevex.database.database;
import com.taldevex.dbexcp.dbexcpException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class apiConnection {
    private database db;
    private Connection con;
    private boolean closed = false;

    public apiConnection(database db, String user, String password, boolean fresh)
        throws dbexcpException {
        this.db = db;
        try {
            con = openEngine(engineURL(db), user, password);
        } catch (SQLException e) {
            throw new dbexcpException(15095, user);
        }
        if (fresh) {
            try {
                Statement st = con.createStatement();
                st.execute("DROP SCHEMA PUBLIC CASCADE");
                st.close();
            } catch (SQLException e) {
                throw new dbexcpException(75000, e.getMessage());
            }
        }
    }

    static String engineURL(database db) {
        return "jdbc:hsqldb:mem:" + db.getDatabaseName().toUpperCase();
    }

    // The engine's driver is called directly: DriverManager would also ask this project's
    // synchronized drivers, which a network client in the same program may be holding.
    static Connection openEngine(String url, String user, String password) throws SQLException {
        Properties info = new Properties();
        if (user != null)
            info.put("user", user);
        if (password != null)
            info.put("password", password);
        return new org.hsqldb.jdbc.JDBCDriver().connect(url, info);
    }

    public Connection getConnection() {
        return con;
    }

    public void checkConnection() throws dbexcpException {
        if (closed || !db.isDatabaseOpen())
            throw new dbexcpException(2003);
    }

    public void close() {
        closed = true;
        try {
            con.close();
        } catch (SQLException e) {
            // the engine connection is gone either way
        }
    }
}
