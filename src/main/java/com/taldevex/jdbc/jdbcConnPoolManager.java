package com.taldevex.jdbc;

import com.taldevex.api.apiAuthenticator;
import com.taldevex.cpool.cpoolListener;
import com.taldevex.database.databaseManager;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.dbga.dbgaProperties;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

public class jdbcConnPoolManager
{

    /**
     *
     * Array of all the pool objects
     */

    private jdbcPooledConnection pooledConnections[];
    private int poolIndex;
    private int idCounter;
    private int poolSize;
    private final int flags = 2;
    private Hashtable userPools;
    private int activeCount;
    private boolean registered;
    private static Hashtable managers;

    /**
     * close down this pool
     */
    public synchronized void closePool() throws  dbexcpException{
	    closeAllConnections();
    }

    public void connectionClosed(jdbcPooledConnection poolconn) throws SQLException {
		//Return the  connection to the pool;
		jdbcConnection jdbccon = (jdbcConnection)poolconn.getPhysicalConnection();
		// The user is read before clearState runs, so the connection is returned under the user it
		// was opened for.
		String user = jdbccon.getUser();
		jdbccon.clearState();
		adjustActiveCount(-1, jdbccon);
		// Ids start at 0, so with a pool size of 5 only connections 0 to 4 go back to a user pool
		// and any later one is closed outright.
		if ( jdbccon.getConnectionId() < this.poolSize) {
			releaseConnection(poolconn,user);
		}else {
			jdbccon.close();
		}
	}

    /**
     * select a connection from the pool based on user. If no idle
     * connection can be reused, a new one is opened.
     *
     * @param   dataSource data source specifying the connection to the database.
     * @param   user     database user id
     * @param   password database password
     * @return  connection specified
     *
     */
    public synchronized static Connection getConnection(jdbcPooledDataSource dataSource,
    String user, String password)
        throws SQLException
    {
	jdbcConnPoolManager manager;
	String dbname = dataSource.getDatabaseName();
	// One manager per database name, shared by every data source naming it; the static lock guards
	// the map.
	manager = (jdbcConnPoolManager)managers.get(dbname);
       	if(manager ==null) {
	     	manager = new jdbcConnPoolManager();
	     	managers.put(dbname,manager);
      	}

	String user1 = user;
	String password1 = password;
	if (user1== null) {
	    	user1 = dataSource.getUser();
	}
	if(password1==null) {
	    	password1 = dataSource.getPassword();
	}
	Connection c = manager.reuseIdleConnection(dataSource,user1,password1);
	// Credentials are checked only when the caller passed a user or password of its own; a reused
	// connection taken with the data source defaults is not authenticated again.
	if(c !=null && (user !=null || password != null)) {
		manager.validateCredentials(user1,password1,c);
	}
	if( c== null) {
	   	c =  manager.openNewConnection(dataSource,user1,password1);
	}
	return c;
    }

    public synchronized void resetPoolManager() {
	reset();
    }

    public synchronized void reset() {
	this.pooledConnections = null;
	this.poolIndex = -1;
	this.idCounter = 0;
	this.poolSize = 0;
	this.userPools = new Hashtable();
	this.activeCount = 0;
	this.registered = true;
    }

	/**
	 * traverse  through the pool and close every connection
	 *
	 * @exception   dbexcpException resetting the pool
	 */
    private void closeAllConnections() throws dbexcpException{
        Enumeration e;
	Enumeration connections;
	jdbcPooledConnection jpc;

        for(e = this.userPools.elements(); e.hasMoreElements();) {

	    connections = ((userPool)e.nextElement()).getConnections();
	    while(connections.hasMoreElements()) {
		jpc = (jdbcPooledConnection)connections.nextElement();
		try {
		    jpc.getPhysicalConnection().close();
		} catch (SQLException ex) {
		    // A failure on one connection does not stop the rest from being closed.
		    System.out.println(" error in closing the connection");
		}
	    }

	}
	// Clears the pools and counters, so ids restart at 0 on the next open.
	reset();
    }


    /**
     * increment/decrement the connection count in the pool
     *
     * @param   delta increment/decrement Vlaue
     */
    private synchronized void adjustActiveCount(int delta,jdbcConnection jdbccon) throws SQLException {
	activeCount += delta;
	// Fires only when a close brings the count back to zero.
	if (activeCount == 0 && jdbccon != null) {
	    jdbccon.allConnectionsClosed();
	}
    }

    /**
     * return released connection back to the pool
     *
     * @param   poolconn connection that needs to returned to the pool
     * @param   user username of pool
     *
     */
    private void releaseConnection(jdbcPooledConnection poolconn, String user) {
	userPool pool = findUserPool(user);
	if (pool == null) {
	    pool = getOrCreateUserPool(user);
	}
	pool.addConnection(poolconn);
    }

