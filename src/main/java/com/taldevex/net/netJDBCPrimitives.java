/*
 * Provides what every network JDBC proxy inherits: the id of its server-side object, a tagged
 * value codec, and request and answer handling. sendRequest builds a request in memory from the
 * object id, the method id or signature, and the arguments encoded by writeValue, then writes and
 * flushes it in one piece. handlePrimitiveResponse reads the kind byte and returns a decoded value
 * or an object id as Integer, or throws the server's error. request pairs the two under the
 * connection's monitor. An IOException on the link marks both this object and the connection of
 * its last request as shut down.
 */
package com.taldevex.net;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.dbga.dbgaProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Base class of the network client objects: each has the id of its
 * server-side object and talks to the server in the wire format below.
 * A request is the object id, the method id (or -1 and a signature such as
 * "getString( $int )"), the argument count (-1 for none) and the tagged
 * arguments. An answer is a kind byte followed by a tagged value, an object
 * id, or an error (message, SQLState, vendor code).
 */
public class netJDBCPrimitives implements netConstants {

    /**
     * handlePrimitiveResponse reads any kind byte other than ANSWER_OBJECT and ANSWER_ERROR as a
     * value.
     */
    public static final byte ANSWER_VALUE = 0;
    public static final byte ANSWER_OBJECT = 1;
    public static final byte ANSWER_ERROR = 2;

    // requested cipher name and its key (see netJDBCConnection.connect)
    protected String communicationAlgorithm, communicationKey;
    /**
     * Stays OBJECT_IS_NULL until setObjectId is called, and is the target written into each
     * request made through request, sendMethodRequest and the stream form of
     * sendMethodRequestByID.
     */
    private int objectId = OBJECT_IS_NULL;
    // stream the (connection, objectId, ...) requests go to
    private DataOutputStream requestStream;
    // connection of the last request, told when the link fails
    private netJDBCPrimitives link;
    /**
     * Set only by linkFailed and never cleared here, so once the link fails the object keeps
     * reporting the server as shut down.
     */
    private boolean serverShutdown = false;

    /**
     * Copies the cipher name and key out of the connection properties into the protected fields.
     */
    protected void initAllConBasedIniParams(dbgaProperties p) {
        communicationAlgorithm = p.getPropertiesCommunicationCryptoAlgorithm();
        communicationKey = p.getPropertiesKeyCommunicationEncryption();
    }

    public void setObjectId(int id) {
        objectId = id;
    }

    public int getObjectId() {
        return objectId;
    }

    /**
     * Records os as this object's request stream before flushing; the object-id form of
     * sendMethodRequestByID reads it from the connection. The stream is recorded even if the flush
     * throws.
     */
    protected void flushOutput(DataOutputStream os) throws IOException {
        requestStream = os;
        os.flush();
    }

    public boolean isServerShutdown() {
        return serverShutdown;
    }

    // answered here: no JDBC object of the client wraps another one
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    /**
     * Throws method-not-supported for any interface this object does not implement; otherwise
     * returns this object cast to it.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (!iface.isInstance(this)) {
            notSupported("unwrap(" + iface.getName() + ")");
        }
        return iface.cast(this);
    }

    /**
     * Always throws, so code after a call to it never runs; the message names the method text
     * passed in.
     */
    void notSupported(String method) throws SQLException {
        throw new dbexcpException(dbexcpConstants.dbexcpMethodNotSupported,
                method).getSQLException();
    }

    /**
     * Only sends, with no signature and under no monitor; reading the answer, for example with
     * handlePrimitiveResponse, is left to the caller.
     */
    protected void sendMethodRequestByID(netJDBCConnection con, DataOutputStream os,
            short id, Serializable[] args) throws SQLException {
        sendRequest(con, os, objectId, id, null, args);
    }

    /**
     * Uses the stream last recorded by flushOutput on the connection, so that must have run on the
     * connection first; the request targets objId rather than this object's own id.
     */
    protected void sendMethodRequestByID(netJDBCConnection con, int objId,
            short id, Serializable[] args) throws SQLException {
        sendRequest(con, ((netJDBCPrimitives) con).requestStream, objId, id, null, args);
    }

