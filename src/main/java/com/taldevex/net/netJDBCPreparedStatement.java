/*
 * Stands in on the client for a statement the server has already prepared, addressing it only by
 * the id given to the constructor. Every parameter setter, execute method and batch call becomes
 * one call that names a server method by a signature string, such as "setInt( $int , $int )", with
 * the index and value as arguments. No parameter state is kept in this class. Answers that stand
 * for server objects come back as integer ids and are wrapped in new client objects on the same
 * connection and streams. Ref, Array, RowId, NClob objects and SQLXML are refused through
 * notSupported instead of being sent.
 */
package com.taldevex.net;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;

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
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Client side of a JDBC PreparedStatement; the SQL text was sent when the
 * server prepared it, requests name the statement by its id.
 */
public class netJDBCPreparedStatement extends netJDBCStatement implements PreparedStatement {

    /**
     * The id is handed to the statement superclass and names the server's prepared statement in
     * every later request.
     */
    public netJDBCPreparedStatement(netJDBCConnection con, DataOutputStream os,
            DataInputStream is, int id) throws SQLException {
        super(con, os, is, id);
    }

    public netJDBCPreparedStatement(netJDBCConnection con, DataOutputStream os,
            DataInputStream is, int id, String sql) throws SQLException {
        super(con, os, is, id);
    }

    /**
     * Asks the server for the result columns of the prepared query. A null answer gives null; any
     * other answer must be an Integer object id, which becomes a metadata proxy sharing this
     * statement's connection and streams.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        Object id = call("getMetaData()");
        return id == null ? null : new netJDBCResultSetMetaData(connection, outputStream,
                inputStream, ((Integer) id).intValue());
    }

    /**
     * Always throws the API-not-supported error with "3.0" as its argument;
     * netJDBCPreparedStatement30 overrides it with a real request.
     */
    public ParameterMetaData getParameterMetaData() throws SQLException {
        throw new dbexcpException(dbexcpConstants.dbexcpJDBCAPINotSupported,
                new Object[] {"3.0"}).getSQLException();
    }

    /**
     * The answer is handed to resultSet, inherited from the statement class, to become a client
     * result set.
     */
    public ResultSet executeQuery() throws SQLException {
        return resultSet(call("executeQuery()"));
    }

