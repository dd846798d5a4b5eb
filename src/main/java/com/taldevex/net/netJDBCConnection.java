/*
 * Implements a client-side JDBC connection that forwards most calls over one TCP socket to a
 * database server and turns the replies into values or client-side statement objects. Each
 * constructor turns its settings, either a URL or pooled data source fields, into thread-local
 * properties and serializes them to a key=value list. It then calls connect, which opens the
 * socket, negotiates optional encryption, checks the version numbers, sends a positional login
 * frame and reads back the connection's object id. Most later methods lock the monitor, check the
 * closed flag, write a request identified by a numeric id or a signature string, and read the
 * matching reply from the same stream. The monitor keeps each request-reply pair from interleaving
 * with another thread's. Open result sets are kept in a table so commit, rollback and close can
 * close their cursors, and the autocommit state and metadata are cached on the client.
 */
package com.taldevex.net;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.dbga.dbgaProperties;
import com.taldevex.file.PrivilegedFiles;
import com.taldevex.jdbc.jdbcInfoConnection;
import com.taldevex.jdbc.jdbcInfoDriver;
import com.taldevex.jdbc.jdbcNativeSQL;
import com.taldevex.jdbc.jdbcPooledDataSource;
import com.taldevex.jdbc.jdbcUniversalDriver;
import com.taldevex.transxn.transxnXaResource;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.Socket;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;

/**
 * The inherited request and response helpers frame every message, and this class supplies the
 * socket streams they use. Statements, result sets and metadata built here share those same
 * streams and this connection's monitor.
 */
