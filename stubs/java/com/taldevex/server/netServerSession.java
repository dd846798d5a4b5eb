// Stand-in for a session of the database's network server: the server side of the network
// client's handshake, then each request run by reflection on the session's JDBC objects.
package com.taldevex.server;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.jdbc.jdbcEmbeddedDriver;
import com.taldevex.net.netConstants;
import com.taldevex.net.netEncryptionHandler;
import com.taldevex.net.netJDBCPrimitives;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.Socket;
import java.net.URL;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;

class netServerSession implements Runnable, netConstants {

    // the fixed method ids of netJDBCConnection (0-33) and netJDBCCallableStatement (141-183)
    private static final String[] METHODS = new String[184];
    static {
        String[] connection = {"createStatement()", "createStatement( $int , $int )",
            "createStatement( $int , $int , $int )", "prepareStatement( $String )",
            "prepareStatement( $String , $int , $int )",
            "prepareStatement( $String , $int , $int , $int )",
            "prepareStatement( $String , $int )", "prepareCall( $String )",
            "prepareCall( $String , $int , $int )", "prepareCall( $String , $int , $int , $int )",
            "commit()", "rollback()", "getAutoCommit()", "setAutoCommit( $boolean )",
            "getTransactionIsolation()", null, "getMetaData()",
            "prepare( $int , $byte[] , $byte[] )", "isXAConnection()",
            "start( $int , $byte[] , $byte[] , $int )", "end( $int , $byte[] , $byte[] , $int )",
            "commit( $int , $byte[] , $byte[] , $boolean )", "rollback( $int , $byte[] , $byte[] )",
            "recover( $int )", "closeXA()", "getRMName()", "setXAConnection()", "clearWarnings()",
            "close()", "getCurrentTransactionId()", "getWarnings()", "getCatalog()",
            "setCatalog( $String )", "setTransactionName( $String )"};
        String[] callable = {"registerOutParameter( $int , $int )",
            "registerOutParameter( $int , $int , $int )", "wasNull()", "getString( $int )",
            "getBoolean( $int )", "getByte( $int )", "getShort( $int )", "getInt( $int )",
            "getLong( $int )", "getFloat( $int )", "getDouble( $int )",
            "getBigDecimal( $int , $int )", "getBigDecimal( $int )", "getBytes( $int )",
            "getDate( $int )", "getTime( $int )", "getTimestamp( $int )", "getObject( $int )",
            "registerOutParameter( $int , $int , $String )", "executeBatch()", "getArray( $int )",
            "getBlob( $int )", "getClob( $int )", "getRef( $int )",
            "getDate( $int , $Calendar )", "getTime( $int , $Calendar )",
            "getTimestamp( $int , $Calendar )"};
        System.arraycopy(connection, 0, METHODS, 0, connection.length);
        System.arraycopy(callable, 0, METHODS, 141, callable.length);
        METHODS[183] = "getParameterMetaData()";
    }

    // parameter types by the names signatures use
    private static final Map<String, Class<?>> TYPES = new HashMap<>();
    static {
        Class<?>[] all = {int.class, long.class, short.class, byte.class, boolean.class,
            double.class, float.class, String.class, Object.class, byte[].class, int[].class,
            String[].class, BigDecimal.class, Date.class, Time.class, Timestamp.class,
            Calendar.class, InputStream.class, Reader.class, Blob.class, Clob.class,
            Class.class, URL.class};
        for (Class<?> c : all) {
            TYPES.put(c.getSimpleName(), c);
        }
    }

    // return types answered with an object id
    private static final List<Class<?>> JDBC_TYPES = Arrays.asList(Statement.class,
        PreparedStatement.class, CallableStatement.class, ResultSet.class,
        ResultSetMetaData.class, DatabaseMetaData.class, ParameterMetaData.class,
        Connection.class);

    private Socket socket;
    private DataInputStream in;
    private DataOutputStream out;
    private Connection connection;
    private Map<Integer, Object> objects = new HashMap<>();
    private Map<Object, Integer> ids = new IdentityHashMap<>();
    private int nextId = 1;

    netServerSession(Socket socket) {
        this.socket = socket;
    }

