package com.taldevex.net;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
* Client side object representation of JDBC CallableStatement for access to 
* DataBase Stored Procedures.
*/
public class netJDBCCallableStatement 
			extends netJDBCPreparedStatement
			implements CallableStatement
{
	/* Resource class name. */
	private String resourceClassName = 
		"com.taldevex.resource.resourceNetJDBCConnection";


	/**
	* Constructs an object.
	*@param connection netJDBCConnection. The parent connection.
	*@param outputStream DataOutputStream. Used for writing requests.
	*@param inputStream DataInputStream. Used for reading responses.
	*@param statementId int. Statement Id
	*/
	public netJDBCCallableStatement(netJDBCConnection connection, 
						DataOutputStream outputStream, 
						DataInputStream inputStream,
						int statementId)
		throws SQLException
	{
		// The statement id identifies this statement on the server and is sent with every request
		// this class makes.
		super(connection, outputStream, inputStream, statementId);
	}

	/**
	* Constructs an object.
	*@param connection netJDBCConnection.
	*@param outputStream DataOutputStream. For sending request.
	*@param inputStream DataInputStream. For receiving response.
	*@param statementId int. Server-side session statementId.
	*@param sql String. Prepared SQL String.
	*/
	public netJDBCCallableStatement(netJDBCConnection connection, 
							DataOutputStream outputStream, 
							DataInputStream inputStream,
							int statementId,
							String sql)
		throws SQLException
	{
		// The SQL text is kept by the superclass. Calls here refer to the statement only by its
		// id.
		super(connection, outputStream, inputStream, statementId, sql);
	}

	//------------------------------ JDBC 1.0 ------------------------------//

	/**
	* Registers the OUT parameter in ordinal position parameterIndex to 
	* the JDBC type sqlType.
	*
	*@param parameterIndex int. Parameter Index.
	*@param sqlType int. SQL Type of output parameter.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public void registerOutParameter(int parameterIndex, int sqlType)
		throws SQLException
	{
		// Every remote call holds the connection's monitor from sending the request until its
		// response has been read. All statements of a connection share one request stream and one
		// response stream. Without the lock, two threads could interleave their writes or read
		// each other's responses.
		synchronized (connection.getMonitor()) {
			
			// The int values are boxed because a request carries a Serializable array.
			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex), new Integer(sqlType)};
			
			// Id 141 selects the two-argument form. The array must hold the index and then the
			// type, in that order. No range check is made on either value before sending.
			sendMethodRequestByID(connection, statementId,
					(short) 141, arguments);
			
			// The response is read and thrown away even though this method returns nothing.
			// Reading it leaves the input stream positioned at the next reply, so skipping it
			// would make the following call on this connection consume this call's response. Any
			// error the server reports comes out here as an exception.
			handlePrimitiveResponse(inputStream);
		}
	}

	/**
	* Registers the parameter in ordinal position parameterIndex to be
	* of JDBC type sqlType.
	*
	*@param parameterIndex int. Parameter Index.
	*@param sqlType int. SQL Type of output parameter.
	*@param scale int. Scale of this parameter.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public void registerOutParameter(int parameterIndex, int sqlType,  int scale)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {
			
			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex), new Integer(sqlType), new Integer(scale)};
			
			// Id 142 selects the form that carries a scale. A third array element is what tells it
			// apart from the two-argument form.
			sendMethodRequestByID(connection, statementId,
					(short) 142, arguments);
			
			// The reply is consumed even though it is discarded, to keep requests and responses
			// paired on the shared stream.
			handlePrimitiveResponse(inputStream);
		}
	}

	/**
	* Tests whether the last OUT parameter read had a value of SQL NULL
	*
	*@return boolean. true if the last parameter read was SQL NULL; false
	* otherwise.
	*@exception SQLException if a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public boolean
	wasNull()
	  throws SQLException
	{
		// The answer refers to the last OUT parameter read on this statement. The monitor is
		// released between the getter and this call, so another thread reading a parameter of the
		// same statement in between changes what this returns.
		synchronized (connection.getMonitor()) {
			// The argument array is null because the request carries no parameters, only the
			// method id and the statement id.
			sendMethodRequestByID(connection, statementId,
								(short) 143, null);
			// The reply must be a Boolean. A null reply would make the unboxing throw
			// NullPointerException rather than SQLException, and any other type gives
			// ClassCastException.
			return ((Boolean)
				handlePrimitiveResponse(inputStream)).booleanValue();
		}
	}

	/**
	* Gets the parameter value of a CHAR, VARCHAR, or LONGVARCHAR as a String.
	*
	*@param parameterIndex int. Parameter Index.
	*@return String. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/

	public String
	getString(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};
			
			sendMethodRequestByID(connection, statementId, (short) 144, arguments);

			// The reply is cast straight to String, so a null reply, which is how SQL NULL would
			// arrive, is returned as null.
			return (String) handlePrimitiveResponse(inputStream);
		}
	}

	/**
	* Gets the parameter value of a BIT or BOOLEAN as a boolean.
	*
	*@param parameterIndex int. Parameter Index.
	*@return boolean. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public boolean 
	getBoolean(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {
			
			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};
			
			sendMethodRequestByID(connection, statementId, (short) 145, arguments);
			
			return ((Boolean)
				handlePrimitiveResponse(inputStream)).booleanValue();
		}
	}

	/**
	* Gets the parameter value of a TINYINT as a byte
	*
	*@param parameterIndex int. Parameter Index.
	*@return byte. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public byte 
	getByte(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};

			sendMethodRequestByID(connection, statementId, (short) 146, arguments);

			// The cast requires the reply to be exactly a Byte. Another numeric wrapper, such as
			// an Integer holding a small value, fails with ClassCastException instead of being
			// narrowed, and a null reply fails with NullPointerException.
			return ((Byte)
				handlePrimitiveResponse(inputStream)).byteValue();
		}
	}

	/**
	* Gets the parameter value of a SMALLINT as a short
	*
	*@param parameterIndex int. Parameter Index.
	*@return short. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public short 
	getShort(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};	

			sendMethodRequestByID(connection, statementId, (short) 147, arguments);

			// As with getByte, the reply must be a Short. Nothing here narrows or widens a
			// different wrapper, and a null reply is not turned into zero.
			return ((Short)
				handlePrimitiveResponse(inputStream)).shortValue();
		}
	}

	/**
	* Gets the parameter value of a INT as an int
	*
	*@param parameterIndex int. Parameter Index.
	*@return int. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public int 
	getInt(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};

			sendMethodRequestByID(connection, statementId, (short) 148, arguments);

			// The reply must be an Integer. If it is null, the unboxing throws
			// NullPointerException, so any value returned for SQL NULL depends on what the server
			// answers.
			return ((Integer)
				handlePrimitiveResponse(inputStream)).intValue();
		}
	}

	/**
	* Gets the parameter value of a BIGINT as a long
	*
	*@param parameterIndex int. Parameter Index.
	*@return long. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public long 
	getLong(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};

			sendMethodRequestByID(connection, statementId, (short) 149, arguments);

			// The reply must be a Long. An Integer reply is not widened and fails the cast.
			return ((Long)
				handlePrimitiveResponse(inputStream)).longValue();
		}
	}

	/**
	* Gets the parameter value of a FLOAT as a float
	*
	*@param parameterIndex int. Parameter Index.
	*@return float. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public float 
	getFloat(int parameterIndex)
	 throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};

			sendMethodRequestByID(connection, statementId, (short) 150, arguments);

			// The reply must be a Float. A Double reply is not narrowed and fails the cast.
			return ((Float)
				handlePrimitiveResponse(inputStream)).floatValue();
		}
	}

	/**
	* Gets the parameter value of a DOUBLE as a double
	*
	*@param parameterIndex int. Parameter Index.
	*@return double. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public double 
	getDouble(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};

			sendMethodRequestByID(connection, statementId, (short) 151, arguments);

			// The reply must be a Double. A Float reply is not widened and fails the cast.
			return ((Double)handlePrimitiveResponse(inputStream)).
							doubleValue();
		}
	}

	/**
	* Gets the parameter value of a NUMERIC or DECIMAL as a BigDecimal
	*
	*@param parameterIndex int. Parameter Index.
	*@param scale int. Scale.
	*@return BigDecimal. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public BigDecimal
	getBigDecimal(int parameterIndex, int scale)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex), new Integer(scale)};	

			// The scale travels with the request, so any rounding to it happens on the far side.
			// The BigDecimal comes back as received, with no rescaling here.
			sendMethodRequestByID(connection, statementId, (short) 152, arguments);

			return (BigDecimal) 
					handlePrimitiveResponse(inputStream);
		}	
	}
	
	/**
	* Gets the parameter value of a BINARY or LONGVARBINARY as byte array
	*
	*@param parameterIndex int. Parameter Index.
	*@return byte[]. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public byte[]
	getBytes(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

		
			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};	

			sendMethodRequestByID(connection, statementId, 
				(short) 154, arguments);

			// The byte array is handed back as it came off the stream.
			return (byte[]) handlePrimitiveResponse(inputStream);
		}
	}

	/**
	* Gets the parameter value of a DATE as java DATE Object
	*
	*@param parameterIndex int. Parameter Index.
	*@return java.sql.Date. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public java.sql.Date
	getDate(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};	

			sendMethodRequestByID(connection, statementId,
					 (short) 155, arguments);

		// The reply is cast to java.sql.Date. A null reply is returned as null.
		return (java.sql.Date) 
							handlePrimitiveResponse(inputStream);
		}	
	}


	/**
	* Gets the parameter value of a TIME as a Time object
	*
	*@param parameterIndex int. Parameter Index.
	*@return java.sql.Time. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public java.sql.Time
	getTime(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};	
			
			sendMethodRequestByID(connection, statementId, (short) 156, arguments);

			return (java.sql.Time)
			  handlePrimitiveResponse(inputStream);
		}	
	}

	/**
	* Gets the parameter value of a TIMESTAMP as a TIMESTAMP object
	*
	*@param parameterIndex int. Parameter Index.
	*@return java.sql.Timestamp. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public  java.sql.Timestamp
	getTimestamp(int parameterIndex)
	  throws SQLException
	{
	  	synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};	
		
			sendMethodRequestByID(connection, statementId, (short) 157, arguments);

			return (java.sql.Timestamp)
				handlePrimitiveResponse(inputStream);
		
		}
	}

	/**
	* Gets the value of a parameter as a Object  in the Java programming
	* language
	*
	*@param parameterIndex int. Parameter Index.
	*@return Object. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public Object 
	getObject(int parameterIndex)
		throws SQLException
	{
		synchronized (connection.getMonitor()) {
			
			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};	
			
			sendMethodRequestByID(connection, statementId,
						(short) 158, arguments);
			
			// No cast is applied, so the caller receives whatever type the server sent.
			return handlePrimitiveResponse(inputStream);
		}	
	}

	//-------------------------- JDBC 2.0 methods --------------------------

	/**
	* Registers the parameter in ordinal position parameterIndex to be
	* of JDBC type sqlType.
	*
	*@param parameterIndex int. Parameter Index.
	*@param sqlType int. SQL type of this parameter.
	*@param typeName String The fully-qualified name of an SQL structured type
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public void 
	registerOutParameter(int parameterIndex, int sqlType, String typeName)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			// The type name is sent as the third element as given. Nothing here checks it for null
			// or validates it before sending.
			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex), new Integer(sqlType), typeName};	

			sendMethodRequestByID(connection, statementId,
					(short) 159, arguments);

			// The reply is read only to keep the stream in step and to surface any error.
			handlePrimitiveResponse(inputStream);
		}
	}


	/**
	* Submits a batch of commands to the database for execution.
	* 
	*@return int[]. Update counts for each command
	*@exception SQLException if a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public int[]
	executeBatch()
	  throws SQLException, BatchUpdateException
	{
		synchronized (connection.getMonitor()) {

			// No arguments are sent because the batch was built up by earlier addBatch calls on
			// the same statement id.
			sendMethodRequestByID(connection, statementId, 
					(short) 160, null);

			// The update counts array is returned exactly as the server sent it. Nothing here
			// checks its length against the number of batched commands. A null reply passes
			// through as null.
			return (int[]) handlePrimitiveResponse(inputStream);
		}
	}
	
	/**
	* Gets the parameter value of a SQL ARRAY in the Java programming
	* language as an Array Object
	*
	*@param parameterIndex int. Parameter Index.
	*@return java.sql.Array. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public java.sql.Array
	getArray(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};	
		
			sendMethodRequestByID(connection, statementId,
					(short) 161, arguments);

			// The cast assumes the reply already implements java.sql.Array. Nothing is wrapped or
			// converted here.
			return (java.sql.Array)
			  handlePrimitiveResponse(inputStream);
		}
	}

	/**
	* Gets the parameter value of a SQL BLOB in the Java programming
	* language as an Blob Object
	*
	*@param parameterIndex int. Parameter Index.
	*@return java.sql.Blob. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public java.sql.Blob
	getBlob(int parameterIndex)
	  throws SQLException
	{ synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};	
		
			sendMethodRequestByID(connection, statementId,
					(short) 162, arguments);

			// The cast assumes the reply already implements java.sql.Blob.
			return (java.sql.Blob)
			  handlePrimitiveResponse(inputStream);
		}
	}

  	/**
	* Gets the parameter value of a SQL CLOB in the Java programming
	* language as an Clob Object
	*
	*@param parameterIndex int. Parameter Index.
	*@return java.sql.Clob. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public java.sql.Clob
	getClob(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};	
		
			sendMethodRequestByID(connection, statementId,
					(short) 163, arguments);

			// The cast assumes the reply already implements java.sql.Clob.
			return (java.sql.Clob)
			  handlePrimitiveResponse(inputStream);
	  	}
	}


	/**
	* Gets the parameter value of a SQL REF in the Java programming
	* language as an Ref Object
	*
	*@param parameterIndex int. Parameter Index.
	*@return java.sql.Ref. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public java.sql.Ref
	getRef(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};	
		
			sendMethodRequestByID(connection, statementId,
				(short) 164, arguments);

			// The cast assumes the reply already implements java.sql.Ref.
			return (java.sql.Ref)
			  handlePrimitiveResponse(inputStream);
	   }
	}

	/**
	* Gets the parameter value of a NUMERIC or DECIMAL as a BigDecimal
	*
	*@param parameterIndex int. Parameter Index.
	*@return BigDecimal. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public BigDecimal
	getBigDecimal(int parameterIndex)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {
			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex)};	
		
			// This uses id 153, which lies between 152 for the scale form and 154 for getBytes.
			// Each id belongs to one method rather than following the order of the source, so two
			// methods must never share an id.
			sendMethodRequestByID(connection, statementId, 
					(short) 153, arguments);				
			
			return (BigDecimal) 
			  handlePrimitiveResponse(inputStream);
		}
	}

	/**
	* Gets the parameter value of a SQL DATE in the Java programming
	* language as an Date Object
	*
	*@param parameterIndex int. Parameter Index.
	*@param cal Calendar. Calendar to use.
	*@return Date. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public Date
	getDate(int parameterIndex, Calendar cal)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			// The Calendar is sent as a request argument rather than applied locally. Any
			// time-zone adjustment it implies therefore happens remotely. Index first, then
			// calendar, is the order this id expects.
			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex), cal};	
		
			sendMethodRequestByID(connection, statementId, 
						(short) 165, arguments);

			return (java.sql.Date)
			  handlePrimitiveResponse(inputStream);
		}
	}

	/**
	* Gets the parameter value of a SQL TIME in the Java programming
	* language as an  Time Object
	*
	*@param parameterIndex int. Parameter Index.
	*@param cal Calendar. Calendar to use.
	*@return Time. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public Time
	getTime(int parameterIndex, Calendar cal)
	  throws SQLException
	{
		synchronized (connection.getMonitor()) {

			// As with getDate(int, Calendar), the calendar is serialized into the request and used
			// remotely. The returned Time is passed back unchanged.
			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex), cal};	
		
			sendMethodRequestByID(connection, statementId, 
							(short) 166, arguments);

			return (java.sql.Time)
			 handlePrimitiveResponse(inputStream);
		}
	}

	/**
	* Gets the parameter value of a SQL TIMESTAMP in the Java programming
	* language as an Timestamp Object
	*
	*@param parameterIndex int. Parameter Index.
	*@param cal Calendar. Calendar to use.
	*@return java.sql.Timestamp. Parameter value.
	*@exception SQLException if the parameter index is out of range or 
	*sql type is invalid or a database access error occurs or this method is
	*called on a closed CallableStatement
	*/
	public Timestamp
	getTimestamp(int parameterIndex, Calendar cal)
  		throws SQLException
	{
		synchronized (connection.getMonitor()) {

			// As with getDate(int, Calendar), the calendar is serialized into the request and used
			// remotely. The returned Timestamp is passed back unchanged.
			Serializable arguments[] = new Serializable[]{
				new Integer(parameterIndex), cal};	
		
			sendMethodRequestByID(connection, statementId, (short) 167, arguments);				
	
			return (java.sql.Timestamp)
			 handlePrimitiveResponse(inputStream);
		}
	}

	/**
	* Not supported; always throws.
	*
	*@param parameterIndex int. Parameter Index.
	*@param map Map. The mapping of SQL type names to Java classes.
	*@return Object. Never returns normally.
	*@exception SQLException always
	*/
	public Object 
	getObject(int parameterIndex, Map map)
	  throws SQLException
	{
		// The exception is thrown and caught at once only to turn the dbexcpException into the
		// SQLException this signature allows. This form uses code 86010 with a version string as
		// its argument, while the name-based getters below use 86009 with a method signature.
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
					new Object[]{"2.0"});
		} catch (dbexcpException exception) {
				throw exception.getSQLException();
		}
	}

	
	/**
	 * Sets the designated parameter to a java.sql.Array object.
	 *
	 * @param parameterIndex int
	 * The first parameter is 1, the second is 2, ...
	 *
	 * @param x Array 
	 *
	 * @exception SQLException
	 * If a database error occurs 
	 *
	 */
	public void setArray(int parameterIndex, Array x)
	throws SQLException
	{
		// This behaves exactly as the inherited method and sets an input parameter by position.
		super.setArray(parameterIndex, x);
	}


	/**
	 * Sets the designated parameter to a java.sql.Blob object.
	 *
	 * @param parameterIndex int
	 * The first parameter is 1, the second is 2, ...
	 *
	 * @param x Blob 
	 *
	 * @exception SQLException
	 * If a database error occurs 
	 *
	 */
	public void setBlob(int parameterIndex, Blob x) 
	throws SQLException
	{
		// This behaves exactly as the inherited method.
		super.setBlob(parameterIndex, x);
	}

	/**
	 * Sets the designated parameter to the given reader.
	 *
	 * @param parameterIndex int
	 * The first parameter is 1, the second is 2, ...
	 *
	 * @param reader java.io.Reader
	 *
	 * @param length int 
	 *
	 * @exception SQLException
	 * If a database error occurs 
	 *
	 */
	public void setCharacterStream(int parameterIndex, Reader reader,
		int length)
	throws SQLException
	{
		// This behaves exactly as the inherited method. The length is passed through unchanged.
		super.setCharacterStream(parameterIndex, reader, length);
	}

	/**
	 * Sets the designated parameter to a java.sql.Clob object.
	 *
	 * @param parameterIndex int
	 * The first parameter is 1, the second is 2, ...
	 *
	 * @param x Clob
	 *
	 * @exception SQLException
	 * If a database error occurs 
	 *
	 */
	public void setClob(int parameterIndex, Clob x)
	throws SQLException
	{
		super.setClob(parameterIndex, x);
	}

	/**
	 * Sets the designated parameter to a java.sql.Date object.
	 *
	 * @param parameterIndex int
	 * The first parameter is 1, the second is 2, ...
	 *
	 * @param x java.sql.Date
	 *
	 * @param cal Calendar
	 *
	 * @exception SQLException
	 * If a database error occurs 
	 *
	 */
	public void setDate(int parameterIndex, java.sql.Date x, Calendar cal)
	throws SQLException
	{
		// This behaves exactly as the inherited method, including its handling of the calendar.
		super.setDate(parameterIndex, x, cal);
	}

	/**
	 * Sets the designated parameter to a Ref object.
	 *
	 * @param parameterIndex int
	 * The first parameter is 1, the second is 2, ...
	 *
	 * @param x Ref object
	 *
	 * @exception SQLException
	 * If a database error occurs 
	 *
	 */
	public void setRef(int parameterIndex, Ref x)
	throws SQLException 
	{
		super.setRef(parameterIndex, x);
	}

	/**
	 * Sets the designated parameter to a java.sql.Time object.
	 *
	 * @param parameterIndex int
	 * The first parameter is 1, the second is 2, ...
	 *
	 * @param x java.sql.Time
	 *
	 * @param cal Calendar
	 *
	 * @exception SQLException
	 * If a database error occurs 
	 *
	 */
	public void setTime(int parameterIndex, Time x, Calendar cal)
	throws SQLException
	{
		super.setTime(parameterIndex, x, cal);
	}

	/**
	 * Sets the designated parameter to a java.sql.Timestamp object.
	 *
	 * @param parameterIndex int
	 * The first parameter is 1, the second is 2, ...
	 *
	 * @param x java.sql.Timestamp
	 *
	 * @param cal Calendar
	 *
	 * @exception SQLException
	 * If a database error occurs 
	 *
	 */
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
		throws SQLException
	{
		super.setTimestamp(parameterIndex, x, cal);
	}


	/**
	 * Adds a set of parameters to this SQL statement object's
	 * batch of commands.
	 *
	 * @see Statement#executeBatch
	 *
	 * @exception SQLException
	 * If a database error occurs 
	 *
	 */
	public void addBatch()
	throws SQLException
	{
		// This adds to the batch that executeBatch later sends under this statement id.
		super.addBatch();
	}

	/**
	 * Retrieves the metadata of this statement.
	 *
	 * @exception SQLException
	 * If a database error occurs 
	 *
	 */
	public ResultSetMetaData getMetaData() 
	throws SQLException
	{
		return(super.getMetaData()); 
	}

	/**
	 * Sets the specified parameter in this statement object 
	 * to SQL NULL. The type parameter specifies the SQL data 
	 * type name of the parameter.
	 *
	 * @exception SQLException
	 * If a database error occurs 
	 *
	 */
	public void setNull(int parameterIndex, int sqlType, String typeName)
		throws SQLException
	{
		super.setNull(parameterIndex, sqlType, typeName);
	}

	
	////////////////////////////////////////////////////////////
	//                  JDBC 3.0                              //
	////////////////////////////////////////////////////////////
	
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException
	{
		// Unlike the other name-based methods, this overload reports through notSupported with the
		// method name rather than by building a dbexcpException itself.
		notSupported("registerOutParameter");
	}
	
	public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException
	{
		try {
			// Code 86010 takes an Object array holding a version string. This is a different
			// argument shape from the 86009 form, which takes a single signature string.
			throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
					new Object[]{ "3.0" });
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
					new Object[]{ "3.0" });
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public Array getArray(String parameterName) throws SQLException
	{
		try {
			// Code 86009 carries the method signature as text, so the message names the exact
			// overload that was called.
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getArray(String)" );
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public boolean getBoolean(String parameterName) throws SQLException
	{	
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getBoolean(String)");
		}
		catch( dbexcpException e ) {
			throw  e.getSQLException();
		}
	}
	
	public byte getByte(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getByte(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public byte[] getBytes(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getBytes(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public Blob getBlob(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getBlob(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public java.math.BigDecimal getBigDecimal(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getBigDecimal(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public Clob getClob(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getClob(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}	
	
	public java.sql.Date getDate(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getDate(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public Date getDate(String parameterName, java.util.Calendar cal) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getDate(String, Calender)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public Object getObject(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getObject(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public double getDouble(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getDouble(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public float getFloat(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getFloat(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public int getInt(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getInt(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public Object getObject(String parameterName, Map map) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getObject(String, Map)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public long getLong(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getLong(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public Ref getRef(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getRef(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public Time getTime(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getTime(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public short getShort(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getShort(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public String getString(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getString(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public Time getTime(String parameterName, java.util.Calendar cal) throws SQLException
	{		
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getTime(String, Calender)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public Timestamp getTimestamp(String parameterName) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getTimeStamp(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public Timestamp getTimestamp(String parameterName, java.util.Calendar cal) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getTimeStamp(String, Calender)");

		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	
	/**
	 * Every setter that takes a parameter name fails before touching the stream, so it never
	 * disturbs the request and response pairing.
	 */
	public void setAsciiStream(String parameterName, 
			java.io.InputStream x, int length) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
					new Object[]{ "3.0" });
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setBigDecimal(String parameterName, java.math.BigDecimal decimal) throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
					new Object[]{ "3.0" });
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setBinaryStream(String parameterName, 
				java.io.InputStream x, int length)	 throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
					new Object[]{ "3.0" });
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}

	public void setBoolean(String parameterName, boolean x) throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setBoolean(String, boolean)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setByte(String parameterName, byte x) throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setByte(String, byte)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}

	
	public void setBytes(String parameterName, byte[] x) throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setBytes(String, byte[])");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setCharacterStream(String parameterName, 
			java.io.Reader reader, int length) throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
					new Object[]{ "3.0" });
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setDate(String parameterName, java.sql.Date x) 
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
					new Object[]{ "3.0" });
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setDate(String parameterName, java.sql.Date x, 
			java.util.Calendar cal) throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
					new Object[]{ "3.0" });
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setDouble (String parameterName, double d) 
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setDouble(String, double)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setFloat (String parameterName, float d) 
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setFloat(String, float)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
			
	}
	}
	
	public void setInt (String parameterName, int d) 
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
					new Object[]{ "3.0" });
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setLong(String parameterName, long d)
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
					new Object[]{ "3.0" });
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setObject(String parameterName, Object x) throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setObject(String, Object)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setObject(String parameterName, 
					Object x, int targetSqlType) 
					throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setObject(String, Object, int)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setObject(String parameterName, 
			Object x, int targetSqlType, int scale) 
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setObject(String, Object, int, int)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setNull(String parameterName, int sqlType) 
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setNull(String, int)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setNull(String parameterName, int sqlType, 
			String typeName) throws SQLException 
	{		
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setNull(String, int, String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setString(String parameterName, String s) 	
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setString(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setShort (String parameterName, short x) 
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setShort(String, short)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setTime(String parameterName, java.sql.Time x)
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setTIme(String,Time)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setTime(String parameterName, java.sql.Time x, 
			java.util.Calendar cal) throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setTIme(String,Time,Calendar)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setTimestamp(String parameterName, 
		java.sql.Timestamp x) 
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setTimestamp(String,Timestamp)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setTimestamp(String parameterName, 
		java.sql.Timestamp x, java.util.Calendar cal) 
		throws SQLException 
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setTimestamp(String,Timestamp, Calendar)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public java.net.URL getURL(int parameterIndex)
		throws SQLException
	{
		// Both URL getters and both URL setters fail the same way, whether the parameter is given
		// by position or by name.
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getURL(int)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public java.net.URL getURL(String parameterName)
		throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"getURL(String)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setURL (int parameterIndex, java.net.URL url)
		throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setURL(int, URL)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}
	
	public void setURL (String parameterName, java.net.URL url)
		throws SQLException
	{
		try {
			throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
					"setURL(String, URL)");
		}
		catch( dbexcpException e ) {
			throw e.getSQLException();
		}
	}

	//------------------------------ JDBC 4.0 ------------------------------//

	public String getNString(int parameterIndex) throws SQLException
	{
		return (String) call("getNString( $int )", parameterIndex);
	}

	public Reader getNCharacterStream(int parameterIndex) throws SQLException
	{
		return (Reader) call("getNCharacterStream( $int )", parameterIndex);
	}

	public Reader getCharacterStream(int parameterIndex) throws SQLException
	{
		return (Reader) call("getCharacterStream( $int )", parameterIndex);
	}

	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException
	{
		return type.cast(call("getObject( $int , $Class )", parameterIndex, type));
	}

	public RowId getRowId(int parameterIndex) throws SQLException
	{
		notSupported("getRowId(int)");
		return null;
	}

	public NClob getNClob(int parameterIndex) throws SQLException
	{
		notSupported("getNClob(int)");
		return null;
	}

	public SQLXML getSQLXML(int parameterIndex) throws SQLException
	{
		notSupported("getSQLXML(int)");
		return null;
	}

	public RowId getRowId(String parameterName) throws SQLException
	{
		notSupported("getRowId(String)");
		return null;
	}

	public NClob getNClob(String parameterName) throws SQLException
	{
		notSupported("getNClob(String)");
		return null;
	}

	public SQLXML getSQLXML(String parameterName) throws SQLException
	{
		notSupported("getSQLXML(String)");
		return null;
	}

	public String getNString(String parameterName) throws SQLException
	{
		notSupported("getNString(String)");
		return null;
	}

	public Reader getNCharacterStream(String parameterName) throws SQLException
	{
		notSupported("getNCharacterStream(String)");
		return null;
	}

	public Reader getCharacterStream(String parameterName) throws SQLException
	{
		notSupported("getCharacterStream(String)");
		return null;
	}

	public <T> T getObject(String parameterName, Class<T> type) throws SQLException
	{
		notSupported("getObject(String, Class)");
		return null;
	}

	public void setRowId(String parameterName, RowId x) throws SQLException
	{
		notSupported("setRowId(String, RowId)");
	}

	public void setNString(String parameterName, String value) throws SQLException
	{
		notSupported("setNString(String, String)");
	}

	public void setNCharacterStream(String parameterName, Reader value, long length)
		throws SQLException
	{
		notSupported("setNCharacterStream(String, Reader, long)");
	}

	public void setNCharacterStream(String parameterName, Reader value) throws SQLException
	{
		notSupported("setNCharacterStream(String, Reader)");
	}

	public void setNClob(String parameterName, NClob value) throws SQLException
	{
		notSupported("setNClob(String, NClob)");
	}

	public void setNClob(String parameterName, Reader reader, long length) throws SQLException
	{
		notSupported("setNClob(String, Reader, long)");
	}

	public void setNClob(String parameterName, Reader reader) throws SQLException
	{
		notSupported("setNClob(String, Reader)");
	}

	public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException
	{
		notSupported("setSQLXML(String, SQLXML)");
	}

	public void setClob(String parameterName, Clob x) throws SQLException
	{
		notSupported("setClob(String, Clob)");
	}

	public void setClob(String parameterName, Reader reader, long length) throws SQLException
	{
		notSupported("setClob(String, Reader, long)");
	}

	public void setClob(String parameterName, Reader reader) throws SQLException
	{
		notSupported("setClob(String, Reader)");
	}

	public void setBlob(String parameterName, Blob x) throws SQLException
	{
		notSupported("setBlob(String, Blob)");
	}

	public void setBlob(String parameterName, java.io.InputStream inputStream, long length)
		throws SQLException
	{
		notSupported("setBlob(String, InputStream, long)");
	}

	public void setBlob(String parameterName, java.io.InputStream inputStream)
		throws SQLException
	{
		notSupported("setBlob(String, InputStream)");
	}

	public void setAsciiStream(String parameterName, java.io.InputStream x, long length)
		throws SQLException
	{
		notSupported("setAsciiStream(String, InputStream, long)");
	}

	public void setAsciiStream(String parameterName, java.io.InputStream x)
		throws SQLException
	{
		notSupported("setAsciiStream(String, InputStream)");
	}

	public void setBinaryStream(String parameterName, java.io.InputStream x, long length)
		throws SQLException
	{
		notSupported("setBinaryStream(String, InputStream, long)");
	}

	public void setBinaryStream(String parameterName, java.io.InputStream x)
		throws SQLException
	{
		notSupported("setBinaryStream(String, InputStream)");
	}

	public void setCharacterStream(String parameterName, Reader reader, long length)
		throws SQLException
	{
		notSupported("setCharacterStream(String, Reader, long)");
	}

	public void setCharacterStream(String parameterName, Reader reader) throws SQLException
	{
		notSupported("setCharacterStream(String, Reader)");
	}
}