    /**
     * borrow connection from the pool
     *
     * @param   user username of pool
     */
    private jdbcPooledConnection borrowConnection(String user) {
	userPool pool = findUserPool(user);
        jdbcPooledConnection poolconn=null;

	if (pool != null) {
	    // Connections are reused last in, first out.
	    poolconn = pool.removeLastConnection();
	}

	return poolconn;
    }

    /**
     * add pool
     *
     * @param   user username of pool
     * @return user pool specified
     */
    synchronized userPool getOrCreateUserPool(String user) {
	userPool pool = findUserPool(user);
	if (pool == null) {
	    pool = new userPool(user);
	    this.userPools.put(user,pool);
	}
	return pool;
    }

    /**
     * looks for  user pool specified in the pool
     *
     * @param   user username of pool
     * @return user pool specified
     */
    private userPool findUserPool(String user) {
        userPool pool = null;
	try {
        	if( this.userPools != null) {
        		// Hashtable throws on a null key, which the catch below swallows, so a null user
        		// finds no pool.
        		pool = (userPool)this.userPools.get(user);
        	}
	}catch(Exception ex){
	}
        return pool;
    }

    /**
     * generate the id used to identify the connection
     * @return id incremented
     */
    private synchronized int nextId() {
	return this.idCounter++;
    }

	/**
	 * opens a new pooled connection with the specified user and password
	 *
	 * @param   user username
	 * @param   password password
	 * @return connection specified
	 * @exception   SQLException failed to open a new connection
	 */
    private Connection openNewConnection(jdbcPooledDataSource dataSource,String user,String password)
	throws SQLException{

	String dbname = dataSource.getDatabaseName();
     	String url = "jdbc:pointbase:embedded:"+dbname;

	if(dataSource.getDbIni() != null) {
		// A database "db" with settings "k=v" gives "jdbc:pointbase:embedded:db;k=v".
		url = url + ";"+dataSource.getDbIni();
	}

	jdbcPooledConnection poolconn =  new jdbcPooledConnection(url,user,password);
        poolconn.addConnectionEventListener(new cpoolListener(this));


	// The flag starts true, is cleared after a registration and set again by reset, so the manager
	// registers with the database open after each reset, on its first new connection.
	if(registered ==true) {
		databaseManager.getDatabaseManager().getDatabase(dbname).registerPoolMgr(this);
		registered = false;
	}


	// Pool size is read from the global properties on the first open and again after a reset,
	// which sets it back to 0.
	if(this.poolSize == 0) {
		this.poolSize = dbgaProperties.getGlobaldbgaProperties().getPropertiesConPoolSize();
	    	this.pooledConnections = new jdbcPooledConnection[this.poolSize];
	}

	jdbcConnection jdbccon = (jdbcConnection) poolconn.getPhysicalConnection();
	jdbccon.setConnectionId(nextId());
	// Passing null means an increment never triggers allConnectionsClosed.
	adjustActiveCount( 1,null);
	return poolconn.getConnection();
    }

        /**
     * get the connection from the pool with the specified username/password
     *
     * @param   user username
     * @param   password password
     * @return connection specified
     * @exception   SQLException db Exception
     */
    private Connection reuseIdleConnection (jdbcPooledDataSource dataSource, String user,String password)
	throws  SQLException {
        Connection con =null;
	jdbcPooledConnection poolconn = borrowConnection(user);

	if(poolconn != null) {
	    poolconn.reactivate();
	    con = poolconn.getConnection();
	}

	try {
	    if(con != null) {
	    	//check that the reused connection is still usable
		jdbcConnection jdbccon = (jdbcConnection) ((jdbcConnectionHandle) con).getUnderlyingConnection();
		jdbccon.getApiConnection().checkConnection();
		adjustActiveCount(1, null);
	    }
	}catch(dbexcpException ex){
		// A connection that fails the check yields null, so the caller opens a new one.
		con = null;
	}
	return con;
   }

	/**
	 * checks the given user and password; closes the connection if they are rejected
	 */
	private void validateCredentials(String user, String password, Connection con)
	    throws SQLException {
		try {
		    apiAuthenticator.authenticate(user,password);
		}catch (dbexcpException ex) {
			// The connection is closed before the exception is thrown, so a rejected caller never
			// receives it.
			con.close();
			throw ex.getSQLException();
		}
	}

	static {
		managers = new Hashtable();
	}

	public jdbcConnPoolManager(){
		this.poolIndex = -1;
		this.idCounter = 0;
		this.poolSize =0;
		this.userPools = new Hashtable();
		this.activeCount = 0;
		this.registered = true;
    	}
}