    /**
     * The answer is unboxed, so it must be a non-null Integer holding the update count.
     */
    public int executeUpdate() throws SQLException {
        return (Integer) call("executeUpdate()");
    }

    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        call("setNull( $int , $int )", parameterIndex, sqlType);
    }

    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        call("setBoolean( $int , $boolean )", parameterIndex, x);
    }

    public void setByte(int parameterIndex, byte x) throws SQLException {
        call("setByte( $int , $byte )", parameterIndex, x);
    }

    public void setShort(int parameterIndex, short x) throws SQLException {
        call("setShort( $int , $short )", parameterIndex, x);
    }

    public void setInt(int parameterIndex, int x) throws SQLException {
        call("setInt( $int , $int )", parameterIndex, x);
    }

    public void setLong(int parameterIndex, long x) throws SQLException {
        call("setLong( $int , $long )", parameterIndex, x);
    }

    public void setFloat(int parameterIndex, float x) throws SQLException {
        call("setFloat( $int , $float )", parameterIndex, x);
    }

    public void setDouble(int parameterIndex, double x) throws SQLException {
        call("setDouble( $int , $double )", parameterIndex, x);
    }

    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        call("setBigDecimal( $int , $BigDecimal )", parameterIndex, x);
    }

    public void setString(int parameterIndex, String x) throws SQLException {
        call("setString( $int , $String )", parameterIndex, x);
    }

    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        call("setBytes( $int , $byte[] )", parameterIndex, x);
    }

    public void setDate(int parameterIndex, Date x) throws SQLException {
        call("setDate( $int , $Date )", parameterIndex, x);
    }

    public void setTime(int parameterIndex, Time x) throws SQLException {
        call("setTime( $int , $Time )", parameterIndex, x);
    }

    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        call("setTimestamp( $int , $Timestamp )", parameterIndex, x);
    }

    /**
     * The int-length stream setters and the long-length ones send different signatures ($int
     * versus $long), so the server can tell the overloads apart.
     */
    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        call("setAsciiStream( $int , $InputStream , $int )", parameterIndex, x, length);
    }

    public void setUnicodeStream(int parameterIndex, InputStream x,
            int length) throws SQLException {
        call("setUnicodeStream( $int , $InputStream , $int )", parameterIndex, x, length);
    }

    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        call("setBinaryStream( $int , $InputStream , $int )", parameterIndex, x, length);
    }

    /**
     * Parameters live only on the server, so clearing them is a request with no arguments.
     */
    public void clearParameters() throws SQLException {
        call("clearParameters()");
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        call("setObject( $int , $Object , $int )", parameterIndex, x, targetSqlType);
    }

    public void setObject(int parameterIndex, Object x) throws SQLException {
        call("setObject( $int , $Object )", parameterIndex, x);
    }

    /**
     * The answer is unboxed as a Boolean, the JDBC flag for whether a result set came back.
     */
    public boolean execute() throws SQLException {
        return (Boolean) call("execute()");
    }

    /**
     * Sends no values; under JDBC it adds the parameter set already sent to the server's
     * statement.
     */
    public void addBatch() throws SQLException {
        call("addBatch()");
    }

    public void setCharacterStream(int parameterIndex, Reader reader,
            int length) throws SQLException {
        call("setCharacterStream( $int , $Reader , $int )", parameterIndex, reader, length);
    }

    /**
     * Refused by notSupported, which throws the method-not-supported error naming the text given
     * here; setArray, setRowId, setNClob with an NClob and setSQLXML work the same way.
     */
    public void setRef(int parameterIndex, Ref x) throws SQLException {
        notSupported("setRef(int, Ref)");
    }

    /**
     * Unlike Ref or Array, Blob and Clob objects are handed to call like any other value.
     */
    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        call("setBlob( $int , $Blob )", parameterIndex, x);
    }

    public void setClob(int parameterIndex, Clob x) throws SQLException {
        call("setClob( $int , $Clob )", parameterIndex, x);
    }

    public void setArray(int parameterIndex, Array x) throws SQLException {
        notSupported("setArray(int, Array)");
    }

    /**
     * The Calendar overloads pass the Calendar as one more argument, so reading the date in that
     * calendar happens on the server side.
     */
    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        call("setDate( $int , $Date , $Calendar )", parameterIndex, x, cal);
    }

    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        call("setTime( $int , $Time , $Calendar )", parameterIndex, x, cal);
    }

    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        call("setTimestamp( $int , $Timestamp , $Calendar )", parameterIndex, x, cal);
    }

    /**
     * Differs from the two-argument setNull only by the extra $String in the signature, which is
     * what picks this overload.
     */
    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        call("setNull( $int , $int , $String )", parameterIndex, sqlType, typeName);
    }

    public void setURL(int parameterIndex, URL x) throws SQLException {
        call("setURL( $int , $URL )", parameterIndex, x);
    }

    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        notSupported("setRowId(int, RowId)");
    }

    /**
     * Sends the same argument types as setString; only the method name in the signature differs.
     */
    public void setNString(int parameterIndex, String x) throws SQLException {
        call("setNString( $int , $String )", parameterIndex, x);
    }

    public void setNCharacterStream(int parameterIndex, Reader reader,
            long length) throws SQLException {
        call("setNCharacterStream( $int , $Reader , $long )", parameterIndex, reader, length);
    }

    /**
     * The NClob object overload is refused, while the Reader overloads of setNClob below are sent.
     */
    public void setNClob(int parameterIndex, NClob x) throws SQLException {
        notSupported("setNClob(int, NClob)");
    }

    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        call("setClob( $int , $Reader , $long )", parameterIndex, reader, length);
    }

    /**
     * For a Blob given as a stream, the long length goes as its own argument after the stream.
     */
    public void setBlob(int parameterIndex, InputStream x, long length) throws SQLException {
        call("setBlob( $int , $InputStream , $long )", parameterIndex, x, length);
    }

    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        call("setNClob( $int , $Reader , $long )", parameterIndex, reader, length);
    }

    public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException {
        notSupported("setSQLXML(int, SQLXML)");
    }

    /**
     * Adds scaleOrLength after the target type, giving a fourth $int in the signature.
     */
    public void setObject(int parameterIndex, Object x, int targetSqlType,
            int scaleOrLength) throws SQLException {
        call("setObject( $int , $Object , $int , $int )", parameterIndex, x, targetSqlType,
                scaleOrLength);
    }

    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        call("setAsciiStream( $int , $InputStream , $long )", parameterIndex, x, length);
    }

    public void setBinaryStream(int parameterIndex, InputStream x,
            long length) throws SQLException {
        call("setBinaryStream( $int , $InputStream , $long )", parameterIndex, x, length);
    }

    public void setCharacterStream(int parameterIndex, Reader reader,
            long length) throws SQLException {
        call("setCharacterStream( $int , $Reader , $long )", parameterIndex, reader, length);
    }

    /**
     * The overloads without a length send only the index and the stream or reader, under
     * signatures that name no length.
     */
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        call("setAsciiStream( $int , $InputStream )", parameterIndex, x);
    }

    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        call("setBinaryStream( $int , $InputStream )", parameterIndex, x);
    }

    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        call("setCharacterStream( $int , $Reader )", parameterIndex, reader);
    }

    public void setNCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        call("setNCharacterStream( $int , $Reader )", parameterIndex, reader);
    }

    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        call("setClob( $int , $Reader )", parameterIndex, reader);
    }

    public void setBlob(int parameterIndex, InputStream x) throws SQLException {
        call("setBlob( $int , $InputStream )", parameterIndex, x);
    }

    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        call("setNClob( $int , $Reader )", parameterIndex, reader);
    }
}
