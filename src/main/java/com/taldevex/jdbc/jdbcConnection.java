/*
 * Wraps an engine session in a JDBC connection and ties it to the database registry, the
 * transaction manager and the XA branch table. The constructor parses the URL, opens or creates
 * the database, logs in and takes a first transaction id; commit and rollback each take the next
 * one, so txnId names the transaction in progress. Nearly every method goes through con(), which
 * rejects a closed connection and makes this database current before the engine is touched. The XA
 * methods key their branches by a hex string of the Xid parts, and close() is one-way: every later
 * con() call fails.
 */
package com.taldevex.jdbc;

import com.taldevex.api.apiConnection;
import com.taldevex.database.database;
import com.taldevex.database.databaseManager;
import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.dbga.dbgaProperties;
import com.taldevex.file.EncryptedPageFile;
import com.taldevex.session.sessionManager;
import com.taldevex.transxn.transxnCommit;
import com.taldevex.transxn.transxnXAManager;
import com.taldevex.transxn.transxnXaResource;

import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.HexFormat;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import javax.transaction.xa.XAResource;

/**
 * The embedded connection: one session on a database of this process. SQL runs on
 * the engine session (apiConnection); the database, its transaction ids, XA
 * branches and log are handled here.
 */
public class jdbcConnection implements Connection, jdbcInfoConnection,
        transxnXaResource {
    /**
     * The URL exactly as given, returned unchanged by getURL.
     */
    private String url;
    private String user;
    /**
     * Comes from databaseManager.connect; close() gives this session back through decSessionCount.
     */
    private database db;
    private apiConnection api;
    /**
     * Package-private so jdbcEmbeddedDriver.connect can set it after construction; it stays null
     * for connections built directly, as jdbcPooledConnection does.
     */
    jdbcInfoDriver driver;
    /**
     * Handed out by getMonitor for callers to synchronize on; this class never locks it itself.
     */
    private Object monitor = new Object();
    private boolean closed = false;
    /**
     * Read only by close(), where it becomes the negated first argument of decSessionCount.
     */
    private boolean autoCloseDisabled = false;
    private boolean xaConnection = false;
    /**
     * Set and read only through the pool support methods; nothing else in this class uses it.
     */
    private int connectionId;
    /**
     * Transaction-manager id of the open transaction, replaced after each successful commit() and
     * each rollback().
     */
    private int txnId;
    /**
     * Copied from txnId by start() and reset to 0 by end(), so 0 means no XA branch is active on
     * this connection.
     */
    private int xaTransactionId = 0;
    /**
     * Stored by setTransactionName and not read anywhere else in this class.
     */
    private String transactionName;

    public jdbcConnection(String url, String user, String password)
        throws SQLException {
        this.url = url;
        // A missing user logs in as SA, and a missing password is sent as the empty string.
        this.user = (user == null) ? "SA" : user;
        if (password == null)
            password = "";
        // Group 1 of the embedded pattern is the database name and group 2 the parameter tail. The
        // tail is split on ';' or ',' with empty pieces skipped, so
        // "jdbc:pointbase:embedded:sample;create=force;cache=100" gives name "sample", force and
        // create both true, and the local property cache=100.
        Matcher m = jdbcEmbeddedDriver.URL_PATTERN.matcher(url);
        if (!m.matches())
            throw new dbexcpException(dbexcpConstants.dbexcpConnectionURLError,
                new Object[] {"Embedded", url}).getSQLException();
        String name = m.group(1).trim();
        boolean create = false;
        boolean force = false;
        // URL key=value pairs apply to this connection's properties only
        dbgaProperties props = dbgaProperties.getLocaldbgaProperties();
        StringTokenizer st = new StringTokenizer(m.group(2), ";,");
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            int eq = token.indexOf('=');
            // A bare token counts only when it is "new", which asks for creation; any other bare
            // word is skipped without error.
            if (eq < 0) {
                if (token.equalsIgnoreCase("new"))
                    create = true;
                continue;
            }
            String key = token.substring(0, eq).trim();
            String value = token.substring(eq + 1).trim();
            // create=force sets both flags, and create=true or create=new asks for creation
            // without force. Any other value clears create, so a later create key overrides an
            // earlier bare "new".
            if (key.equalsIgnoreCase("create")) {
                force = value.equalsIgnoreCase("force");
                create = force || value.equalsIgnoreCase("true")
                    || value.equalsIgnoreCase("new");
            } else {
                props.setProperty(key, value, false);
            }
        }
        // fresh is worked out before connect runs, because connect may create the file, after
        // which exists() would be true. It is true for force, or for create with no file yet, and
        // false whenever the database is already open.
        try {
            // The engine starts empty where connect makes the database anew.
            boolean fresh = (force || create && !EncryptedPageFile.dbFileName(name).exists())
                && !databaseManager.getDatabaseManager().getDatabase(name).isDatabaseOpen();
            db = databaseManager.getDatabaseManager().connect(name, create, force);
            try {
                api = new apiConnection(db, this.user, password, fresh);
            } catch (dbexcpException e) {
                // A failed login gives the session back at once with the same call close() makes,
                // so no count is left for a connection that never came into being.
                db.decSessionCount(true, false);
                throw e;
            }
            // The first transaction id is taken only after the login has succeeded.
            txnId = db.getTxnManager().startTransaction();
        } catch (dbexcpException e) {
            throw e.getSQLException();
        }
    }

    // The engine connection, after making this connection's database current.
    private Connection con() throws SQLException {
        // After close(), every delegated call and every XA call fails here.
        if (closed)
            throw new dbexcpException(dbexcpConstants.dbexcpNoConnectionExists).getSQLException();
        sessionManager.setCurrentDatabase(db);
        return api.getConnection();
    }

    private transxnXAManager xa() throws SQLException {
        con();
        return db.getTxnManager().getXAManager();
    }

    /**
     * formatId in hex, then gtrid and bqual in lowercase hex, joined by dots. Example: formatId
     * 0x1234, gtrid {0x0A, 0xFF} and bqual {0x01} give "1234.0aff.01". A negative formatId prints
     * as eight hex digits, and empty arrays leave empty fields.
     */
    private static String branchKey(int formatId, byte[] gtrid, byte[] bqual) {
        HexFormat hex = HexFormat.of();
        return Integer.toHexString(formatId) + "." + hex.formatHex(gtrid)
            + "." + hex.formatHex(bqual);
    }

    /**
     * Sets the current database but skips the closed check, so it still returns the engine session
     * after close().
     */
    public apiConnection getApiConnection() {
        sessionManager.setCurrentDatabase(db);
        return api;
    }

    // ---------------- pool support ----------------

    public String getUser() {
        return user;
    }

    public int getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(int id) {
        connectionId = id;
    }

    // Makes the connection fit for its next user.
    public void clearState() throws SQLException {
        // The rollback has to come before setAutoCommit(true), because JDBC commits an open
        // transaction when auto-commit is switched on, which would keep the last user's work.
        // rollback() also takes a new transaction id.
        Connection c = con();
        if (!c.getAutoCommit())
            rollback();
        c.setAutoCommit(true);
        c.setReadOnly(false);
        c.clearWarnings();
    }

    public void allConnectionsClosed() throws SQLException {
        con();
        try {
            db.writeAllBuffers();
        } catch (dbexcpException e) {
            throw e.getSQLException();
        }
    }

    // ---------------- server calls ----------------

    public String showLocks() throws SQLException {
        // One line per session, each column written as label=value with spaces between. A null
        // column prints as "null", because StringBuffer appends a null String that way. No
        // sessions gives "".
        StringBuffer sb = new StringBuffer();
        Statement st = con().createStatement();
        ResultSet rs = st.executeQuery("SELECT SESSION_ID, TRANSACTION, "
            + "WAITING_FOR_THIS, THIS_WAITING_FOR "
            + "FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS");
        ResultSetMetaData md = rs.getMetaData();
        while (rs.next()) {
            for (int i = 1; i <= md.getColumnCount(); i++)
                sb.append(i == 1 ? "" : " ").append(md.getColumnLabel(i))
                    .append('=').append(rs.getString(i));
            sb.append('\n');
        }
        st.close();
        return sb.toString();
    }

    public void switchLogFile() throws SQLException {
        con();
        try {
            db.getWalManager().switchLogFile();
        } catch (dbexcpException e) {
            throw e.getSQLException();
        }
    }

    // Keeps the database open when the last session closes.
    public void disableAutoClose() throws SQLException {
        // Calls con() first, so the flag cannot be set on a closed connection.
        con();
        autoCloseDisabled = true;
    }

    // ---------------- jdbcInfoConnection ----------------

    public String getURL() {
        return url;
    }

    public jdbcInfoDriver getDriverInfo() {
        return driver;
    }

    public Object getMonitor() {
        return monitor;
    }

    // ---------------- transxnXaResource ----------------

    public int getCurrentTransactionId() throws SQLException {
        con();
        return txnId;
    }

    public void setTransactionName(String name) throws SQLException {
        con();
        transactionName = name;
    }

    /**
     * Only marks the connection; isXAConnection is the sole reader of the flag.
     */
    public void setXAConnection() throws SQLException {
        con();
        xaConnection = true;
    }

    public boolean isXAConnection() throws SQLException {
        con();
        return xaConnection;
    }

    /**
     * Turns auto-commit off so that statements join one transaction, records the branch key as
     * ACTIVE and copies txnId into xaTransactionId. flags is not read. Returns the transaction id
     * the branch works in.
     */
    public int start(int formatId, byte[] gtrid, byte[] bqual, int flags)
        throws SQLException {
        con().setAutoCommit(false);
        xa().setState(branchKey(formatId, gtrid, bqual), transxnXAManager.ACTIVE);
        xaTransactionId = txnId;
        return txnId;
    }

    /**
     * The branch is marked ENDED, but its transaction stays open until commit or rollback.
     */
    public void end(int formatId, byte[] gtrid, byte[] bqual, int flags)
        throws SQLException {
        xa().setState(branchKey(formatId, gtrid, bqual), transxnXAManager.ENDED);
        xaTransactionId = 0;
    }

    /**
     * Only records PREPARED and reports XA_OK; that state is what recover and recoverOptimize
     * list.
     */
    public int prepare(int formatId, byte[] gtrid, byte[] bqual)
        throws SQLException {
        xa().setState(branchKey(formatId, gtrid, bqual), transxnXAManager.PREPARED);
        return XAResource.XA_OK;
    }

    /**
     * Commits the current local transaction, then drops the branch key; onePhase is not read. If
     * the commit throws, the key stays in the table.
     */
    public void commit(int formatId, byte[] gtrid, byte[] bqual, boolean onePhase)
        throws SQLException {
        commit();
        xa().remove(branchKey(formatId, gtrid, bqual));
    }

    /**
     * Same order as the XA commit: the local rollback first, then removal of the key.
     */
    public void rollback(int formatId, byte[] gtrid, byte[] bqual)
        throws SQLException {
        rollback();
        xa().remove(branchKey(formatId, gtrid, bqual));
    }

    // The prepared branch keys, one a line.
    public byte[] recover(int flags) throws SQLException {
        // Each key is followed by a newline before encoding as UTF-8, so no prepared branches
        // gives an empty array. flags is not read.
        StringBuffer sb = new StringBuffer();
        Vector branches = xa().getBranches(transxnXAManager.PREPARED);
        for (int i = 0; i < branches.size(); i++)
            sb.append(branches.elementAt(i)).append('\n');
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Object[] recoverOptimize(int flags) throws SQLException {
        return xa().getBranches(transxnXAManager.PREPARED).toArray();
    }

    /**
     * Reads the field without con(), so it works after close().
     */
    public int getCurrentXATransactionId() {
        return xaTransactionId;
    }

    public String getRMName() throws SQLException {
        con();
        return db.getDatabaseName();
    }

    public void closeXA() throws SQLException {
        close();
    }

    // ---------------- java.sql.Connection ----------------

    public void commit() throws SQLException {
        // The engine commits first, then transxnCommit runs and the next transaction id is taken.
        // If either of those last two steps fails, txnId keeps its old value.
        con().commit();
        try {
            new transxnCommit().execute();
            txnId = db.getTxnManager().startTransaction();
        } catch (dbexcpException e) {
            throw e.getSQLException();
        }
    }

    /**
     * Rolls back on the engine, then takes a new transaction id, which clearState relies on.
     */
    public void rollback() throws SQLException {
        con().rollback();
        txnId = db.getTxnManager().startTransaction();
    }

    // The database closes when its last session leaves, unless auto-close was disabled.
    public void close() throws SQLException {
        // A second call returns at once, so close, abort and closeXA may be called in any order.
        if (closed)
            return;
        sessionManager.setCurrentDatabase(db);
        // Marked closed before api.close, so con() refuses further use even if that call fails.
        closed = true;
        api.close();
        try {
            db.decSessionCount(!autoCloseDisabled, false);
        } catch (dbexcpException e) {
            throw e.getSQLException();
        }
    }

    public boolean isClosed() throws SQLException {
        return closed;
    }

    /**
     * Needs no engine session and works purely on the text, so it also works after close().
     */
    public String nativeSQL(String sql) throws SQLException {
        return jdbcNativeSQL.substituteBlock(sql);
    }

    /**
     * This method and the JDBC methods below forward to the engine connection through con(), so
     * each one checks the closed flag and sets the current database first.
     */
    public Statement createStatement() throws SQLException {
        return con().createStatement();
    }

    public Statement createStatement(int type, int concurrency) throws SQLException {
        return con().createStatement(type, concurrency);
    }

    public Statement createStatement(int type, int concurrency, int holdability)
        throws SQLException {
        return con().createStatement(type, concurrency, holdability);
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return con().prepareStatement(sql);
    }

    public PreparedStatement prepareStatement(String sql, int type, int concurrency)
        throws SQLException {
        return con().prepareStatement(sql, type, concurrency);
    }

    public PreparedStatement prepareStatement(String sql, int type, int concurrency,
        int holdability) throws SQLException {
        return con().prepareStatement(sql, type, concurrency, holdability);
    }

    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
        throws SQLException {
        return con().prepareStatement(sql, autoGeneratedKeys);
    }

    public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
        throws SQLException {
        return con().prepareStatement(sql, columnIndexes);
    }

    public PreparedStatement prepareStatement(String sql, String[] columnNames)
        throws SQLException {
        return con().prepareStatement(sql, columnNames);
    }

    public CallableStatement prepareCall(String sql) throws SQLException {
        return con().prepareCall(sql);
    }

    public CallableStatement prepareCall(String sql, int type, int concurrency)
        throws SQLException {
        return con().prepareCall(sql, type, concurrency);
    }

    public CallableStatement prepareCall(String sql, int type, int concurrency,
        int holdability) throws SQLException {
        return con().prepareCall(sql, type, concurrency, holdability);
    }

    public void setAutoCommit(boolean autoCommit) throws SQLException {
        con().setAutoCommit(autoCommit);
    }

    public boolean getAutoCommit() throws SQLException {
        return con().getAutoCommit();
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        return con().getMetaData();
    }

    public void setReadOnly(boolean readOnly) throws SQLException {
        con().setReadOnly(readOnly);
    }

    public boolean isReadOnly() throws SQLException {
        return con().isReadOnly();
    }

    public void setCatalog(String catalog) throws SQLException {
        con().setCatalog(catalog);
    }

    public String getCatalog() throws SQLException {
        return con().getCatalog();
    }

    public void setTransactionIsolation(int level) throws SQLException {
        con().setTransactionIsolation(level);
    }

    public int getTransactionIsolation() throws SQLException {
        return con().getTransactionIsolation();
    }

    public SQLWarning getWarnings() throws SQLException {
        return con().getWarnings();
    }

    public void clearWarnings() throws SQLException {
        con().clearWarnings();
    }

    public Map<String, Class<?>> getTypeMap() throws SQLException {
        return con().getTypeMap();
    }

    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        con().setTypeMap(map);
    }

    public void setHoldability(int holdability) throws SQLException {
        con().setHoldability(holdability);
    }

    public int getHoldability() throws SQLException {
        return con().getHoldability();
    }

    public Savepoint setSavepoint() throws SQLException {
        return con().setSavepoint();
    }

    public Savepoint setSavepoint(String name) throws SQLException {
        return con().setSavepoint(name);
    }

    public void rollback(Savepoint savepoint) throws SQLException {
        con().rollback(savepoint);
    }

    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        con().releaseSavepoint(savepoint);
    }

    public Clob createClob() throws SQLException {
        return con().createClob();
    }

    public Blob createBlob() throws SQLException {
        return con().createBlob();
    }

    public NClob createNClob() throws SQLException {
        return con().createNClob();
    }

    public SQLXML createSQLXML() throws SQLException {
        return con().createSQLXML();
    }

    public boolean isValid(int timeout) throws SQLException {
        // Returns false for a closed connection through the short circuit, instead of letting
        // con() throw.
        return !closed && con().isValid(timeout);
    }

    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        try {
            con().setClientInfo(name, value);
        } catch (SQLClientInfoException e) {
            throw e;
        } catch (SQLException e) {
            throw new SQLClientInfoException(e.getMessage(), e.getSQLState(),
                e.getErrorCode(), null, e);
        }
    }

    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        try {
            con().setClientInfo(properties);
        } catch (SQLClientInfoException e) {
            throw e;
        } catch (SQLException e) {
            throw new SQLClientInfoException(e.getMessage(), e.getSQLState(),
                e.getErrorCode(), null, e);
        }
    }

    public String getClientInfo(String name) throws SQLException {
        return con().getClientInfo(name);
    }

    public Properties getClientInfo() throws SQLException {
        return con().getClientInfo();
    }

    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        return con().createArrayOf(typeName, elements);
    }

    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        return con().createStruct(typeName, attributes);
    }

    public void setSchema(String schema) throws SQLException {
        con().setSchema(schema);
    }

    public String getSchema() throws SQLException {
        return con().getSchema();
    }

    /**
     * Closes at once on the calling thread; the executor is not used.
     */
    public void abort(Executor executor) throws SQLException {
        close();
    }

    public void setNetworkTimeout(Executor executor, int milliseconds)
        throws SQLException {
        con().setNetworkTimeout(executor, milliseconds);
    }

    public int getNetworkTimeout() throws SQLException {
        return con().getNetworkTimeout();
    }

    /**
     * Checks this object before the engine connection, so jdbcConnection, jdbcInfoConnection and
     * transxnXaResource unwrap to this object.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this))
            return iface.cast(this);
        return con().unwrap(iface);
    }

    /**
     * Same order as unwrap; for interfaces this object implements, the engine is never consulted,
     * so the call does not throw after close().
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this) || con().isWrapperFor(iface);
    }
}