    /**
     * Like the id form, but names the method by signature and writes -1 as the method id.
     */
    protected void sendMethodRequest(netJDBCConnection con, DataOutputStream os,
            String signature, Serializable[] args) throws SQLException {
        sendRequest(con, os, objectId, (short) -1, signature, args);
    }

    protected Object handlePrimitiveResponse(DataInputStream is) throws SQLException {
        try {
            byte kind = is.readByte();
            if (kind == ANSWER_OBJECT) {
                int id = is.readInt();
                // An id of OBJECT_IS_NULL becomes null, so callers test for null rather than for
                // the constant.
                return id == OBJECT_IS_NULL ? null : Integer.valueOf(id);
            }
            if (kind == ANSWER_ERROR) {
                // Java evaluates arguments left to right, so the message is read before the
                // SQLState and then the vendor code, matching the wire order; this error does not
                // mark the link failed.
                throw new SQLException(readString(is), readString(is), is.readInt());
            }
            return readValue(is);
        } catch (IOException e) {
            // Any IOException, including an unknown tag or a class readValue cannot load, marks
            // the link failed.
            throw linkFailed(e);
        }
    }

    /**
     * Gives the answer's object id as an int, returning OBJECT_IS_NULL for null; a value answer
     * that is not an Integer fails the cast.
     */
    protected int handleJDBCObjectResponse(DataInputStream is) throws SQLException {
        Object id = handlePrimitiveResponse(is);
        return id == null ? OBJECT_IS_NULL : ((Integer) id).intValue();
    }

    // one request on this object and its answer, under the connection's monitor
    protected Object request(netJDBCConnection con, DataOutputStream os, DataInputStream is,
            String signature, Object[] args) throws SQLException {
        // Holding the monitor from send to read stops another thread on the same connection from
        // sending in between and taking this answer.
        synchronized (con.getMonitor()) {
            sendRequest(con, os, objectId, (short) -1, signature, args);
            return handlePrimitiveResponse(is);
        }
    }

    // the request is built in memory first, so a value that cannot be sent leaves the stream intact
    protected void sendRequest(netJDBCConnection con, DataOutputStream os, int objId,
            short id, String signature, Object[] args) throws SQLException {
        // Recorded before encoding, so linkFailed can also tell the connection when this object's
        // answer later cannot be read.
        link = con;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(buf);
        try {
            d.writeInt(objId);
            d.writeShort(id);
            if (id == -1) {
                d.writeUTF(signature);
            }
            // A varargs call with no arguments gives an empty array and sends 0; only a null array
            // sends -1. For getString(3) on object 7 the request is int 7, short -1, the UTF text
            // "getString( $int )", int 1, then the int tag and int 3.
            d.writeInt(args == null ? -1 : args.length);
            for (int i = 0; args != null && i < args.length; i++) {
                writeValue(d, args[i]);
            }
        } catch (IOException e) {
            // Encoding failures, such as an object that is not serializable or a stream that fails
            // while being read, become dbexcpObjectNotSerializable and do not mark the link
            // failed.
            throw new dbexcpException(dbexcpConstants.dbexcpObjectNotSerializable,
                    e.toString()).getSQLException();
        }
        try {
            // Only now does anything reach os, in one write followed by a flush.
            buf.writeTo(os);
            os.flush();
        } catch (IOException e) {
            throw linkFailed(e);
        }
    }

    /**
     * Marks this object and the connection of its last request as shut down and wraps the error as
     * a connection IO error; when no request has been sent, link is null and only this object is
     * marked.
     */
    private SQLException linkFailed(IOException e) {
        serverShutdown = true;
        if (link != null) {
            link.serverShutdown = true;
        }
        return new dbexcpException(dbexcpConstants.dbexcpConnectionIOError,
                new Object[] {e.toString()}).getSQLException();
    }

