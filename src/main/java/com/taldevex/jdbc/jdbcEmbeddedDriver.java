/*
 * Registers one instance with DriverManager when the class loads, and turns each accepted URL into
 * a jdbcConnection that points back to this driver. It also keeps the last URL and properties it
 * was given, for jdbcInfoDriver.
 */
package com.taldevex.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * The embedded JDBC driver: opens databases of the database home in this process.
 * Takes the embedded URL forms, a database name and then optional ";" or ","
 * separated parameters.
 */
public class jdbcEmbeddedDriver implements Driver, jdbcInfoDriver {
    // group 1 is the database name, group 2 the parameters after it
    static final Pattern URL_PATTERN = Pattern.compile(
        "jdbc:pointbase:(?:embedded:|//embedded(?::\\d*)?/)([^;,]+)(.*)",
        Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * Set by connect before its URL check, so they also record a call whose URL was rejected.
     */
    private Properties connectionProperties;
    private String url;

    static {
        try {
            // A failed registration is only printed, so loading the class still succeeds.
            DriverManager.registerDriver(new jdbcEmbeddedDriver());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized Connection connect(String url, Properties info)
        throws SQLException {
        this.url = url;
        this.connectionProperties = info;
        if (!acceptsURL(url))
            return null;
        jdbcConnection con = new jdbcConnection(url,
            info.getProperty("user"), info.getProperty("password"));
        con.driver = this;
        return con;
    }

    public boolean acceptsURL(String url) throws SQLException {
        // A null URL gives false rather than an exception.
        return url != null && URL_PATTERN.matcher(url).matches();
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
        throws SQLException {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 4;
    }

    public int getMinorVersion() {
        return 8;
    }

    public boolean jdbcCompliant() {
        return true;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    public String getURL() {
        return url;
    }

    public Properties getProperties() {
        return connectionProperties;
    }
}
