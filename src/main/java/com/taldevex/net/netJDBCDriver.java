package com.taldevex.net;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.file.PrivilegedFiles;
import com.taldevex.jdbc.jdbcInfoDriver;
import com.taldevex.jdbc.jdbcUniversalDriver;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * The <I>netJDBCDriver</I> class is the PointBase network JDBC implementation
 * of the java.sql.Driver interface.
 *
 *
 */
public class netJDBCDriver implements Driver, jdbcInfoDriver {

    private Properties connectionProperties;
    private String url;
    private static String urlPrefix = "JDBC:PointBase://X/Y";
    private static String serverUrlPrefix = "JDBC:PointBase:server://X/Y";


    static {
        try {
            DriverManager.registerDriver(new netJDBCDriver());
        } catch (Exception e) {
            e.printStackTrace();
        }

    } // static initializer


    /**
     * The PointBase network JDBC driver implementation for creating a connetion
     * to a PointBase database.
     *
     * @param url the database URL to connect to.
     *
     *
     * @return a connection to this database URL using this jdbcDriver.
     * @exception SQLException any SQL exceptions to be converted into
     * SQLException objects.
     * @see java.sql.Driver#connect(String, Properties)
     */
    public synchronized Connection connect(String url, Properties info)
        throws SQLException {

        this.url  = url;
        this.connectionProperties = info;

        if (!acceptsURL(url)) {
            return (null);
        }

        return (getConnection(url, info.getProperty("user"),
                                info.getProperty("password"),
                                this));
    } // connect


    private String currentUrl = null;

    /**
     * Returns an indication as to whether the given URL is a valid
     * target for this JDBC driver.
     *
     * @param url the URL of the driver to test.
     *
     * URLs of the form 'jdbc:PointBase://host...' and
     * 'jdbc:PointBase:server...' are accepted. If the server is specified
     * as <i>//embedded</i>, then the URL is not accepted.
     *
     * @return true if the url is a valid PointBase URL for this jdbcDriver
     * implementation.
     * @exception SQLException throw an SQLException if a database access error occurs.
     * @see java.sql.Driver#acceptsURL(String)
     */
    public synchronized boolean acceptsURL(String url) throws SQLException {
        // Quick length check first, so that obviously short
        // URLs are rejected without tokenizing.

        if (url.length() < urlPrefix.length()) {
            return (false);
        }

        StringTokenizer st = new StringTokenizer(url, ":", false);

        if (!st.hasMoreTokens()) {
            return (false);
        }

        if (!(st.nextToken()).equalsIgnoreCase("JDBC")) {
            return (false);
        }

        if (!st.hasMoreTokens()) {
            return (false);
        }

        if (!(st.nextToken()).equalsIgnoreCase("PointBase")) {
            return (false);
        }

        if (!st.hasMoreTokens()) {
            return (false);
        }

        String firstToken = st.nextToken().toLowerCase();

        if (firstToken.startsWith("//embedded")) {
            return (false);

            // We have an active URL here for a remote host
        } else if (firstToken.startsWith("//")) {
            return (true);

            // We have an explicit server URL here
        } else if (firstToken.startsWith("server")) {
            return (true);

        } else {
            return (false);
        }
    } // acceptsURL

    /**
     * Returns jdbcDriverProperyInfo[0] - no driver properties are supported.
     *
     *@param url the URL of the jdbcDriver to test
     *
     *
     * @return an empty array of jdbcDriverPropertyInfo objects.
     * @exception SQLException throw an SQLException if a database access error occurs.
     * @see java.sql.Driver#getPropertyInfo(String, Properties)
     */
    public synchronized DriverPropertyInfo[] getPropertyInfo(
        String url,
        Properties info)
        throws SQLException {
        return (new DriverPropertyInfo[0]);
    }

    /**
     * Get the PointBase jdbcDriver major version.
     *
     *@see java.sql.Driver#getMajorVersion()
     */
    public synchronized int getMajorVersion() {
        return (4);
    }