    /**
     * The instanceof checks pick a tag and a fixed layout; anything not matched, such as a
     * Calendar, Blob, URL or Class, goes through Java serialization and must be Serializable.
     */
    public static void writeValue(DataOutputStream out, Object v) throws IOException {
        if (v == null) {
            out.writeByte(OBJECT_IS_NULL);
        } else if (v instanceof String) {
            out.writeByte(NET_CLASS_TYPE_STRING);
            writeString(out, (String) v);
        } else if (v instanceof String[]) {
            String[] a = (String[]) v;
            out.writeByte(NET_CLASS_TYPE_STRING_ARRAY);
            out.writeInt(a.length);
            for (int i = 0; i < a.length; i++) {
                writeString(out, a[i]);
            }
        } else if (v instanceof Integer) {
            out.writeByte(NET_CLASS_TYPE_INT_PRIMITIVE);
            out.writeInt(((Integer) v).intValue());
        } else if (v instanceof Boolean) {
            out.writeByte(NET_CLASS_TYPE_BOOLEAN_PRIMITIVE);
            out.writeBoolean(((Boolean) v).booleanValue());
        } else if (v instanceof byte[]) {
            out.writeByte(NET_CLASS_TYPE_BYTE_ARRAY);
            writeBytes(out, (byte[]) v);
        } else if (v instanceof InputStream) {
            // The rest of the stream is read into memory and sent as a byte array; the stream is
            // not closed here.
            byte[] b = ((InputStream) v).readAllBytes();
            out.writeByte(NET_CLASS_TYPE_STREAM);
            writeBytes(out, b);
        } else if (v instanceof Timestamp) {
            out.writeByte(NET_CLASS_TYPE_TIMESTAMP);
            out.writeLong(((Timestamp) v).getTime());
            // The full nanos are sent as well, because the millisecond time alone loses everything
            // below a millisecond.
            out.writeInt(((Timestamp) v).getNanos());
        } else if (v instanceof Date) {
            out.writeByte(NET_CLASS_TYPE_DATE);
            out.writeLong(((Date) v).getTime());
        } else if (v instanceof Time) {
            out.writeByte(NET_CLASS_TYPE_TIME);
            out.writeLong(((Time) v).getTime());
        } else if (v instanceof Double) {
            out.writeByte(NET_CLASS_TYPE_DOUBLE);
            out.writeDouble(((Double) v).doubleValue());
        } else if (v instanceof Float) {
            out.writeByte(NET_CLASS_TYPE_FLOAT);
            out.writeFloat(((Float) v).floatValue());
        } else if (v instanceof BigDecimal) {
            out.writeByte(NET_CLASS_TYPE_BIGDECIMAL);
            // The toString text is read back by new BigDecimal(String) with the same unscaled
            // value and scale, so 1.50 keeps scale 2.
            writeString(out, v.toString());
        } else if (v instanceof Long) {
            out.writeByte(NET_CLASS_TYPE_LONG);
            out.writeLong(((Long) v).longValue());
        } else if (v instanceof Short) {
            out.writeByte(NET_CLASS_TYPE_SHORT);
            out.writeShort(((Short) v).shortValue());
        } else if (v instanceof Byte) {
            out.writeByte(NET_CLASS_TYPE_BYTE);
            out.writeByte(((Byte) v).byteValue());
        } else if (v instanceof SQLWarning) {
            // The chain is walked twice, first to count it so the count can precede the entries; a
            // chain of three warnings sends 3, then three message, SQLState and code triples.
            int n = 0;
            for (SQLWarning w = (SQLWarning) v; w != null; w = w.getNextWarning()) {
                n++;
            }
            out.writeByte(NET_CLASS_TYPE_WARNING);
            out.writeInt(n);
            for (SQLWarning w = (SQLWarning) v; w != null; w = w.getNextWarning()) {
                writeString(out, w.getMessage());
                writeString(out, w.getSQLState());
                out.writeInt(w.getErrorCode());
            }
        } else if (v instanceof int[]) {
            int[] a = (int[]) v;
            out.writeByte(NET_CLASS_TYPE_INT_ARRAY);
            out.writeInt(a.length);
            for (int i = 0; i < a.length; i++) {
                out.writeInt(a[i]);
            }
        } else if (v instanceof Reader) {
            StringWriter text = new StringWriter();
            ((Reader) v).transferTo(text);
            out.writeByte(NET_CLASS_TYPE_READER);
            writeString(out, text.toString());
        } else {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // Serializing into a separate buffer gives writeBytes the length it must write first.
            ObjectOutputStream oos = new ObjectOutputStream(b);
            oos.writeObject(v);
            oos.close();
            out.writeByte(NET_CLASS_TYPE_SERIALIZED);
            writeBytes(out, b.toByteArray());
        }
    }

