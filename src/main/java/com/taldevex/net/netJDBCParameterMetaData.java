/*
 * Stands in on the client for a prepared statement's parameter metadata held on the server. Each
 * getter sends its signature and the parameter number through the inherited request helper, over
 * the connection and streams given at construction, and casts the answer. Nothing else is created
 * and no state is kept beyond those references and the object id.
 */
package com.taldevex.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Client side of the parameter metadata of a prepared statement.
 */
public class netJDBCParameterMetaData extends netJDBCPrimitives implements ParameterMetaData {

    private netJDBCConnection connection;
    private DataOutputStream outputStream;
    private DataInputStream inputStream;

    public netJDBCParameterMetaData(netJDBCConnection connection, DataOutputStream outputStream,
            DataInputStream inputStream, int id) {
        this.connection = connection;
        this.outputStream = outputStream;
        this.inputStream = inputStream;
        // Set in the constructor, so the id is in place before any request can be sent.
        setObjectId(id);
    }

    // one request on this object and its answer
    private Object call(String signature, Object... args) throws SQLException {
        // No answer here is turned into a result set; each one is cast directly by its getter.
        return request(connection, outputStream, inputStream, signature, args);
    }

    public int getParameterCount() throws SQLException {
        // A null answer raises NullPointerException when unboxed to int.
        return (Integer) call("getParameterCount()");
    }

    public int isNullable(int param) throws SQLException {
        // param fills the single $int slot with no range check on the client.
        return (Integer) call("isNullable( $int )", param);
    }

    public boolean isSigned(int param) throws SQLException {
        return (Boolean) call("isSigned( $int )", param);
    }

    public int getPrecision(int param) throws SQLException {
        return (Integer) call("getPrecision( $int )", param);
    }

    public int getScale(int param) throws SQLException {
        return (Integer) call("getScale( $int )", param);
    }

    public int getParameterType(int param) throws SQLException {
        return (Integer) call("getParameterType( $int )", param);
    }

    public String getParameterTypeName(int param) throws SQLException {
        return (String) call("getParameterTypeName( $int )", param);
    }

    public String getParameterClassName(int param) throws SQLException {
        return (String) call("getParameterClassName( $int )", param);
    }

    public int getParameterMode(int param) throws SQLException {
        return (Integer) call("getParameterMode( $int )", param);
    }
}