    /**
     * Get the PointBase jdbcDriver minor version.
     *
     *@see java.sql.Driver#getMinorVersion()
     */
    public int getMinorVersion() {
        return (8);
    }

    /**
     * Check to see if the PointBase JDBC jdbcDriver is JDBC compliant.
     *
     * @return true - the PointBase JDBC jdbcDriver is JDBC compliant.
     * @see java.sql.Driver#jdbcCompliant()
     */
    public boolean jdbcCompliant() {
        return (true);
    }


   /**
    * Default user and password method for creating network connections
    * with credentials - if no user is given, the system user name is used.
    * This method instantiates a network connection object for the
    * normalized URL.
    *
    * @exception SQLException any SQL exceptions to be converted into
    * SQLException objects.
    */
    public synchronized netJDBCConnection getConnection(
        String url,
        String user,
        String password,
        Driver drv)
        throws SQLException {
        netJDBCConnection con = null;
        String useUser = user;


        if ( (null == user) || (0 == user.length())) {

            try {
                useUser = PrivilegedFiles.getSystemProperty("user.name");
            } catch (IOException e) {
                throw (new dbexcpException(dbexcpConstants.dbexcpIOException,
                        e.getMessage()).getSQLException());
            }
        }

        url = normalizeUrl(url);
        if (jdbcUniversalDriver.m_isJDBC30) {
            con = new netJDBCConnection30(url, useUser, password, drv);
        } else {
            con = new netJDBCConnection(url, useUser, password, drv);
        }
        return (con);
    } //getConnection

    /**
     * The driver does not log through java.util.logging.
     */
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        SQLException e = new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
                "getParentLogger()").getSQLException();
        throw new SQLFeatureNotSupportedException(e.getMessage(), e.getSQLState(), e.getErrorCode());
    }

    /**
    * Obtain the current URL.
    *
    * @return a valid PointBase URL.
    */
    public String getURL() {
        return (this.url);
    } // getURL

    /**
    * Obtain the current pointbase driver properties.
    *
    * @return a a current connection's properties.
    */
    public Properties getProperties() {
        return (this.connectionProperties);
    } // getProperties


    /** Takes a URL in the form of either jdbc:PointBase:server://host
     * or jdbc:PointBase://host, and returns a URL in the form
     * jdbc:PointBase://host, or null if the URL is not of either form
     * or names the embedded server.
     *<p>
     * This method assumes the form of URL passed in has already been
     * tested and does not guard against various syntax errors.
     *
     */
    private String normalizeUrl(String url) {
        StringTokenizer st = new StringTokenizer(url, ":", false);
        String returnedUrl = null;
        String firstToken = "";

        if (!st.hasMoreTokens()) {
            return (returnedUrl);
        }

        if (!(st.nextToken()).equalsIgnoreCase("JDBC")) {
            return (returnedUrl);
        }

        if (!st.hasMoreTokens()) {
            return (returnedUrl);
        }

        if (!(st.nextToken()).equalsIgnoreCase("PointBase")) {
            return (returnedUrl);
        }

        if (!st.hasMoreTokens()) {
            return (returnedUrl);
        }

        firstToken = st.nextToken().toLowerCase();

        if (firstToken.startsWith("//")) {
            if (firstToken.startsWith("//embedded")) {
                return (returnedUrl);
            } else {
                returnedUrl = url;
            }
        } else if (firstToken.startsWith("server")) {
            // Strip the server prefix off and leave the database
            // qualifier or host name in the URL for passing on to
            // the network driver.
            String origPrefix = "JDBC:PointBase:server://";
            String newPrefix = "jdbc:PointBase://";

            returnedUrl = newPrefix + url.substring(origPrefix.length());
        } else {
            return (returnedUrl);
        }

        return (returnedUrl);
    } // normalizeUrl
}