    /**
     * Reverses writeValue tag by tag; stream and reader values come back as a ByteArrayInputStream
     * and a StringReader over everything that was sent.
     */
    public static Object readValue(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
        case OBJECT_IS_NULL:
            return null;
        case NET_CLASS_TYPE_STRING:
            return readString(in);
        case NET_CLASS_TYPE_STRING_ARRAY:
            String[] s = new String[in.readInt()];
            for (int i = 0; i < s.length; i++) {
                s[i] = readString(in);
            }
            return s;
        case NET_CLASS_TYPE_INT_PRIMITIVE:
            return Integer.valueOf(in.readInt());
        case NET_CLASS_TYPE_BOOLEAN_PRIMITIVE:
            return Boolean.valueOf(in.readBoolean());
        case NET_CLASS_TYPE_BYTE_ARRAY:
            return readBytes(in);
        case NET_CLASS_TYPE_STREAM:
            return new ByteArrayInputStream(readBytes(in));
        case NET_CLASS_TYPE_TIMESTAMP:
            Timestamp t = new Timestamp(in.readLong());
            // setNanos replaces the fraction the millisecond constructor set: time 1500 with nanos
            // 500000001 gives 1.500000001 seconds.
            t.setNanos(in.readInt());
            return t;
        case NET_CLASS_TYPE_DATE:
            return new Date(in.readLong());
        case NET_CLASS_TYPE_TIME:
            return new Time(in.readLong());
        case NET_CLASS_TYPE_DOUBLE:
            return Double.valueOf(in.readDouble());
        case NET_CLASS_TYPE_FLOAT:
            return Float.valueOf(in.readFloat());
        case NET_CLASS_TYPE_BIGDECIMAL:
            return new BigDecimal(readString(in));
        case NET_CLASS_TYPE_LONG:
            return Long.valueOf(in.readLong());
        case NET_CLASS_TYPE_SHORT:
            return Short.valueOf(in.readShort());
        case NET_CLASS_TYPE_BYTE:
            return Byte.valueOf(in.readByte());
        case NET_CLASS_TYPE_WARNING:
            SQLWarning first = null;
            for (int n = in.readInt(); n > 0; n--) {
                SQLWarning w = new SQLWarning(readString(in), readString(in), in.readInt());
                if (first == null) {
                    first = w;
                } else {
                    // setNextWarning on the first warning appends to the end of the chain, so the
                    // sent order is kept; a count of 0 returns null.
                    first.setNextWarning(w);
                }
            }
            return first;
        case NET_CLASS_TYPE_SERIALIZED:
            try {
                return new ObjectInputStream(new ByteArrayInputStream(readBytes(in))).readObject();
            } catch (ClassNotFoundException e) {
                // A class that cannot be loaded becomes an IOException, which
                // handlePrimitiveResponse treats as a broken link.
                throw new IOException(e.toString());
            }
        case NET_CLASS_TYPE_INT_ARRAY:
            int[] a = new int[in.readInt()];
            for (int i = 0; i < a.length; i++) {
                a[i] = in.readInt();
            }
            return a;
        case NET_CLASS_TYPE_READER:
            return new StringReader(readString(in));
        default:
            throw new IOException("Unknown value tag " + tag);
        }
    }

    // strings go as a length and UTF-8 bytes, so they may be longer than writeUTF allows; -1 is null
    public static void writeString(DataOutputStream out, String s) throws IOException {
        writeBytes(out, s == null ? null : s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A negative length gives null and a zero length the empty string.
     */
    public static String readString(DataInputStream in) throws IOException {
        byte[] b = readBytes(in);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    private static void writeBytes(DataOutputStream out, byte[] b) throws IOException {
        out.writeInt(b == null ? -1 : b.length);
        if (b != null) {
            out.write(b);
        }
    }

    /**
     * Any negative length, not only -1, means null; readFully waits for all n bytes and throws
     * EOFException if the stream ends first.
     */
    private static byte[] readBytes(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0) {
            return null;
        }
        byte[] b = new byte[n];
        in.readFully(b);
        return b;
    }
}
