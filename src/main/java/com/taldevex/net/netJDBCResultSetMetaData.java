/*
 * Gives clients the metadata of a result set held on the server: each ResultSetMetaData method
 * sends one request, built from a signature string and its column number, to the server object
 * whose id the constructor records. The answer is cast to the method's JDBC return type. Nothing
 * is cached on this side, so repeating a method calls request again. The connection and both
 * streams are fixed at construction and shared by every request.
 */
package com.taldevex.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Client side of the metadata of a result set, read from the server.
 */
public class netJDBCResultSetMetaData extends netJDBCPrimitives implements ResultSetMetaData {

    /**
     * Connection and streams passed unchanged to every request, so metadata requests travel the
     * same channel as the result set that produced this object.
     */
    private netJDBCConnection connection;
    private DataOutputStream outputStream;
    private DataInputStream inputStream;

    /**
     * The id names the server-side metadata object; setObjectId runs before any request so that
     * each call addresses it.
     */
    public netJDBCResultSetMetaData(netJDBCConnection connection, DataOutputStream outputStream,
            DataInputStream inputStream, int id) {
        this.connection = connection;
        this.outputStream = outputStream;
        this.inputStream = inputStream;
        setObjectId(id);
    }

    // one request on this object and its answer
    private Object call(String signature, Object... args) throws SQLException {
        // The signature names the method and its parameter types as "$type" tokens, and args fills
        // those tokens in order.
        return request(connection, outputStream, inputStream, signature, args);
    }

    public int getColumnCount() throws SQLException {
        // The answer is unboxed, so a null answer throws NullPointerException and a non-Integer
        // answer throws ClassCastException.
        return (Integer) call("getColumnCount()");
    }

    public boolean isAutoIncrement(int column) throws SQLException {
        // The int column is boxed into the varargs array and matches the single "$int" token of
        // the signature.
        return (Boolean) call("isAutoIncrement( $int )", column);
    }

    public boolean isCaseSensitive(int column) throws SQLException {
        return (Boolean) call("isCaseSensitive( $int )", column);
    }

    public boolean isSearchable(int column) throws SQLException {
        return (Boolean) call("isSearchable( $int )", column);
    }

    public boolean isCurrency(int column) throws SQLException {
        return (Boolean) call("isCurrency( $int )", column);
    }

    public int isNullable(int column) throws SQLException {
        // The answer is an int code rather than a boolean, as ResultSetMetaData defines for
        // nullability.
        return (Integer) call("isNullable( $int )", column);
    }

    public boolean isSigned(int column) throws SQLException {
        return (Boolean) call("isSigned( $int )", column);
    }

    public int getColumnDisplaySize(int column) throws SQLException {
        return (Integer) call("getColumnDisplaySize( $int )", column);
    }

    public String getColumnLabel(int column) throws SQLException {
        // String answers are only cast, so a null answer is returned as null.
        return (String) call("getColumnLabel( $int )", column);
    }

    public String getColumnName(int column) throws SQLException {
        return (String) call("getColumnName( $int )", column);
    }

    public String getSchemaName(int column) throws SQLException {
        return (String) call("getSchemaName( $int )", column);
    }

    public int getPrecision(int column) throws SQLException {
        return (Integer) call("getPrecision( $int )", column);
    }

    public int getScale(int column) throws SQLException {
        return (Integer) call("getScale( $int )", column);
    }

    public String getTableName(int column) throws SQLException {
        return (String) call("getTableName( $int )", column);
    }

    public String getCatalogName(int column) throws SQLException {
        return (String) call("getCatalogName( $int )", column);
    }

    public int getColumnType(int column) throws SQLException {
        return (Integer) call("getColumnType( $int )", column);
    }

    public String getColumnTypeName(int column) throws SQLException {
        return (String) call("getColumnTypeName( $int )", column);
    }

    public boolean isReadOnly(int column) throws SQLException {
        return (Boolean) call("isReadOnly( $int )", column);
    }

    public boolean isWritable(int column) throws SQLException {
        return (Boolean) call("isWritable( $int )", column);
    }

    public boolean isDefinitelyWritable(int column) throws SQLException {
        return (Boolean) call("isDefinitelyWritable( $int )", column);
    }

    public String getColumnClassName(int column) throws SQLException {
        return (String) call("getColumnClassName( $int )", column);
    }
}
