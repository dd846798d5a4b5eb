package com.taldevex.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

/**
 * The <I>jdbcUniversalDriver</I> class is the PointBase JDBC implementation of the
 * java.sql.Driver interface. It delegates to the first loaded PointBase driver
 * that accepts a given URL.
 *
 *
 */
public class jdbcUniversalDriver implements Driver, jdbcInfoDriver {
    public boolean m_bServerStarted=false;


    private Properties connectionProperties;
    private String url;
    private boolean needsDriverLoad = true;
    private static Driver meDriver = null;
    private static Driver serverDriver = null;
    private static Driver netDriver = null;
    private static Driver embeddedDriver = null;
    private static Driver activeDriver = null;

    /** True if the java.sql.Savepoint class is available, i.e. the JDBC 3.0
     * transaction API is present. */
    public static boolean m_isJDBC30;


    /**
     * Static initializer - registers with the DriverManager at the earliest time.
     *
     */
    static {
        try {
            DriverManager.registerDriver(new jdbcUniversalDriver());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class.forName("java.sql.Savepoint");
            m_isJDBC30 = true;
        } catch (Exception ex) {
            m_isJDBC30 = false;
        }
    } // static initializer

    /**
     * The PointBase JDBC driver implementation for creating a connetion
     * to a PointBase database.
     *
     * @param url the database URL to connect to.
     *
     * @return a connection to this database URL using this jdbcDriver.
     * @exception SQLException any SQL exceptions to be converted into
     * SQLException objects.
     * @see java.sql.Driver#connect(String, Properties)
     */
    public synchronized Connection connect(String url, Properties info)
    throws SQLException {
        this.url = url;
        this.connectionProperties = info;

        if (!acceptsURL(url)) {
            return (null);
        }

        return(connectWithCredentials(
                                      url,
                                      info.getProperty("user"),
                                      info.getProperty("password"), this));
    }

    /**
     * Returns an indication as to whether the given URL is a valid
     * target for this JDBC driver.   Any exception raised while testing
     * the URL results in false.
     *
     * @param url the URL of the driver to test.
     *
     * @return true if the url is a valid PointBase URL for this jdbcDriver
     * implementation.
     * @exception SQLException throw an SQLException if a database access error occurs.
     * @see java.sql.Driver#acceptsURL(String)
     */
    public synchronized boolean acceptsURL(String url) throws SQLException {
        try {
            if (needsDriverLoad) {
                loadDrivers();
            }

            if (embeddedDriver!=null && embeddedDriver.acceptsURL(url)) {
                activeDriver = embeddedDriver;
                return(true);
            } else
            if (serverDriver!=null && serverDriver.acceptsURL(url)) {
                activeDriver = serverDriver;
                return(true);
            } else
            if (netDriver!=null && netDriver.acceptsURL(url)) {
                activeDriver = netDriver;
                return(true);
            } else
            if (meDriver!=null && meDriver.acceptsURL(url)) {
                activeDriver = meDriver;
                return(true);
            } else {
                return(false);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            return(false);
        }
    }

    /**
     * Returns jdbcDriverProperyInfo[0] - no driver properties are supported.
     *
     *@param url the URL of the jdbcDriver to test
     *
     * @return an empty array of jdbcDriverPropertyInfo objects.
     * @exception SQLException throw an SQLException if a database access error occurs.
     * @see java.sql.Driver#getPropertyInfo(String, Properties)
     */

    public synchronized DriverPropertyInfo[] getPropertyInfo(String url,
                                                             Properties info)
    throws SQLException {

        return(new DriverPropertyInfo[0]);
    }

    /**
     * Get the PointBase jdbcDriver major version.
     *
     *@see java.sql.Driver#getMajorVersion()
     */
    public synchronized int getMajorVersion() {
        return(4);
    }

    /**
     * Get the PointBase jdbcDriver minor version.
     *
     *@see java.sql.Driver#getMinorVersion()
     */
    public int getMinorVersion() {
        return(8);
    }

    /**
     * Check to see if the PointBase JDBC jdbcDriver is JDBC compliant.
     *
     * @return true - the PointBase JDBC jdbcDriver is JDBC compliant.
     * @see java.sql.Driver#jdbcCompliant()
     */
    public boolean jdbcCompliant() {
        return(true);
    }

    /**
     * The driver does not log through java.util.logging.
     *
     * @see java.sql.Driver#getParentLogger()
     */
    public java.util.logging.Logger getParentLogger()
    throws java.sql.SQLFeatureNotSupportedException {
        throw new java.sql.SQLFeatureNotSupportedException();
    }



   /**
    * Creates a connection with the given user and password by passing them
    * as properties to the driver that last accepted a URL.
    *
    * @exception SQLException any SQL exceptions to be converted into
    * SQLException objects.
    */
    private synchronized Connection connectWithCredentials
    (String url, String user, String password, Driver drv)
    throws SQLException {

        Properties info = new Properties();

        if (user!=null) {
            info.put("user", user);
        }

        if (password!=null) {
            info.put("password", password);
        }

        return(activeDriver.connect(url, info));
    } // connectWithCredentials


    /**
    * Obtain the current URL.
    *
    * @return a valid PointBase URL.
    */
    public String getURL() {
        return(this.url);
    }

    /**
    * Obtain the current pointbase driver properties.
    *
    * @return a a current connection's properties.
    */
    public Properties getProperties() {
        return(this.connectionProperties);
    }


    private void loadDrivers() {
        if (!needsDriverLoad) {
            return;
        }

        try {
            if (serverDriver==null) {
                serverDriver =
                (Driver)Class.forName(
                                      "com.taldevex.jdbc.jdbcDriver").
                newInstance();
            }
        } catch (Exception ex) {
        }

        try {
            if (netDriver==null) {
                netDriver =
                (Driver)Class.forName(
                                      "com.taldevex.net.netJDBCDriver").
                newInstance();
            }
        } catch (Exception ex) {
        }

        try {
            if (embeddedDriver==null) {
                embeddedDriver =
                (Driver)Class.forName(
                                      "com.taldevex.jdbc.jdbcEmbeddedDriver").
                newInstance();
            }
        } catch (Exception ex) {
        }

        try {
            if (meDriver==null) {
                meDriver =
                (Driver)Class.forName(
                                      "com.taldevex.me.jdbc.jdbcDriver").
                newInstance();
            }
        } catch (Exception ex) {
        }

        needsDriverLoad = false;
    }

}