public class netJDBCConnection extends netJDBCPrimitives
    implements Connection, jdbcInfoConnection,
        transxnXaResource {

    private String resourceName = 
        "com.taldevex.resource.resourceNetJDBCConnection";
    // socket to the server
    Socket socket = null;
    // output stream to the server
    private DataOutputStream outputStream;
    // input stream from the server
    private DataInputStream inputStream;
    // collection of dbgaProperties
    dbgaProperties properties = null;
    // autocommit state (-1 = unknown)
    private int autoCommitState = -1;
    // driver that created this connection
    private Driver driver = null;
    /**
     * Starts true. Each constructor sets it to false before connecting, and close sets it back to
     * true only after the server's reply to the close request has been read. checkNotClosed and
     * isClosed both read it.
     */
    private boolean closed = true;
    // connection URL
    private String url;
    // connection user 
    private String user;
    // monitor object for multithreading the connection object
    private Object monitor = new Object();
    private Object lock = new Object();
    private int pendingCount = 0;
    private boolean disableAutoCloseFlag = false;
    private int objectId = -1;
    // open result sets keyed by hash code
    private Hashtable resultSets = new Hashtable ();
    // cached database metadata
    private volatile netJDBCDatabaseMetaData metaData = null;
    // encryption handler -- associated with encryptionHandlerClass
    private netEncryptionHandler encryptionHandler = null;
    /**
     * Loaded by name during the handshake. If loading or instantiating fails, the handshake falls
     * back to the plain path.
     */
    private Class encryptionHandlerClass = null;
    // transaction-id for the current xa transaction
    private int xaTransactionId = 0;

    // connects using a jdbc:pointbase URL
    public netJDBCConnection(String URL, String user, String password, Driver driver) 
        throws SQLException {
        // The outer try turns any dbexcpException into an SQLException. The finally block clears
        // the thread-local properties whether parsing or connecting succeeds or fails.
        try {
            this.url = URL;
            this.user = user;
            this.driver = driver;
            this.closed = false;
            String host = null;
            // This default is used only when the host token carries no colon and port.
            int port = 9092;
            String database = null;
            String mode = null;
            // Strips the prefix by its length alone, then splits the rest on slashes. For example,
            // dbhost:9093/sample,new splits into dbhost:9093 and sample,new.
            StringTokenizer st = new StringTokenizer(URL.substring(
                "jdbc:pointbase://".length()), 
                "/", false);
            // Properties set while parsing land in this thread-local instance. They are read back
            // by serializeProperties and by connect, which is why the finally block must remove
            // them afterwards.
            properties = dbgaProperties.getLocaldbgaProperties();
            String kvList = null;
            try {
                // host:ports
                host = st.nextToken();
                // Given dbhost:9093, the port becomes 9093 and the host becomes dbhost. A
                // non-numeric port throws NumberFormatException, which the catch below reports as
                // a URL error.
                int i = host.indexOf(':');
                if (i != -1) {
                    port = Integer.parseInt(host.substring(i + 1));
                    host = host.substring(0, i);
                }
                // catch the scenario where the database has file separator
                // in the url like pbserver/aa/bb/~/dbserver
                String name = st.nextToken();
                // Rebuilds a database path that the slash split broke apart. If no database token
                // exists at all, nextToken above throws NoSuchElementException, which is also
                // reported as a URL error.
                while (st.hasMoreTokens()) {
                    name += "/" + st.nextToken();
                }
                // The first comma- or semicolon-separated piece is the database name, and the rest
                // are options. For example, sample;create=force;lc_ctype=x gives database SAMPLE,
                // mode create=force, and property lc_ctype=x.
                st = new StringTokenizer(name,  ",;", false);
                database = st.nextToken().toUpperCase();
                // Without any create option the server is asked to open an existing database only.
                mode = "create=false";
                while (st.hasMoreTokens()) {
                    String token1 = st.nextToken();
                    // A bare NEW option, in any case, is the same as create=true.
                    if (token1.equalsIgnoreCase("NEW")) {
                        mode = "create=true";
                        continue;
                    } else {
                        StringTokenizer toke = new StringTokenizer(token1, 
                                                       "=", false);
                        // Options that do not split into exactly two parts, such as flag or a=b=c,
                        // are dropped without an error.
                        if (toke.countTokens() == 2)  // must have 2 tokens
                        {
                             String secondToken = toke.nextToken();
                             String thirdToken = toke.nextToken();
                             // A Create value other than true or force leaves the mode as it was,
                             // so create=false after NEW still requests creation. Options are
                             // applied left to right, so later ones win.
                             if (secondToken.equalsIgnoreCase("Create")) {
                                  if (thirdToken.equalsIgnoreCase("true")) {
                                       mode = "create=true";
                                  }
                                  if (thirdToken.equalsIgnoreCase("force")) {
                                       mode = "create=force";
                                  }
                                  continue;
                             }
                             // if not "create keyword" assume
                             // normal keyword such as lc_ctype
                             properties.setProperty(secondToken, thirdToken, false);
                         }
                    }
                }
                // 
                // get the property values for this database
                //
                kvList = serializeProperties();
            } catch (Exception e) {
                // Wraps any parsing failure, including tokenizer and number format exceptions,
                // with the exception's text as a URL error.
                throw new dbexcpException(dbexcpConstants.dbexcpConnectionURLError,new 
                        Object[] {"PointBase", e.toString()});
            }
            // Called outside the parsing try, so an SQLException from connect passes straight to
            // the caller without being wrapped as a URL error.
            connect(host,port,database,mode,kvList,user,password,false,false);
        } catch (dbexcpException dexc) {
            // dbexcpException is the internal error type, and callers of a Connection constructor
            // only see SQLException.
            throw dexc.getSQLException();
        } finally {
            // Runs on success too, so a later connection on the same thread starts with fresh
            // properties.
            dbgaProperties.removeFromThreadLocal();
        }
    }

    // connects using the settings of a pooled data source
    public netJDBCConnection(jdbcPooledDataSource source, String user, String password)
        throws SQLException {
        // Must be false before connect, because connect ends by calling getAutoCommit, and that
        // call checks the flag.
        closed = false;
        String host = source.getServerName();
        String database = source.getDatabaseName();
        // The mode here is fixed and is not taken from the data source, unlike the URL
        // constructor, which chooses among create=false, true and force.
        String mode = "create=new";
        String kvStrings = source.getDbIni();
        if(kvStrings == null) {
            kvStrings = "";
        }
        // Records whether the caller supplied either credential before nulls fall back to the data
        // source's values. For example, passing a user with a null password sets hasUser to true
        // and takes the password from the source. The flag is sent to the server as part of the
        // pooled login.
        boolean hasUser = (user != null) || (password != null);
        user = (user == null) ? source.getUser() : user;
        password = (password == null) ? source.getPassword() : password;
        int port = source.getPortNumber();
        // Rebuilds a URL from the source fields so that getURL has a value. The dbIni options are
        // not included in it.
        this.url = "jdbc:pointbase://" + host + ":" + port + "/" + database;
        this.user = user;
        // getDriverInfo later casts this driver to jdbcInfoDriver.
        this.driver = new netJDBCDriver();
        properties = dbgaProperties.getLocaldbgaProperties();
        // Parses dbIni the same way as URL options. For example, a=1;b=2 sets two properties.
        // Entries that do not have exactly one key and one value are ignored, and there is no
        // create handling, so create=true simply becomes an ordinary property.
        StringTokenizer st = new StringTokenizer(kvStrings, ",;", false);
        while (st.hasMoreTokens()) {
            String kvPairs = st.nextToken();
            StringTokenizer st2 = new StringTokenizer(kvPairs, "=", false);
            if (st2.countTokens() == 2) {
                String key = st2.nextToken();
                String value = st2.nextToken();
                properties.setProperty(key, value, false);
            }
        }
        // serialize kv pairs...
        kvStrings = serializeProperties();
        // Unlike the URL constructor, this path does not wrap parsing failures. The finally block
        // still clears the thread-local properties.
        try {
            connect(host,port,database,mode,kvStrings,user,password,true,hasUser);
        } finally {
            dbgaProperties.removeFromThreadLocal();
        }
    }

    /**
     * Requires the properties field to be set. Performs, in order: apply the properties, open the
     * socket, run the encryption handshake, check the versions, rebuild the streams with buffering
     * (and encryption if agreed), send the login frame, read the object id, and prime the
     * autocommit cache. Any failure closes the socket and surfaces as an SQLException.
     */
    private void connect(String host, int port, String database, 
            String mode, String kvp, String user, String password, 
                     boolean isPooled,boolean pooledHasUser) 
         throws SQLException {
        // Applies the connection's properties before any network traffic, so settings parsed from
        // the URL or dbIni take effect for this connection.
        initAllConBasedIniParams(properties);
        try {
            try {
                try {
                    // Any IOException while resolving or connecting becomes a connection-rejected
                    // error whose message names the host and port.
                    socket = PrivilegedFiles.connectSocket(
                                   InetAddress.getByName(host), port);
                } catch (IOException ex) {
                    throw new dbexcpException(dbexcpConstants.dbexcpConnectionRejected,
                        "Pointbase Server may not be running on " +
                        host + " at port " + port);
                }
                // Disables Nagle's algorithm so that small request frames go out at once instead
                // of waiting to be merged.
                socket.setTcpNoDelay(true);
                // These unbuffered streams serve only the handshake. They are replaced with
                // buffered ones once the versions have been checked.
                outputStream = new DataOutputStream(socket.getOutputStream());
                inputStream = new DataInputStream(socket.getInputStream());
                // Offers encryption by writing one and reading the server's reply. Only a reply of
                // one, in any case, installs the handler. Any exception here, such as a missing
                // class or a failed read, makes the client write two instead.
                try {
                    encryptionHandlerClass = Class.forName(
                        "com.taldevex.net.netEncryptionHandler");
                    outputStream.writeUTF("one");
                    outputStream.flush();
                    String flagStatus = inputStream.readUTF();
                    if (flagStatus != null && flagStatus.equalsIgnoreCase("one")) {
                        encryptionHandler = (netEncryptionHandler)
                            encryptionHandlerClass.newInstance();
                        encryptionHandler.setSocket(socket);
                        // Only the output side is swapped at this stage, and the input stream
                        // stays plain until the rebuild below.
                        outputStream = encryptionHandler.getInitialDataOutputStream(true);
                    }
                } catch(Exception e) {
                    outputStream.writeUTF("two");
                    outputStream.flush();
                }
                // Both values are inherited fields and are sent as UTF strings on whatever output
                // stream the handshake left in place.
                outputStream.writeUTF(communicationAlgorithm);
                outputStream.flush();
                outputStream.writeUTF(communicationKey);
                outputStream.flush();
                // The server sends two integers. If either is negative, the versions are reported
                // as a mismatch.
                int dtaMajor = inputStream.readInt();
                int dtaMinor = inputStream.readInt();
                if (dtaMajor < 0 || dtaMinor < 0) {
                    throw new dbexcpException(dbexcpConstants.dbexcpMismatchClientServerVersions,
                            new Object[]{"PointBase"});
                }
                // Joins the two integers into a decimal string and compares it as a float with the
                // fixed value 4.8. For example, 4 and 9 give 4.9, which is greater and throws the
                // newer-version error. 4 and 8 give 4.8, which passes, and so do 3 and 9, which
                // give 3.9.
                String checkVal = Integer.toString(dtaMajor) +
                                    "." + Integer.toString(dtaMinor);
                float clientVal = new Float(checkVal).floatValue();
                float serverVal = new Float(Integer.toString
                     (4) + "." +
                     Integer.toString(8)).floatValue();
                if (clientVal > serverVal) {
                    throw new dbexcpException(dbexcpConstants.dbexcpServerNewerVersion,
                                   new Object[]
                                   {"PointBase", new Float(clientVal),
                                     new Float(serverVal)});
                }
                // From here on, output is buffered with STREAM_BUFFER_SIZE, so nothing reaches the
                // server until the stream is flushed. flushOutput does this after the login frame.
                outputStream = new DataOutputStream(new BufferedOutputStream(
                                socket.getOutputStream(), STREAM_BUFFER_SIZE));
                inputStream = new DataInputStream(new BufferedInputStream(
                                socket.getInputStream(), STREAM_BUFFER_SIZE));
                // When encryption was agreed, the buffered streams just created are replaced by
                // the handler's wrapped streams. All later traffic in both directions then uses
                // them.
                if (encryptionHandler != null) {
                    outputStream = 
                       encryptionHandler
                          .getRequestedDataOutputStream(
                             new BufferedOutputStream(socket.getOutputStream(), 
                                 STREAM_BUFFER_SIZE),
                            communicationKey, communicationAlgorithm);
                    inputStream = 
                       encryptionHandler
                          .getRequestedDataInputStream(
                            new BufferedInputStream(socket.getInputStream(), 
                                STREAM_BUFFER_SIZE),
                                communicationKey, communicationAlgorithm);
                }
                // The login fields are written by position with no tags, so this order is the
                // format. The pooledHasUser boolean appears only when isPooled is true.
                outputStream.writeInt(this.hashCode());
                outputStream.writeBoolean(isPooled);
                if (isPooled) {
                    outputStream.writeBoolean(pooledHasUser);
                }
                outputStream.writeUTF(database);
                outputStream.writeUTF(mode);
                outputStream.writeUTF(kvp);
                // A null user or password is sent as DEFAULT, because writeUTF throws
                // NullPointerException on null.
                outputStream.writeUTF(user == null ? 
                      "DEFAULT" : user);
                outputStream.writeUTF(password == null ? 
                      "DEFAULT" : password);
                outputStream.writeUTF(PrivilegedFiles.getSystemProperty("os.name"));
                outputStream.writeUTF(PrivilegedFiles.
                                          getSystemProperty("os.version"));
                outputStream.writeUTF(PrivilegedFiles.
                                          getSystemProperty("java.vendor"));
                outputStream.writeUTF(PrivilegedFiles.
                                          getSystemProperty("java.version"));
                // Pushes the whole buffered login frame out in one go before the reply is awaited.
                flushOutput(outputStream);
                // the server replies with this connection's object id
                setObjectId(handleJDBCObjectResponse(inputStream));
                // autoCommitState is still -1 at this point, so this call always makes a round
                // trip and fills the cache for later getAutoCommit calls.
                getAutoCommit();
            } catch (IOException ioexc) {
                // Any stream failure during the handshake or login is reported as a connection I/O
                // error carrying the exception text.
                throw new dbexcpException(dbexcpConstants.dbexcpConnectionIOError,
                                     new Object[] {ioexc.toString()});
            }
        } catch (dbexcpException dexc) {
            // Closes the socket before rethrowing, so a failed connect does not hold the server
            // connection open.
            releaseSocket();
            throw dexc.getSQLException();
        } catch (SQLException sqlexc) {
            releaseSocket();
            throw sqlexc;
        }
    }

    // closes the socket of a connection whose handshake failed
    private void releaseSocket() {
        // Close failures are ignored because the caller is already reporting the original error.
        try {
            if (socket != null)
                socket.close();
        } catch (IOException ioe) {
        }
    }

    // --------------------------
    // METHODS FOR jdbcConnection
    // --------------------------

    /**
     * Server Access point.
     * @ret Statement
     */ 
    public Statement createStatement() throws SQLException  {
        // Holding the monitor keeps this request and its reply together when several threads share
        // the streams. The server replies with an object id, and OBJECT_IS_NULL makes this method
        // return null.
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequestByID(this,outputStream,
                         (short) 0,null);
            int id = handleJDBCObjectResponse(inputStream);
            if (id == OBJECT_IS_NULL) {
                return null;
            }
            // The statement receives this connection's streams and id, so its own requests travel
            // on the same socket.
            return new netJDBCStatement(this,outputStream,inputStream,id);
        }
    }

    /**
     * Server Access point.
     * @ret PreparedStatement
     */ 
    public PreparedStatement prepareStatement(String _command)
        throws SQLException {
        // The SQL text goes to the server as the only argument. It is also kept in the client
        // object that is returned.
        synchronized (monitor) {
            checkNotClosed();
            Serializable[] args = new Serializable[]{
                                 _command,
            };
            sendMethodRequestByID(this,outputStream,
                   (short) 3,args);
            int id = handleJDBCObjectResponse(inputStream);
            if (id == OBJECT_IS_NULL) {
                return null;
            }
            // This static flag chooses the JDBC 3.0 subclass. Both branches carry the same id and
            // SQL text.
            if (jdbcUniversalDriver.m_isJDBC30) {
                return new netJDBCPreparedStatement30(this,outputStream,
                        inputStream,id,_command);
            } else {
                return new netJDBCPreparedStatement(this,outputStream,
                        inputStream,id,_command);
            }
        }
    }

   /**
    * Server Access point.
    * @ret CallableStatement
    */ 
    public CallableStatement prepareCall(String _command) throws SQLException {
        // Follows the same request, id and null-check sequence as prepareStatement, returning a
        // callable statement instead.
        synchronized (monitor) {
            checkNotClosed();
            Serializable[] args = new Serializable[]{
                                 _command,
            };
            sendMethodRequestByID(this,outputStream,
                   (short) 7,args);
            int id = handleJDBCObjectResponse(inputStream);
            if (id == OBJECT_IS_NULL) {
                return null;
            }
            if (jdbcUniversalDriver.m_isJDBC30) {
                return new netJDBCCallableStatement30(this,outputStream,
                           inputStream,id,_command); 
            } else {
                return new netJDBCCallableStatement(this,outputStream,
                                    inputStream,id,_command); 
            }
        }
    }

   /**
    * Client Access point.
    * @ret String
    */ 
    public String nativeSQL(String sql) throws SQLException {
          // Resolved entirely on the client, with no server round trip and no closed check.
          return 
              jdbcNativeSQL.substituteBlock(sql);
    }

   /**
    * Server Access point.
    * @ret void
    */ 
    public void setAutoCommit(boolean auto) throws SQLException {
        // Sends a request only when the value differs from the cache. Because -1 matches neither 0
        // nor 1, the first call always sends. The cache is updated only after the reply is read,
        // so a failed request leaves the old state.
        synchronized (monitor) {
            checkNotClosed();
            if(autoCommitState != (auto ? 1 : 0)) {
                Serializable[] args = new Serializable[]{
                     new Boolean(auto)};
                sendMethodRequestByID(this,outputStream,
                                (short) 13,args);
                handlePrimitiveResponse(inputStream);
                autoCommitState = (auto ? 1 : 0);
            }
        }
    }


   /**
    * Server Access point.
    * @ret void
    */ 
    public void commit() throws SQLException {
        // The finally block closes the non-holdable result sets even when the commit request fails
        // or the connection is already closed.
        try {
            synchronized (monitor) {
                checkNotClosed();
                sendMethodRequestByID(this,outputStream,(short) 10,null);
                handlePrimitiveResponse(inputStream);
            }
        } finally {
            closeResultSets(false);
        }
    }

    /**
     * Server Access point.
     * @ret void
     */ 
    public void rollback() throws SQLException {
        // Unlike commit, rollback passes true, so holdable result sets are closed as well.
        try {
            synchronized (monitor) {
                checkNotClosed();
                sendMethodRequestByID(this,outputStream,(short) 11,null);
                handlePrimitiveResponse(inputStream);
            }
        } finally {
            closeResultSets(true);
        }
    }

    /**
     * Server Access point.
     * @ret void
     */ 
    public void close() throws SQLException {
        // When the inherited server-shutdown check is true, close returns at once. In that case
        // the finally block below is never entered, and the streams and socket are left untouched.
        if (isServerShutdown()) return;
        try {
            synchronized (monitor) {
                // A return from inside the try still runs the finally block, so a second close
                // closes the streams and socket again. Their close failures are ignored.
                if (isClosed()) return;
                // make sure that all result sets are closed from client
                closeResultSets(true);
                // Empties the table of any entries that closeResultSets did not remove.
                resultSets.clear();
                // Releases the cached metadata object, if one was ever created, before the server
                // is told to close.
                if(metaData != null) {
                    metaData.release();
                }
                sendMethodRequestByID(this,outputStream,
                            (short) 28,null);
                handlePrimitiveResponse(inputStream);
                // Set only after the server's reply has been read.
                closed = true;
            }
        } finally {
            // Each resource is closed in its own try, so a failure on one does not stop the
            // others. This runs even when the close request itself throws.
            try {
                if (outputStream != null) 
                    outputStream.close();
            }
             catch (IOException ioe)
            { }
            try {
                if (inputStream != null)   
                    inputStream.close();
            }
             catch (IOException ioe)
            {  }
            try {
               if (socket != null) 
                    socket.close();
            }
             catch (IOException ioe)
            {  }
        }
    }

   /**
    * Server Access point.
    * @ret void
    */ 
    public void closeXA() throws SQLException {
        // Returns without error on a closed connection. It sends one request and neither changes
        // the closed flag nor releases the socket.
        synchronized (monitor) {
            if(isClosed()) {
               return;
            }
            sendMethodRequestByID(this,outputStream,
                  (short) 24,null);
            handlePrimitiveResponse(inputStream);
        }
    }

   /**
    * Server Access point.
    * @ret String
    */ 
    public String showLocks() throws SQLException {
        // Uses the signature-string form of the request rather than a numeric id. The reply is
        // cast to String.
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequest(this, outputStream,
                 "showLocks()", null);
            return (String)handlePrimitiveResponse(inputStream);
        }
    }

    /**
     * Server Access point.
     * @ret void
     */ 
    public void switchLogFile() throws SQLException {
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequest(this, outputStream,
                "switchLogFile()", null);
            handlePrimitiveResponse(inputStream);
        }
    }

   /**
    * Client Access point.
    * @ret boolean
    */ 
    public boolean isClosed() throws SQLException {
        // Reads the flag without the monitor and makes no server call.
        return closed;
    }

   /**
    * Server Access point.
    * @ret DatabaseMetaData
    */ 
    public DatabaseMetaData getMetaData() throws SQLException {
        // Uses double-checked lazy creation. The field is volatile, so the unlocked first read
        // sees a fully built object. If the server returns OBJECT_IS_NULL, the field stays null,
        // this call returns null, and the next call asks the server again.
        checkNotClosed();
        if (metaData == null) {
            synchronized (monitor) {
                if (metaData == null) {
                    sendMethodRequestByID(this,outputStream,
                        (short) 16,null);
                    int id = handleJDBCObjectResponse(inputStream);
                    if (id != OBJECT_IS_NULL) {
                         metaData  =  new netJDBCDatabaseMetaData(
                                 this,outputStream,inputStream,id,driver);
                    } 
                }
            }
        }
        return metaData;
    }

   /**
    * Server Access point.
    * @ret void
    */ 
    public void setReadOnly(boolean readOnly) throws SQLException {
        // The closed check happens before the monitor is taken. The signature lists one $type for
        // the single Boolean in args.
        checkNotClosed();
        synchronized (monitor) {
            Serializable args[] = {new Boolean(readOnly)};
            sendMethodRequest(this, outputStream,
                "setReadOnly( $boolean )",args);
            handlePrimitiveResponse(inputStream);
        }
    }

   /**
    * Server Access point.
    * @ret boolean
    */ 
    public boolean isReadOnly() throws SQLException {
        // The reply is cast to Boolean and unboxed, so a reply of any other type fails with
        // ClassCastException.
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequest(this, outputStream,
                "isReadOnly()", null);
            return ((Boolean)handlePrimitiveResponse(inputStream)).booleanValue();
        }
    }

   /**
    * Server Access point.
    * @ret void
    */ 
    public void setCatalog(String catalog) throws SQLException {
        // Sends the catalog name as the only argument and waits for the reply. No catalog value is
        // kept on the client.
        synchronized (monitor) {
            checkNotClosed();
            Serializable[] args = new Serializable[]{
                                 catalog,
            };
            sendMethodRequestByID(this,outputStream, 
                      (short) 32,args);
            handlePrimitiveResponse(inputStream);
        }
    }

   /**
    * Server Access point.
    * @ret String
    */ 
    public String getCatalog() throws SQLException {
        // Asks the server each time, because the catalog is not cached.
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequestByID(this,outputStream,
                     (short) 31,null);
            return (String)handlePrimitiveResponse(inputStream);
        }
    }


   /**
    * Server Access point.
    * @ret void
    */ 
    public void setTransactionIsolation(int level) throws SQLException {
        // The level is sent as given, with no range check on the client. Any rejection comes back
        // through the reply handler.
        synchronized (monitor) {
            checkNotClosed();
            Serializable[] args = new Serializable[]{
                                 new Integer(level)};
            sendMethodRequest(this,outputStream,
                       "setTransactionIsolation( $int )",args);
            handlePrimitiveResponse(inputStream);
        }
    }

   /**
    * Server Access point.
    * @ret int
    */ 
    public int getTransactionIsolation() throws SQLException {
        // Asks the server each time, because the isolation level is not cached.
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequestByID(this,outputStream,
                 (short) 14,null);
        return ((Integer)handlePrimitiveResponse(inputStream)).intValue();
        }
    }

   /**
    * Does nothing.
    * @ret void
    */ 
    public void resetEvalPeriod() {
    }

    /**
     * Server Access point.
     * Disables autoclose.
     * @ret void
     */ 
    public void disableAutoClose() throws SQLException {
        // Only sends the request. No field of this object changes as a result.
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequest(this,outputStream,
                         "disableAutoClose()",null);
            handlePrimitiveResponse(inputStream);
        }
    }

   /**
    * Server Access point.
    * @ret SQLWarning
    */ 
    public SQLWarning getWarnings() throws SQLException {
        // Fetches the warnings from the server on each call and casts the reply to SQLWarning.
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequestByID(this,outputStream,
                        (short) 30, null);
            return (SQLWarning)handlePrimitiveResponse(inputStream);
        }
    }

   /**
    * Server Access point.
    * @ret void
    */ 
    public void clearWarnings() throws SQLException {
        // Clears the warnings on the server only. Nothing is cached on the client.
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequestByID(this,outputStream,
                        (short) 27, null);
            handlePrimitiveResponse(inputStream);
        }
    }

    // ------------------------------
    // METHODS FOR jdbcConnectionInfo
    // ------------------------------

   /**
    * Client Access point.
    * @ret boolean
    */ 
    public boolean getAutoCommit() throws SQLException {
        // Once the cache holds 0 or 1, no server call is made. The closed check is repeated inside
        // the monitor because another thread may close the connection between the two checks.
        checkNotClosed();
        if (autoCommitState == -1) {
            synchronized (monitor) {
                checkNotClosed();
                sendMethodRequestByID(this,
                    outputStream,
                    (short) 12, null);
                autoCommitState = ((Boolean)handlePrimitiveResponse(inputStream)).booleanValue() ? 1 : 0;
            }
        }
        return autoCommitState == 1;
    }


   /**
    * Client Access point.
    * @ret URL
    */ 
    public String getURL() {
        // Returns either the URL as given or the one rebuilt by the pooled constructor. There is
        // no closed check.
        return url;
    }


   /**
    * Client Access point.
    * @ret USER
    */ 
    public String getUser() {
        // Returns the user after any fallback to the data source. There is no closed check.
        return user;
    }


   /**
    * Client Access point.
    * @ret jdbcInfoDriver
    */ 
    public jdbcInfoDriver getDriverInfo() {
        // The URL constructor keeps the caller's Driver, so this cast throws ClassCastException if
        // that driver is not a jdbcInfoDriver.
        return (jdbcInfoDriver)driver;
    }

   /**
    * Client Access point.
    * @ret Object
    */ 
    public Object getMonitor() {
        // Exposes the lock that guards this connection's streams, so callers can hold the same
        // lock.
        return monitor;
    }

    //-------------------------
    // METHODS FOR TRANSXNRESOURCE
    //-------------------------

	/**
	 * Server Access point.
     * returns the current transaction id
     * @ret the current transaction id on this connection
         * @exception SQLException
	*/
    public int getCurrentTransactionId() throws SQLException {

        // Unlike most server calls here, this one makes no closed check before sending.
        synchronized (monitor) {
            sendMethodRequestByID(this,outputStream,
                                (short) 29, null);
            return ((Integer)handlePrimitiveResponse(inputStream)).intValue();
        }

    }


	/**
     * Server Access point.
     * sets the transaction name.
         * @exception SQLException
     * @param the string id for the transaction
	 */
    public void setTransactionName(String id) throws SQLException {

        // Sends the id string as the only argument. Like getCurrentTransactionId, it makes no
        // closed check.
        synchronized (monitor) {
            Serializable[] args = new Serializable[]{id};
            sendMethodRequestByID(this,outputStream,
                                (short) 33, args);
            handlePrimitiveResponse(inputStream);
        } 

    }


    /**
     * Server Access point.
     * marks this connection as an XA connection.
     * @exception SQLException
     */
    public void setXAConnection() throws SQLException {
        // Sends a request with no arguments. The connection keeps no flag of its own, so
        // isXAConnection always asks the server.
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequestByID(this,outputStream,
                                (short) 26, null);
            handlePrimitiveResponse(inputStream);
        }
    }


    /**
     * Server Access point.
     * @ret whether this connection is an XA connection
     * @exception SQLException
     */
    public boolean isXAConnection() throws SQLException {
        // Asks the server on each call and unboxes the Boolean reply.
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequestByID(this,outputStream,
                                (short) 18, null);
            return ((Boolean)handlePrimitiveResponse(inputStream)).booleanValue();
        }
    }


	/**
     * Servers Access point.
	 * starts work on behalf of a transaction branch.
         *
	 * @param tmflags specifies the behavior of the enrolled connection
     * @ret the id corresponding to this transaction
         * @exception SQLException
	 */
    public int start(int formatId, byte[] gtrid, byte[] bqual, int tmflags) throws SQLException {  

        // The arguments are sent in the order formatId, gtrid, bqual, tmflags. The integer reply
        // is stored, so getCurrentXATransactionId can return it without a round trip.
        synchronized (monitor) {
            checkNotClosed();
            Serializable[] args = new Serializable[]{
                                 new Integer(formatId),
                                 gtrid,
                                 bqual,
                                 new Integer(tmflags)};
            sendMethodRequestByID(this,outputStream,(short) 19,args);
            // remember the id returned for the current xa transaction
            xaTransactionId = ((Integer)handlePrimitiveResponse(inputStream)).intValue();
            return xaTransactionId;
        }
        
        
    }


	/**
     * Servers access point.
	 * ends work on behalf of a transaction branch.
         * @exception SQLException
	 */
    public void end(int formatId, byte[] gtrid, byte[] bqual, int tmflags) throws SQLException {  

        synchronized (monitor) {
            checkNotClosed();
            Serializable[] args = new Serializable[]{
                                 new Integer(formatId),
                                 gtrid,
                                 bqual,
                                 new Integer(tmflags)

            };
            sendMethodRequestByID(this,outputStream,
                                (short) 20,args);
            handlePrimitiveResponse(inputStream);
            // Reset only after the reply succeeds. If end throws, the stored id is kept.
            xaTransactionId = 0;
        }

    }
	/**
	 * prepares for the second phase of a two phase commit.
         * @exception SQLException
     * @param gtrid info 
     * @param bqual info
     *
     * @ret flags that determine what happened to the transaction 
	 */
    public int prepare(int formatId, byte[] gtrid, byte[] bqual) throws SQLException {


        // Returns the server's integer reply unchanged.
        synchronized (monitor) {
            checkNotClosed();
            Serializable[] args = new Serializable[]{
                                 new Integer(formatId),
                                 gtrid,
                                 bqual};
            sendMethodRequestByID(this,outputStream,(short) 17,args);
            return ((Integer)handlePrimitiveResponse(inputStream)).intValue();
        }

    }


	/**
	 * does the commit phase for a two phase commit.
     *
     * @param gtrid info 
     * @param bqual info
     * @param boolean: one phase flag
	 */
    public void commit(int formatId, byte[] gtrid, byte[] bqual, boolean one) throws SQLException {


        // The one flag travels as a Boolean after the branch ids. Unlike the no-argument commit,
        // this does not close any result sets.
        synchronized (monitor) {
            checkNotClosed();
            Serializable[] args = new Serializable[]{
                                 new Integer(formatId),
                                 gtrid,
                                 bqual,
                                 new Boolean(one)};
            sendMethodRequestByID(this,outputStream,(short) 21,args);
            handlePrimitiveResponse(inputStream);
        }

    }


	/**
	 * does the rollback for a two phase commit.
     *
     * @param gtrid info 
     * @param bqual info
	 */
    public void rollback(int formatId, byte[] gtrid, byte[] bqual) throws SQLException {

        // Like the XA commit, this leaves the client's result-set table alone.
        synchronized (monitor) {
            checkNotClosed();
            Serializable[] args = new Serializable[]{
                                 new Integer(formatId),
                                 gtrid,
                                 bqual};
            sendMethodRequestByID(this,outputStream,(short) 22,args);
            handlePrimitiveResponse(inputStream);
        }
    }


	/**
	 * retrieves the current list of recovery branches...
     * returns the list of these recovery branches
         * @exception SQLException
     * @param flags
     * @ret byte[] of xid
	 */
    public byte[] recover(int flags) throws SQLException {


        // The flags are the only argument, and the reply is cast to a byte array.
        synchronized (monitor) {
            checkNotClosed();
            Serializable[] args = new Serializable[]{
                                 new Integer(flags)};
            sendMethodRequestByID(this,outputStream,(short) 23,args);
                return (byte[])handlePrimitiveResponse(inputStream);
        }

    }

    /**
     * Client Access point.
     * @ret Object[]
     */ 
     public Object[] recoverOptimize(int flags) throws SQLException {
             // Makes no server call and does not throw. Callers always get null.
             return null; // not supported -- use recover instead..
     }


    
    public int getCurrentXATransactionId() {
        // Returns the locally stored value: 0 before any start and after a successful end.
        return xaTransactionId;
    }

	/**
	 * Server Access point.
	 * @ret the resource manager name
	 */
    public String getRMName() throws SQLException {

        // Asks the server for the name each time.
        synchronized (monitor) {
            checkNotClosed();
            sendMethodRequestByID(this,outputStream,
                                (short) 25, null);
           return  (String)handlePrimitiveResponse(inputStream);
        }

    }


    // ----------------------------
    // JDBC 3.0 Specific Methods
    // ----------------------------

    public Statement createStatement(int arg1, int arg2, int arg3) 
                     throws SQLException {
        // Unlike createStatement(), this makes no closed check before sending the three integers.
        synchronized (monitor) {
            Serializable[] args = new Serializable[]{
                                   new Integer(arg1),
                                   new Integer(arg2),
                                   new Integer(arg3)
            };
            sendMethodRequestByID(this,outputStream,
              (short) 2,args);
            int id = handleJDBCObjectResponse(inputStream);
            if (id == OBJECT_IS_NULL) {
                return null;
            }
           return new netJDBCStatement(this,outputStream,inputStream,id);
        }
    }


    /**
     * Always builds the plain callable statement, whatever the JDBC 3.0 flag says, unlike the
     * single-argument prepareCall.
     */
    public CallableStatement prepareCall(String _command, int arg1, int arg2, int arg3) 
                     throws SQLException {
        synchronized (monitor) {
              Serializable[] args = new Serializable[]{_command, new Integer(arg1),
                                        new Integer(arg2),
                                        new Integer(arg3)
              };
              sendMethodRequestByID(this,outputStream,
                 (short) 9,args);
              int id = handleJDBCObjectResponse(inputStream);
              if (id == OBJECT_IS_NULL) {
                return null;
              }
              return new netJDBCCallableStatement(this,outputStream,
                     inputStream,id,_command);
        }
    }

    /**
     * autoKeys is sent with the SQL text. The returned class follows the same JDBC 3.0 flag rule
     * as the one-argument prepareStatement.
     */
    public PreparedStatement prepareStatement(
         String sql,int autoKeys) 
			           throws SQLException
    {
        synchronized (monitor) {
              checkNotClosed();
              Serializable[] args = new Serializable[]{sql, new Integer(autoKeys)};
              sendMethodRequestByID(this,outputStream,
                   (short) 6,args);
              int id = handleJDBCObjectResponse(inputStream);
              if (id == OBJECT_IS_NULL) {
                return null;
              }
              if (jdbcUniversalDriver.m_isJDBC30) {
                      return new netJDBCPreparedStatement30(this,outputStream,
                             inputStream,id,sql);
                 } else {
                      return new netJDBCPreparedStatement(this,outputStream,
                              inputStream,id,sql);
                 }
        }
    }

    /**
     * Sends the three integers after the SQL text. Unlike the two-argument form, it makes no
     * closed check.
     */
    public PreparedStatement prepareStatement(
         String sql,int arg1, int arg2, int arg3) 
			           throws SQLException
    {
        synchronized (monitor) {
              Serializable[] args = new Serializable[]{sql, new Integer(arg1), 
                                        new Integer(arg2),
                                        new Integer(arg3)
              };
              sendMethodRequestByID(this,outputStream,
              (short) 5,args);
              int id = handleJDBCObjectResponse(inputStream);
              if (id == OBJECT_IS_NULL) {
                return null;
              }
              if (jdbcUniversalDriver.m_isJDBC30) {
                 return new netJDBCPreparedStatement30(this,outputStream,
                        inputStream,id,sql);
              } else {
                 return new netJDBCPreparedStatement(this,outputStream,
                        inputStream,id,sql);
              }
          }
    }

    // ----------------------------
    // JDBC 2.0 Specific Methods
    // ----------------------------

    public Statement createStatement(int arg1, int arg2)
    throws SQLException {
        // Sends both integers in the order given and wraps a non-null id in a plain statement.
        synchronized (monitor) {
            Serializable[] args = new Serializable[]{new Integer(arg1), 
                                      new Integer(arg2)
            };
            sendMethodRequestByID(this,outputStream,
                (short) 1,args);
            int id = handleJDBCObjectResponse(inputStream);
            if (id == OBJECT_IS_NULL) {
                return null;
            }
            return new netJDBCStatement(this,outputStream,inputStream,id);
        }
    }

    /**
     * Always throws. The try and catch exist only to turn the internal exception into an
     * SQLException.
     */
    public Map  getTypeMap() throws SQLException {
        try {
                throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
                                     new Object[]{"2.0"});
        } catch (dbexcpException dexc) {
                throw dexc.getSQLException();
        }
    }

    /**
     * Always throws, in the same way as getTypeMap, and ignores the map.
     */
    public void setTypeMap(Map map) throws SQLException {
        try {
                throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
                                      new Object[]{"2.0"});
        } catch (dbexcpException dexc) {
               throw dexc.getSQLException();
        }
    }

    /**
     * throwUnsupported always throws, but the compiler cannot see that, so a return statement is
     * still required.
     */
    public int getHoldability() throws SQLException {
        throwUnsupported("getHoldability");
        return -1;
    }

    public void setHoldability(int holdability) throws SQLException {
        throwUnsupported("setHoldability");
    }

    /**
     * Always throws, and the message names this overload.
     */
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
        throws SQLException {
        try {
                throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
                                     "prepareStatement(String, int[])");
        } catch (dbexcpException dexc) {
                throw dexc.getSQLException();
        }
    }

    public PreparedStatement prepareStatement(String sql, String[] columnNames)
        throws SQLException {
        try {
                throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
                                     "prepareStatement(String, String[])");
        } catch (dbexcpException dexc) {
                throw dexc.getSQLException();
        }
    }

    /**
     * Both setSavepoint overloads report the same method text in their errors.
     */
    public Savepoint setSavepoint() throws SQLException {
        try {
                throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
                                     "setSavepoint(Savepoint())");
        } catch (dbexcpException dexc) {
                throw dexc.getSQLException();
        }
    }

    public Savepoint setSavepoint(String name) throws SQLException {
        try {
                throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
                                     "setSavepoint(Savepoint())");
        } catch (dbexcpException dexc) {
                throw dexc.getSQLException();
        }
    }

    /**
     * Always throws, whatever savepoint is passed.
     */
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        try {
                throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
                                     "releaseSavepoint(Savepoint())");
        } catch (dbexcpException dexc) {
                throw dexc.getSQLException();
        }
    }

    /**
     * Always throws. Only the no-argument rollback reaches the server.
     */
    public void rollback(Savepoint savepoint) throws SQLException {
        try {
                throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
                                     "rollback(Savepoint())");
        } catch (dbexcpException dexc) {
                throw dexc.getSQLException();
        }
    }

    // always throws the unsupported-function exception
    private void throwUnsupported(String function) throws SQLException {
        // Shared by the unsupported methods. The function text is passed into the exception as
        // given.
        try {
                throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported, function);
        } catch (dbexcpException dexc) {
                throw dexc.getSQLException();
        }
    }

    /**
     * Sends the type and concurrency values after the SQL text. Like the other result-set-type
     * overloads, it makes no closed check.
     */
    public PreparedStatement prepareStatement(String sql,
                                       int resultSetType, int resultSetConcurrency) throws SQLException {

        synchronized (monitor) {
            Serializable[] args = new Serializable[]{sql,
                                      new Integer(resultSetType),
                                      new Integer(resultSetConcurrency),
            };
            sendMethodRequestByID(this,outputStream,
             (short) 4,args);
            int id = handleJDBCObjectResponse(inputStream);
            if (id == OBJECT_IS_NULL) {
                return null;
            }
            if (jdbcUniversalDriver.m_isJDBC30) {
                return new netJDBCPreparedStatement30(this,outputStream,inputStream,id,sql);
            } else {
                return new netJDBCPreparedStatement(this,outputStream,inputStream,id,sql);
            }
        }
    }


    /**
     * Always builds the plain callable statement, regardless of the JDBC 3.0 flag.
     */
    public CallableStatement prepareCall(String sql,
                                        int resultSetType, int resultSetConcurrency) throws SQLException  {
        synchronized (monitor) {
            Serializable[] args = new Serializable[]{sql,
                                      new Integer(resultSetType),
                                      new Integer(resultSetConcurrency),
            };
            sendMethodRequestByID(this,outputStream,
                (short) 8,args);
            int id = handleJDBCObjectResponse(inputStream);
            if (id == OBJECT_IS_NULL) {
                return null;
            }
            return new netJDBCCallableStatement(this,outputStream,inputStream,id,sql);
        }
    }



    // --------------------------
    // INTERNAL METHODS
    // --------------------------

    // closes the open result sets; unless all is set, holdable ones stay open
    void closeResultSets(boolean all) {
        // Walks the table's values. With all set to false, as commit passes, holdable result sets
        // are kept and stay registered. With true, as rollback and close pass, every result set
        // has its cursor closed and is removed from the table.
        Enumeration elements = resultSets.elements();
        while (elements.hasMoreElements()) {
            netJDBCResultSet rs = (netJDBCResultSet)elements.nextElement();
            if (!all) {
                if (rs.isHoldable()) {
                    continue;
                }
            } 
            rs.closeCursor();
            removeRSObject(rs);
        }
    }

    /**
     * Any SQLException from getAutoCommit is swallowed, for example when the connection is closed,
     * and then no cursors are closed.
     */
    void closeCursorsIfAutoCommit() {
        try {
            if (getAutoCommit()) {
                closeResultSets(false);
            }
        } catch (SQLException exc) {
        }
    }

    /**
     * Same as closeCursorsIfAutoCommit, except that it also closes holdable result sets.
     */
    void closeAllCursorsIfAutoCommit() {
        try {
            if (getAutoCommit()) {
                closeResultSets(true);
            }
        } catch (SQLException exc) {
        }
    }


    public void putRSObject(Object obj){
            // Keyed by hash code, so a second object with an equal hash code replaces the first
            // one's entry.
            resultSets.put(new Integer(obj.hashCode()), obj);
    }

    public void removeRSObject(Object obj) {
            // Removes by hash code, so it removes any entry stored under that code, whichever
            // object put it there.
            resultSets.remove(new Integer(obj.hashCode()));
    }


    /**
     * Shared guard for the server calls. It reports a no-connection error as an SQLException
     * whenever the closed flag is set.
     */
    void checkNotClosed() throws SQLException {
            try {
                if (closed) {
                    throw new dbexcpException(dbexcpConstants.dbexcpNoConnectionExists);
                }
            } catch (dbexcpException dexc) {
                throw dexc.getSQLException();
            }
    }
    


    // builds "key=value," pairs for every property set on this connection
    private String serializeProperties() {
        // Goes through the global property list in its order. Each entry is an Object array whose
        // first element is the key, and only keys whose lowercase form appears among the new key
        // values are written. Each pair ends with a comma, for example lc_ctype=x, so an empty
        // string means nothing was set.
        StringBuffer returnValue = new StringBuffer();
        Hashtable coll = properties.getNewKeyValues();
        Object[] array = dbgaProperties.getPropertyList();
        for(int i = 0; i < array.length; i++) {
            if(array[i] == null) {
                continue;
            }
            String key = (String)((Object[])array[i])[0];
            if(key == null || !coll.containsKey(key.toLowerCase())) {
                continue;
            }
            Object value = properties.getProperty(key);
            if(value != null) {
                returnValue.append(key + "=" + value.toString());
                returnValue.append(",");
            } else {
                // This branch runs only when the value is null, so it writes key=null.
                returnValue.append(key + "=" + value);
                returnValue.append(",");
            }
        }
        return returnValue.toString();
    }
    
    // ----------------------------
    // JDBC 4.0 Specific Methods
    // ----------------------------

    public boolean isValid(int timeout) throws SQLException {
        // On a closed connection this returns false without sending anything. Otherwise the reply
        // is unboxed as a Boolean.
        return !closed && (Boolean) request(this, outputStream, inputStream,
            "isValid( $int )", new Object[]{new Integer(timeout)});
    }

    /**
     * Sends the request through the generic request helper after the closed check and casts the
     * reply to String.
     */
    public String getSchema() throws SQLException {
        checkNotClosed();
        return (String) request(this, outputStream, inputStream, "getSchema()", null);
    }

    /**
     * The schema name is the only argument. The reply value is not used.
     */
    public void setSchema(String schema) throws SQLException {
        checkNotClosed();
        request(this, outputStream, inputStream, "setSchema( $String )", new Object[]{schema});
    }

    /**
     * Asks the server for a single named value and casts the reply to String.
     */
    public String getClientInfo(String name) throws SQLException {
        checkNotClosed();
        return (String) request(this, outputStream, inputStream,
            "getClientInfo( $String )", new Object[]{name});
    }

    /**
     * Asks the server for all the values and casts the reply to Properties.
     */
    public Properties getClientInfo() throws SQLException {
        checkNotClosed();
        return (Properties) request(this, outputStream, inputStream, "getClientInfo()", null);
    }

    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        // This method may only throw SQLClientInfoException. The message, SQL state and error code
        // are therefore copied from the usual not-supported SQLException, and the map of failed
        // properties is null.
        SQLException e = new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
                "setClientInfo(String, String)").getSQLException();
        throw new SQLClientInfoException(e.getMessage(), e.getSQLState(), e.getErrorCode(), null);
    }

    /**
     * Uses the same conversion as the two-argument overload, with its own method text.
     */
    public void setClientInfo(Properties props) throws SQLClientInfoException {
        SQLException e = new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
                "setClientInfo(Properties)").getSQLException();
        throw new SQLClientInfoException(e.getMessage(), e.getSQLState(), e.getErrorCode(), null);
    }

    /**
     * The return is never reached, but it satisfies the compiler. The same holds for the other
     * create methods below.
     */
    public Clob createClob() throws SQLException {
        throwUnsupported("createClob()");
        return null;
    }

    public Blob createBlob() throws SQLException {
        throwUnsupported("createBlob()");
        return null;
    }

    public NClob createNClob() throws SQLException {
        throwUnsupported("createNClob()");
        return null;
    }

    public SQLXML createSQLXML() throws SQLException {
        throwUnsupported("createSQLXML()");
        return null;
    }

    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        throwUnsupported("createArrayOf(String, Object[])");
        return null;
    }

    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        throwUnsupported("createStruct(String, Object[])");
        return null;
    }

    /**
     * Always throws, and the executor is ignored.
     */
    public void abort(Executor executor) throws SQLException {
        throwUnsupported("abort(Executor)");
    }

    /**
     * Always throws. The executor and timeout are ignored.
     */
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        throwUnsupported("setNetworkTimeout(Executor, int)");
    }

    /**
     * Always throws. The return of 0 only satisfies the compiler.
     */
    public int getNetworkTimeout() throws SQLException {
        throwUnsupported("getNetworkTimeout()");
        return 0;
    }
}
