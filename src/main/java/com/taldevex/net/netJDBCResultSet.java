/*
 * Forwards every ResultSet call to a cursor held by the server, naming it by object id. Each
 * method sends one signature request through request and casts the decoded answer to the JDBC
 * return type. The object registers itself with the connection when built and removes itself on
 * close. close sends its server request only while the connection is still open. Values arrive
 * fully decoded, so stream and reader getters return in-memory copies. getMetaData wraps a
 * returned object id in a metadata proxy on the same streams, and the Ref, Array, RowId, NClob,
 * SQLXML and type-map forms are refused through notSupported.
 */
package com.taldevex.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Client side of a JDBC ResultSet: a cursor held by the server, read one
 * request at a time. The connection keeps the open ones, to close them at
 * commit and rollback.
 */
public class netJDBCResultSet extends netJDBCPrimitives implements ResultSet {

    /**
     * Its monitor keeps this object's requests in step with the rest of the connection, and it
     * lists this object while open.
     */
    private netJDBCConnection connection;
    /**
     * Every request here goes out on outputStream, and its answer is read from inputStream.
     */
    private DataOutputStream outputStream;
    private DataInputStream inputStream;
    // statement that made it (none for database metadata)
    private Statement statement;
    /**
     * Set by close before anything else, so later calls to close do nothing and isClosed answers
     * true without a request.
     */
    private boolean closed = false;

    /**
     * Sets the object id before handing itself to putRSObject, so the connection only ever holds
     * an object that can already make requests.
     */
    public netJDBCResultSet(netJDBCConnection connection, DataOutputStream outputStream,
            DataInputStream inputStream, int id, Statement statement) {
        this.connection = connection;
        this.outputStream = outputStream;
        this.inputStream = inputStream;
        this.statement = statement;
        setObjectId(id);
        connection.putRSObject(this);
    }

    // one request on this result set and its answer
    private Object call(String signature, Object... args) throws SQLException {
        // Varargs gives an empty array when no arguments are passed, so those requests carry a
        // count of 0; primitive arguments are boxed and written with their own tags.
        return request(connection, outputStream, inputStream, signature, args);
    }

    // whether the cursor stays open over a commit, as its statement was created
    boolean isHoldable() {
        // A failed holdability request counts as not holdable.
        try {
            return getHoldability() == HOLD_CURSORS_OVER_COMMIT;
        } catch (SQLException e) {
            return false;
        }
    }

    // closes the server cursor; called by the connection, which ignores failures
    void closeCursor() {
        // Because close sets closed before its request, a close that fails here is not attempted
        // again.
        try {
            close();
        } catch (SQLException e) {
        }
    }

    public void close() throws SQLException {
        if (closed) {
            return;
        }
        // The flag is set and the connection's list updated before the request, so the object
        // stays closed locally even if the server request fails.
        closed = true;
        connection.removeRSObject(this);
        // When the connection is already closed, no request is sent and only the local state
        // changes.
        if (!connection.isClosed()) {
            call("close()");
        }
    }

    public boolean isClosed() throws SQLException {
        // Short-circuits on the local flag; only an object not closed here asks the server, whose
        // answer must be a Boolean.
        return closed || (Boolean) call("isClosed()");
    }

    public Statement getStatement() throws SQLException {
        // Returned from the field without a request; it is whatever statement the constructor was
        // given.
        return statement;
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        // The answer must be a non-null object id, since it is cast and unboxed before the
        // metadata proxy is built.
        return new netJDBCResultSetMetaData(connection, outputStream, inputStream,
                ((Integer) call("getMetaData()")).intValue());
    }

    public boolean next() throws SQLException {
        // Each row move is one round trip; no rows are cached on the client, so every getter below
        // is a further request.
        return (Boolean) call("next()");
    }

    public boolean wasNull() throws SQLException {
        // The client keeps no record of the last column read, so the server answers this.
        return (Boolean) call("wasNull()");
    }

    public String getString(int columnIndex) throws SQLException {
        // Index getters send one $int argument; the answer is cast to the return type, so it must
        // arrive as exactly that boxed class, for example a Short for getShort.
        return (String) call("getString( $int )", columnIndex);
    }