    public void run() {
        try {
            if (handshake()) {
                serve();
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException e) {
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    // the server side of netJDBCConnection.connect; true once the session is open
    private boolean handshake() throws IOException {
        DataInputStream rawIn = new DataInputStream(socket.getInputStream());
        DataOutputStream rawOut = new DataOutputStream(socket.getOutputStream());
        netEncryptionHandler handler = new netEncryptionHandler(socket);
        DataInputStream keyIn = rawIn;
        if (rawIn.readUTF().equals("one")) {
            rawOut.writeUTF("one");
            rawOut.flush();
            keyIn = handler.getInitialDataInputStream(true);
        }
        String cipher = keyIn.readUTF();
        String key = keyIn.readUTF();
        rawOut.writeInt(4);
        rawOut.writeInt(8);
        rawOut.flush();
        in = handler.getRequestedDataInputStream(
            new BufferedInputStream(socket.getInputStream(), STREAM_BUFFER_SIZE), key, cipher);
        out = handler.getRequestedDataOutputStream(
            new BufferedOutputStream(socket.getOutputStream(), STREAM_BUFFER_SIZE), key, cipher);
        // the client's hash code, whether a data source opens it and whether that named a user
        in.readInt();
        if (in.readBoolean()) {
            in.readBoolean();
        }
        String database = in.readUTF();
        String mode = in.readUTF();
        String kvList = in.readUTF();
        Properties props = new Properties();
        props.setProperty("user", in.readUTF());
        props.setProperty("password", in.readUTF());
        // client os name and version, java vendor and version
        for (int i = 0; i < 4; i++) {
            in.readUTF();
        }
        try {
            connection = new jdbcEmbeddedDriver().connect(
                "jdbc:pointbase:embedded:" + database + ";" + mode + ";" + kvList, props);
        } catch (SQLException e) {
            answer(error(e));
            return false;
        }
        answer(object(connection));
        return true;
    }

    // requests until the connection is closed
    private void serve() throws IOException {
        while (true) {
            int objectId = in.readInt();
            short methodId = in.readShort();
            String signature = methodId == -1 ? in.readUTF() : METHODS[methodId];
            Object[] args = new Object[Math.max(in.readInt(), 0)];
            for (int i = 0; i < args.length; i++) {
                args[i] = netJDBCPrimitives.readValue(in);
            }
            Object target = objects.get(objectId);
            answer(invoke(target, signature, args));
            if (target == connection && "close()".equals(signature)) {
                return;
            }
        }
    }

    private byte[] invoke(Object target, String signature, Object[] args) throws IOException {
        try {
            if (target == null) {
                throw new dbexcpException(dbexcpConstants.dbexcpJDBCInvalidObject, signature);
            }
            if (signature.equals("release()")) {
                drop(target);
                return value(null);
            }
            int open = signature.indexOf('(');
            String name = signature.substring(0, open).trim();
            StringTokenizer st = new StringTokenizer(
                signature.substring(open + 1, signature.lastIndexOf(')')), " ,$");
            Class<?>[] types = new Class<?>[st.countTokens()];
            for (int i = 0; i < types.length; i++) {
                types[i] = TYPES.get(st.nextToken());
            }
            Method m = find(target.getClass(), name, types);
            Object result = m.invoke(target, args);
            if (name.equals("close") && target != connection) {
                drop(target);
            }
            return JDBC_TYPES.contains(m.getReturnType()) ? object(result) : value(result);
        } catch (InvocationTargetException e) {
            return error(e.getCause());
        } catch (NoSuchMethodException e) {
            return error(new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported, signature));
        } catch (IOException e) {
            return error(new dbexcpException(dbexcpConstants.dbexcpObjectNotSerializable,
                    e.toString()));
        } catch (Exception e) {
            return error(e);
        }
    }

    // the method as a public interface of the object (or its class) declares it
    private static Method find(Class<?> c, String name, Class<?>[] types)
        throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Class<?> i : k.getInterfaces()) {
                try {
                    return i.getMethod(name, types);
                } catch (NoSuchMethodException e) {
                }
            }
        }
        return c.getMethod(name, types);
    }

    private byte[] value(Object v) throws IOException, SQLException {
        if (v instanceof Blob) {
            v = new SerialBlob((Blob) v);
        } else if (v instanceof Clob) {
            v = new SerialClob((Clob) v);
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeByte(netJDBCPrimitives.ANSWER_VALUE);
        netJDBCPrimitives.writeValue(d, v);
        return b.toByteArray();
    }

    // registers the object (once) and answers its id
    private byte[] object(Object o) throws IOException {
        int id = OBJECT_IS_NULL;
        if (o != null) {
            Integer known = ids.get(o);
            id = known != null ? known.intValue() : nextId++;
            ids.put(o, id);
            objects.put(id, o);
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeByte(netJDBCPrimitives.ANSWER_OBJECT);
        d.writeInt(id);
        return b.toByteArray();
    }

    private void drop(Object o) {
        Integer id = ids.remove(o);
        if (id != null) {
            objects.remove(id);
        }
    }

    private byte[] error(Throwable t) throws IOException {
        SQLException e = t instanceof SQLException ? (SQLException) t
            : t instanceof dbexcpException ? ((dbexcpException) t).getSQLException()
            : new dbexcpException(dbexcpConstants.dbexcpFileIOError,
                    t.toString()).getSQLException();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeByte(netJDBCPrimitives.ANSWER_ERROR);
        netJDBCPrimitives.writeString(d, e.getMessage());
        netJDBCPrimitives.writeString(d, e.getSQLState());
        d.writeInt(e.getErrorCode());
        return b.toByteArray();
    }

    private void answer(byte[] a) throws IOException {
        out.write(a);
        out.flush();
    }
}
