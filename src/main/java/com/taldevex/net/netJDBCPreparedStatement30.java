/*
 * Adds parameter metadata to the prepared statement proxy by asking the server for it instead of
 * refusing.
 */
package com.taldevex.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Prepared statement with the JDBC 3.0 parameter metadata.
 */
public class netJDBCPreparedStatement30 extends netJDBCPreparedStatement {

    public netJDBCPreparedStatement30(netJDBCConnection con, DataOutputStream os,
            DataInputStream is, int id) throws SQLException {
        super(con, os, is, id);
    }

    public netJDBCPreparedStatement30(netJDBCConnection con, DataOutputStream os,
            DataInputStream is, int id, String sql) throws SQLException {
        super(con, os, is, id, sql);
    }

    /**
     * A null answer means no metadata; otherwise the answer is the server's object id, wrapped in
     * a parameter metadata proxy on this statement's connection and streams.
     */
    public ParameterMetaData getParameterMetaData() throws SQLException {
        Object id = call("getParameterMetaData()");
        return id == null ? null : new netJDBCParameterMetaData(connection, outputStream,
                inputStream, ((Integer) id).intValue());
    }
}