    public boolean getBoolean(int columnIndex) throws SQLException {
        return (Boolean) call("getBoolean( $int )", columnIndex);
    }

    public byte getByte(int columnIndex) throws SQLException {
        return (Byte) call("getByte( $int )", columnIndex);
    }

    public short getShort(int columnIndex) throws SQLException {
        return (Short) call("getShort( $int )", columnIndex);
    }

    public int getInt(int columnIndex) throws SQLException {
        // Unboxing needs a non-null Integer answer, so the 0 that JDBC gives for SQL NULL has to
        // come from the server.
        return (Integer) call("getInt( $int )", columnIndex);
    }

    public long getLong(int columnIndex) throws SQLException {
        return (Long) call("getLong( $int )", columnIndex);
    }

    public float getFloat(int columnIndex) throws SQLException {
        return (Float) call("getFloat( $int )", columnIndex);
    }

    public double getDouble(int columnIndex) throws SQLException {
        return (Double) call("getDouble( $int )", columnIndex);
    }

    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        // The scale travels as a second int; the value comes back as BigDecimal text parsed on
        // arrival.
        return (BigDecimal) call("getBigDecimal( $int , $int )", columnIndex, scale);
    }

    public byte[] getBytes(int columnIndex) throws SQLException {
        // byte[] answers come as a length-prefixed array, and a negative length gives null.
        return (byte[]) call("getBytes( $int )", columnIndex);
    }

    public Date getDate(int columnIndex) throws SQLException {
        return (Date) call("getDate( $int )", columnIndex);
    }

    public Time getTime(int columnIndex) throws SQLException {
        return (Time) call("getTime( $int )", columnIndex);
    }

    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        // The Timestamp arrives as millis plus nanos, so fractions below a millisecond survive the
        // trip.
        return (Timestamp) call("getTimestamp( $int )", columnIndex);
    }

    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        // Stream getters return a ByteArrayInputStream over bytes already read, so the whole
        // column comes in one answer and the stream stays usable after the cursor moves.
        return (InputStream) call("getAsciiStream( $int )", columnIndex);
    }

    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        return (InputStream) call("getUnicodeStream( $int )", columnIndex);
    }

    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        return (InputStream) call("getBinaryStream( $int )", columnIndex);
    }

    public String getString(String columnLabel) throws SQLException {
        // Label getters differ from the index forms only by $String in the signature.
        return (String) call("getString( $String )", columnLabel);
    }

    public boolean getBoolean(String columnLabel) throws SQLException {
        return (Boolean) call("getBoolean( $String )", columnLabel);
    }

    public byte getByte(String columnLabel) throws SQLException {
        return (Byte) call("getByte( $String )", columnLabel);
    }

    public short getShort(String columnLabel) throws SQLException {
        return (Short) call("getShort( $String )", columnLabel);
    }

    public int getInt(String columnLabel) throws SQLException {
        return (Integer) call("getInt( $String )", columnLabel);
    }

    public long getLong(String columnLabel) throws SQLException {
        return (Long) call("getLong( $String )", columnLabel);
    }

    public float getFloat(String columnLabel) throws SQLException {
        return (Float) call("getFloat( $String )", columnLabel);
    }

    public double getDouble(String columnLabel) throws SQLException {
        return (Double) call("getDouble( $String )", columnLabel);
    }

    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
        return (BigDecimal) call("getBigDecimal( $String , $int )", columnLabel, scale);
    }

    public byte[] getBytes(String columnLabel) throws SQLException {
        return (byte[]) call("getBytes( $String )", columnLabel);
    }

    public Date getDate(String columnLabel) throws SQLException {
        return (Date) call("getDate( $String )", columnLabel);
    }

    public Time getTime(String columnLabel) throws SQLException {
        return (Time) call("getTime( $String )", columnLabel);
    }

    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        return (Timestamp) call("getTimestamp( $String )", columnLabel);
    }

    public InputStream getAsciiStream(String columnLabel) throws SQLException {
        return (InputStream) call("getAsciiStream( $String )", columnLabel);
    }

    public InputStream getUnicodeStream(String columnLabel) throws SQLException {
        return (InputStream) call("getUnicodeStream( $String )", columnLabel);
    }

    public InputStream getBinaryStream(String columnLabel) throws SQLException {
        return (InputStream) call("getBinaryStream( $String )", columnLabel);
    }

    public SQLWarning getWarnings() throws SQLException {
        // The warning chain is rebuilt in order from a count and its triples, and no warnings give
        // null.
        return (SQLWarning) call("getWarnings()");
    }

    public void clearWarnings() throws SQLException {
        call("clearWarnings()");
    }

    public String getCursorName() throws SQLException {
        return (String) call("getCursorName()");
    }

    public Object getObject(int columnIndex) throws SQLException {
        // Returns whatever readValue decoded, without a cast; an answer of kind ANSWER_OBJECT
        // would come back as its Integer id.
        return call("getObject( $int )", columnIndex);
    }

    public Object getObject(String columnLabel) throws SQLException {
        return call("getObject( $String )", columnLabel);
    }

    public int findColumn(String columnLabel) throws SQLException {
        return (Integer) call("findColumn( $String )", columnLabel);
    }

    public Reader getCharacterStream(int columnIndex) throws SQLException {
        // Character streams arrive as text and come back as a StringReader.
        return (Reader) call("getCharacterStream( $int )", columnIndex);
    }

    public Reader getCharacterStream(String columnLabel) throws SQLException {
        return (Reader) call("getCharacterStream( $String )", columnLabel);
    }

    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        return (BigDecimal) call("getBigDecimal( $int )", columnIndex);
    }

    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        return (BigDecimal) call("getBigDecimal( $String )", columnLabel);
    }

    public boolean isBeforeFirst() throws SQLException {
        // Position queries are answered by the server cursor on each call.
        return (Boolean) call("isBeforeFirst()");
    }

    public boolean isAfterLast() throws SQLException {
        return (Boolean) call("isAfterLast()");
    }

    public boolean isFirst() throws SQLException {
        return (Boolean) call("isFirst()");
    }

    public boolean isLast() throws SQLException {
        return (Boolean) call("isLast()");
    }

    public void beforeFirst() throws SQLException {
        // The answer is discarded, but an error answer still throws here.
        call("beforeFirst()");
    }

    public void afterLast() throws SQLException {
        call("afterLast()");
    }

    public boolean first() throws SQLException {
        return (Boolean) call("first()");
    }

    public boolean last() throws SQLException {
        return (Boolean) call("last()");
    }

    public int getRow() throws SQLException {
        return (Integer) call("getRow()");
    }

    public boolean absolute(int row) throws SQLException {
        // The row number or offset goes as one int, negative values included, and its JDBC meaning
        // is applied by the server's cursor.
        return (Boolean) call("absolute( $int )", row);
    }

    public boolean relative(int rows) throws SQLException {
        return (Boolean) call("relative( $int )", rows);
    }

    public boolean previous() throws SQLException {
        return (Boolean) call("previous()");
    }

    public void setFetchDirection(int direction) throws SQLException {
        // Fetch settings are stored only on the server, so getFetchDirection and getFetchSize ask
        // again.
        call("setFetchDirection( $int )", direction);
    }

    public int getFetchDirection() throws SQLException {
        return (Integer) call("getFetchDirection()");
    }

    public void setFetchSize(int rows) throws SQLException {
        call("setFetchSize( $int )", rows);
    }

    public int getFetchSize() throws SQLException {
        return (Integer) call("getFetchSize()");
    }

    public int getType() throws SQLException {
        return (Integer) call("getType()");
    }

    public int getConcurrency() throws SQLException {
        return (Integer) call("getConcurrency()");
    }

    public boolean rowUpdated() throws SQLException {
        return (Boolean) call("rowUpdated()");
    }

    public boolean rowInserted() throws SQLException {
        return (Boolean) call("rowInserted()");
    }

    public boolean rowDeleted() throws SQLException {
        return (Boolean) call("rowDeleted()");
    }

    public void updateNull(int columnIndex) throws SQLException {
        // Updates change only the server's current or insert row; the row is written by the
        // separate updateRow or insertRow requests.
        call("updateNull( $int )", columnIndex);
    }

    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        // Primitive update values are boxed by call and tagged by writeValue, which has its own
        // tag for boolean, byte, short, int, long, float and double.
        call("updateBoolean( $int , $boolean )", columnIndex, x);
    }

    public void updateByte(int columnIndex, byte x) throws SQLException {
        call("updateByte( $int , $byte )", columnIndex, x);
    }

    public void updateShort(int columnIndex, short x) throws SQLException {
        call("updateShort( $int , $short )", columnIndex, x);
    }

    public void updateInt(int columnIndex, int x) throws SQLException {
        call("updateInt( $int , $int )", columnIndex, x);
    }

    public void updateLong(int columnIndex, long x) throws SQLException {
        call("updateLong( $int , $long )", columnIndex, x);
    }

    public void updateFloat(int columnIndex, float x) throws SQLException {
        call("updateFloat( $int , $float )", columnIndex, x);
    }

    public void updateDouble(int columnIndex, double x) throws SQLException {
        call("updateDouble( $int , $double )", columnIndex, x);
    }

    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        call("updateBigDecimal( $int , $BigDecimal )", columnIndex, x);
    }

    public void updateString(int columnIndex, String x) throws SQLException {
        call("updateString( $int , $String )", columnIndex, x);
    }

    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        call("updateBytes( $int , $byte[] )", columnIndex, x);
    }

    public void updateDate(int columnIndex, Date x) throws SQLException {
        call("updateDate( $int , $Date )", columnIndex, x);
    }

    public void updateTime(int columnIndex, Time x) throws SQLException {
        call("updateTime( $int , $Time )", columnIndex, x);
    }

    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        call("updateTimestamp( $int , $Timestamp )", columnIndex, x);
    }

    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        // writeValue reads the stream to its end and sends it as bytes, with length following as
        // its own int argument.
        call("updateAsciiStream( $int , $InputStream , $int )", columnIndex, x, length);
    }

    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        call("updateBinaryStream( $int , $InputStream , $int )", columnIndex, x, length);
    }

    public void updateCharacterStream(int columnIndex, Reader reader,
            int length) throws SQLException {
        // The reader is drained into a string before sending.
        call("updateCharacterStream( $int , $Reader , $int )", columnIndex, reader, length);
    }

    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
        // Types writeValue has no tag for are sent with Java serialization.
        call("updateObject( $int , $Object , $int )", columnIndex, x, scaleOrLength);
    }

    public void updateObject(int columnIndex, Object x) throws SQLException {
        call("updateObject( $int , $Object )", columnIndex, x);
    }

    public void updateNull(String columnLabel) throws SQLException {
        // Label updates mirror the index forms, with a $String as first argument.
        call("updateNull( $String )", columnLabel);
    }

    public void updateBoolean(String columnLabel, boolean x) throws SQLException {
        call("updateBoolean( $String , $boolean )", columnLabel, x);
    }

    public void updateByte(String columnLabel, byte x) throws SQLException {
        call("updateByte( $String , $byte )", columnLabel, x);
    }

    public void updateShort(String columnLabel, short x) throws SQLException {
        call("updateShort( $String , $short )", columnLabel, x);
    }

    public void updateInt(String columnLabel, int x) throws SQLException {
        call("updateInt( $String , $int )", columnLabel, x);
    }

    public void updateLong(String columnLabel, long x) throws SQLException {
        call("updateLong( $String , $long )", columnLabel, x);
    }

    public void updateFloat(String columnLabel, float x) throws SQLException {
        call("updateFloat( $String , $float )", columnLabel, x);
    }

    public void updateDouble(String columnLabel, double x) throws SQLException {
        call("updateDouble( $String , $double )", columnLabel, x);
    }

    public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
        call("updateBigDecimal( $String , $BigDecimal )", columnLabel, x);
    }

    public void updateString(String columnLabel, String x) throws SQLException {
        call("updateString( $String , $String )", columnLabel, x);
    }

    public void updateBytes(String columnLabel, byte[] x) throws SQLException {
        call("updateBytes( $String , $byte[] )", columnLabel, x);
    }

    public void updateDate(String columnLabel, Date x) throws SQLException {
        call("updateDate( $String , $Date )", columnLabel, x);
    }

    public void updateTime(String columnLabel, Time x) throws SQLException {
        call("updateTime( $String , $Time )", columnLabel, x);
    }

    public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
        call("updateTimestamp( $String , $Timestamp )", columnLabel, x);
    }

    public void updateAsciiStream(String columnLabel, InputStream x,
            int length) throws SQLException {
        call("updateAsciiStream( $String , $InputStream , $int )", columnLabel, x, length);
    }

    public void updateBinaryStream(String columnLabel, InputStream x,
            int length) throws SQLException {
        call("updateBinaryStream( $String , $InputStream , $int )", columnLabel, x, length);
    }

    public void updateCharacterStream(String columnLabel, Reader reader,
            int length) throws SQLException {
        call("updateCharacterStream( $String , $Reader , $int )", columnLabel, reader, length);
    }

    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
        call("updateObject( $String , $Object , $int )", columnLabel, x, scaleOrLength);
    }

    public void updateObject(String columnLabel, Object x) throws SQLException {
        call("updateObject( $String , $Object )", columnLabel, x);
    }

    public void insertRow() throws SQLException {
        // Row operations carry no arguments and act on the row the server cursor holds.
        call("insertRow()");
    }

    public void updateRow() throws SQLException {
        call("updateRow()");
    }

    public void deleteRow() throws SQLException {
        call("deleteRow()");
    }

    public void refreshRow() throws SQLException {
        call("refreshRow()");
    }

    public void cancelRowUpdates() throws SQLException {
        call("cancelRowUpdates()");
    }

    public void moveToInsertRow() throws SQLException {
        // The move to the insert row and back is tracked by the server; the client keeps no cursor
        // state.
        call("moveToInsertRow()");
    }

    public void moveToCurrentRow() throws SQLException {
        call("moveToCurrentRow()");
    }

    public Object getObject(int columnIndex, Map map) throws SQLException {
        // notSupported always throws, so this return only satisfies the compiler; the same holds
        // for every refused getter below.
        notSupported("getObject(int, Map)");
        return null;
    }

    public Ref getRef(int columnIndex) throws SQLException {
        notSupported("getRef(int)");
        return null;
    }

    public Blob getBlob(int columnIndex) throws SQLException {
        // The answer is cast directly, so it must be a decoded value whose class implements Blob;
        // an object id would arrive as an Integer and fail the cast.
        return (Blob) call("getBlob( $int )", columnIndex);
    }

    public Clob getClob(int columnIndex) throws SQLException {
        return (Clob) call("getClob( $int )", columnIndex);
    }

    public Array getArray(int columnIndex) throws SQLException {
        notSupported("getArray(int)");
        return null;
    }

    public Object getObject(String columnLabel, Map map) throws SQLException {
        notSupported("getObject(String, Map)");
        return null;
    }

    public Ref getRef(String columnLabel) throws SQLException {
        notSupported("getRef(String)");
        return null;
    }

    public Blob getBlob(String columnLabel) throws SQLException {
        return (Blob) call("getBlob( $String )", columnLabel);
    }

    public Clob getClob(String columnLabel) throws SQLException {
        return (Clob) call("getClob( $String )", columnLabel);
    }

    public Array getArray(String columnLabel) throws SQLException {
        notSupported("getArray(String)");
        return null;
    }

    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        // The Calendar has no tag of its own and is sent as a serialized object.
        return (Date) call("getDate( $int , $Calendar )", columnIndex, cal);
    }

    public Date getDate(String columnLabel, Calendar cal) throws SQLException {
        return (Date) call("getDate( $String , $Calendar )", columnLabel, cal);
    }

    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        return (Time) call("getTime( $int , $Calendar )", columnIndex, cal);
    }

    public Time getTime(String columnLabel, Calendar cal) throws SQLException {
        return (Time) call("getTime( $String , $Calendar )", columnLabel, cal);
    }

    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        return (Timestamp) call("getTimestamp( $int , $Calendar )", columnIndex, cal);
    }

    public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
        return (Timestamp) call("getTimestamp( $String , $Calendar )", columnLabel, cal);
    }

    public URL getURL(int columnIndex) throws SQLException {
        // readValue has no URL tag, so the URL must arrive as a serialized object.
        return (URL) call("getURL( $int )", columnIndex);
    }

    public URL getURL(String columnLabel) throws SQLException {
        return (URL) call("getURL( $String )", columnLabel);
    }

    public void updateRef(int columnIndex, Ref x) throws SQLException {
        // Ref, Array, RowId, NClob and SQLXML objects are refused, while the Blob and Clob object
        // forms are sent.
        notSupported("updateRef(int, Ref)");
    }

    public void updateRef(String columnLabel, Ref x) throws SQLException {
        notSupported("updateRef(String, Ref)");
    }

    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        // The Blob is written with Java serialization and must be Serializable; otherwise the
        // request fails with dbexcpObjectNotSerializable before anything is sent.
        call("updateBlob( $int , $Blob )", columnIndex, x);
    }

    public void updateBlob(String columnLabel, Blob x) throws SQLException {
        call("updateBlob( $String , $Blob )", columnLabel, x);
    }

    public void updateClob(int columnIndex, Clob x) throws SQLException {
        call("updateClob( $int , $Clob )", columnIndex, x);
    }

    public void updateClob(String columnLabel, Clob x) throws SQLException {
        call("updateClob( $String , $Clob )", columnLabel, x);
    }

    public void updateArray(int columnIndex, Array x) throws SQLException {
        notSupported("updateArray(int, Array)");
    }

    public void updateArray(String columnLabel, Array x) throws SQLException {
        notSupported("updateArray(String, Array)");
    }

    public RowId getRowId(int columnIndex) throws SQLException {
        notSupported("getRowId(int)");
        return null;
    }

    public RowId getRowId(String columnLabel) throws SQLException {
        notSupported("getRowId(String)");
        return null;
    }

    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        notSupported("updateRowId(int, RowId)");
    }

    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        notSupported("updateRowId(String, RowId)");
    }

    public int getHoldability() throws SQLException {
        // isHoldable relies on this request.
        return (Integer) call("getHoldability()");
    }

    public void updateNString(int columnIndex, String x) throws SQLException {
        // Differs from updateString only by the method name in its signature.
        call("updateNString( $int , $String )", columnIndex, x);
    }

    public void updateNString(String columnLabel, String x) throws SQLException {
        call("updateNString( $String , $String )", columnLabel, x);
    }

    public void updateNClob(int columnIndex, NClob x) throws SQLException {
        notSupported("updateNClob(int, NClob)");
    }

    public void updateNClob(String columnLabel, NClob x) throws SQLException {
        notSupported("updateNClob(String, NClob)");
    }

    public NClob getNClob(int columnIndex) throws SQLException {
        notSupported("getNClob(int)");
        return null;
    }

    public NClob getNClob(String columnLabel) throws SQLException {
        notSupported("getNClob(String)");
        return null;
    }

    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        notSupported("getSQLXML(int)");
        return null;
    }

    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        notSupported("getSQLXML(String)");
        return null;
    }

    public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
        notSupported("updateSQLXML(int, SQLXML)");
    }

    public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
        notSupported("updateSQLXML(String, SQLXML)");
    }

    public String getNString(int columnIndex) throws SQLException {
        return (String) call("getNString( $int )", columnIndex);
    }

    public String getNString(String columnLabel) throws SQLException {
        return (String) call("getNString( $String )", columnLabel);
    }

    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        // National-character streams also come back as a StringReader over text already sent.
        return (Reader) call("getNCharacterStream( $int )", columnIndex);
    }

    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        return (Reader) call("getNCharacterStream( $String )", columnLabel);
    }

    public void updateNCharacterStream(int columnIndex, Reader reader,
            long length) throws SQLException {
        // The long-length forms send $long, keeping them apart from the $int forms of the same
        // name.
        call("updateNCharacterStream( $int , $Reader , $long )", columnIndex, reader, length);
    }

    public void updateNCharacterStream(String columnLabel, Reader reader,
            long length) throws SQLException {
        call("updateNCharacterStream( $String , $Reader , $long )", columnLabel, reader, length);
    }

    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        call("updateAsciiStream( $int , $InputStream , $long )", columnIndex, x, length);
    }

    public void updateBinaryStream(int columnIndex, InputStream x,
            long length) throws SQLException {
        call("updateBinaryStream( $int , $InputStream , $long )", columnIndex, x, length);
    }

    public void updateCharacterStream(int columnIndex, Reader reader,
            long length) throws SQLException {
        call("updateCharacterStream( $int , $Reader , $long )", columnIndex, reader, length);
    }

    public void updateAsciiStream(String columnLabel, InputStream x,
            long length) throws SQLException {
        call("updateAsciiStream( $String , $InputStream , $long )", columnLabel, x, length);
    }

    public void updateBinaryStream(String columnLabel, InputStream x,
            long length) throws SQLException {
        call("updateBinaryStream( $String , $InputStream , $long )", columnLabel, x, length);
    }

    public void updateCharacterStream(String columnLabel, Reader reader,
            long length) throws SQLException {
        call("updateCharacterStream( $String , $Reader , $long )", columnLabel, reader, length);
    }

    public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
        // A Blob given as a stream is read whole into bytes, and the long length follows as its
        // own argument.
        call("updateBlob( $int , $InputStream , $long )", columnIndex, x, length);
    }

    public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
        call("updateBlob( $String , $InputStream , $long )", columnLabel, x, length);
    }

    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
        call("updateClob( $int , $Reader , $long )", columnIndex, reader, length);
    }

    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
        call("updateClob( $String , $Reader , $long )", columnLabel, reader, length);
    }

    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
        // NClob data given as a Reader is sent as text, though the NClob object overloads are
        // refused.
        call("updateNClob( $int , $Reader , $long )", columnIndex, reader, length);
    }

    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
        call("updateNClob( $String , $Reader , $long )", columnLabel, reader, length);
    }

    public void updateNCharacterStream(int columnIndex, Reader reader) throws SQLException {
        // Forms without a length send only the column and the stream or reader, which is drained
        // completely.
        call("updateNCharacterStream( $int , $Reader )", columnIndex, reader);
    }

    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
        call("updateNCharacterStream( $String , $Reader )", columnLabel, reader);
    }

    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        call("updateAsciiStream( $int , $InputStream )", columnIndex, x);
    }

    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        call("updateBinaryStream( $int , $InputStream )", columnIndex, x);
    }

    public void updateCharacterStream(int columnIndex, Reader reader) throws SQLException {
        call("updateCharacterStream( $int , $Reader )", columnIndex, reader);
    }

    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
        call("updateAsciiStream( $String , $InputStream )", columnLabel, x);
    }

    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
        call("updateBinaryStream( $String , $InputStream )", columnLabel, x);
    }

    public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
        call("updateCharacterStream( $String , $Reader )", columnLabel, reader);
    }

    public void updateBlob(int columnIndex, InputStream x) throws SQLException {
        call("updateBlob( $int , $InputStream )", columnIndex, x);
    }

    public void updateBlob(String columnLabel, InputStream x) throws SQLException {
        call("updateBlob( $String , $InputStream )", columnLabel, x);
    }

    public void updateClob(int columnIndex, Reader reader) throws SQLException {
        call("updateClob( $int , $Reader )", columnIndex, reader);
    }

    public void updateClob(String columnLabel, Reader reader) throws SQLException {
        call("updateClob( $String , $Reader )", columnLabel, reader);
    }

    public void updateNClob(int columnIndex, Reader reader) throws SQLException {
        call("updateNClob( $int , $Reader )", columnIndex, reader);
    }

    public void updateNClob(String columnLabel, Reader reader) throws SQLException {
        call("updateNClob( $String , $Reader )", columnLabel, reader);
    }

    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        // The Class object is sent with Java serialization; type.cast then throws
        // ClassCastException if the answer is not of that type, and lets null through.
        return type.cast(call("getObject( $int , $Class )", columnIndex, type));
    }

    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        // Same as the index form, but the column is named by label.
        return type.cast(call("getObject( $String , $Class )", columnLabel, type));
    }
}
