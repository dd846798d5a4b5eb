package com.taldevex.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * This class implements additional JDBC 3.0 callable statement network methods.
 *
 *
 *
 */
public class netJDBCCallableStatement30 extends netJDBCCallableStatement {

    public netJDBCCallableStatement30(
    netJDBCConnection p_con,
    DataOutputStream p_os,
    DataInputStream p_is,
    int p_id)
    throws SQLException {
        super(p_con, p_os, p_is, p_id);
    } //netJDBCCallableStatement30

    public netJDBCCallableStatement30(
    netJDBCConnection p_con,
    DataOutputStream p_os,
    DataInputStream p_is,
    int p_id,
    String p_sql)
    throws SQLException {
        super(p_con, p_os, p_is, p_id, p_sql);
    } //netJDBCCallableStatement30

    /**
     *  Retrieves the number, types and properties of this <code>CallableStatement</code> object's parameters.
     *
     * @return a <code>ParameterMetaData</code> object that contains information about the number,
     *     types and properties for each parameter marker of this <code>CallableStatement</code> object
     * 
     */
    public ParameterMetaData getParameterMetaData() throws SQLException {
        checkClosed();

        synchronized (connection.getMonitor()) {
            sendMethodRequestByID(connection, outputStream,
                    (short) 183, null);
            int jdbcObjectID = handleJDBCObjectResponse(inputStream);

            if (jdbcObjectID != netConstants.OBJECT_IS_NULL) {
                return (new netJDBCParameterMetaData(connection,
                        outputStream, inputStream,
                        jdbcObjectID));

            } else {
                return (null);
            }
        }

    }
} //netJDBCCallableStatement30
