/*
 * Runs the network client against a server started in this process on a free loopback port, with
 * all tests sharing one database, NETDB. A full session of DDL, prepared and callable statements,
 * savepoints, metadata and an XA branch runs over a plain link, then a TEA-encrypted one. Other
 * tests check that server errors keep their SQL state and code, that a pooled data source naming
 * the server reaches it, and the codes for a stale savepoint and a closed connection. The last
 * test round-trips the encrypted streams on their own.
 */
package com.taldevex.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taldevex.dbga.dbgaProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import javax.transaction.xa.XAResource;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class netJDBCConnectionTest {

    private static com.taldevex.server.netServer server;
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        String home = Files.createTempDirectory("netdb").toString();
        dbgaProperties.getGlobaldbgaProperties().setProperty("database.home", home, false);
        // Port 0 lets the socket pick a free port; the URL takes the real one from getPort, and
        // create=true makes NETDB on the first connect.
        server = new com.taldevex.server.netServer(0);
        server.start();
        Class.forName("com.taldevex.net.netJDBCDriver");
        url = "jdbc:pointbase://localhost:" + server.getPort() + "/NETDB;create=true";
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection(url, "guest", "guest");
    }

    // a user's session over the network, on its own table and procedure
    private void session(String t) throws Exception {
        Connection c = connect();
        Statement st = c.createStatement();
        // Every table and procedure name comes from t, as all tests share NETDB and each session
        // must create its own.
        st.executeUpdate("CREATE TABLE " + t + " (ID INT PRIMARY KEY, NAME VARCHAR(20))");
        PreparedStatement ps = c.prepareStatement("INSERT INTO " + t + " VALUES (?, ?)");
        for (int i = 1; i <= 3; i++) {
            ps.setInt(1, i);
            ps.setString(2, "n" + i);
            assertEquals(1, ps.executeUpdate());
        }
        ResultSet rs = st.executeQuery("SELECT ID, NAME FROM " + t + " ORDER BY ID");
        ResultSetMetaData md = rs.getMetaData();
        assertEquals("ID NAME", md.getColumnLabel(1) + " " + md.getColumnLabel(2));
        StringBuilder rows = new StringBuilder();
        while (rs.next()) {
            rows.append(rs.getInt(1)).append(rs.getString("NAME")).append(' ');
        }
        // Rows 1 to 3 come in ID order, each as ID followed by NAME read by label.
        assertEquals("1n1 2n2 3n3 ", rows.toString());
        rs.close();

        st.execute("CREATE PROCEDURE P" + t + "(IN X INT, OUT Y INT) SET Y = X * 2");
        CallableStatement cs = c.prepareCall("{call P" + t + "(?, ?)}");
        cs.setInt(1, 21);
        cs.registerOutParameter(2, Types.INTEGER);
        cs.execute();
        // The procedure doubles its IN value: 21 gives 42 in the OUT parameter.
        assertEquals(42, cs.getInt(2));

        c.setAutoCommit(false);
        ps.setInt(1, 4);
        ps.setString(2, "n4");
        ps.executeUpdate();
        Savepoint sp = c.setSavepoint();
        ps.setInt(1, 5);
        ps.setString(2, "n5");
        ps.executeUpdate();
        // Rolling back to the savepoint undoes only row 5, so the commit keeps row 4: MAX(ID) and
        // COUNT(*) are both 4.
        c.rollback(sp);
        c.commit();
        rs = st.executeQuery("SELECT MAX(ID), COUNT(*) FROM " + t);
        assertTrue(rs.next());
        assertEquals(4, rs.getInt(1));
        assertEquals(4, rs.getInt(2));

        assertTrue(c.getMetaData().getTables(null, null, t, null).next());

        netJDBCConnection xa = (netJDBCConnection) c;
        byte[] gtrid = {1, 2};
        byte[] bqual = {3};
        // The branch has format id 7, gtrid {1, 2} and bqual {3}. Row 6 is inserted inside it and
        // committed in two phases, as onePhase is false.
        xa.start(7, gtrid, bqual, XAResource.TMNOFLAGS);
        ps.setInt(1, 6);
        ps.setString(2, "n6");
        ps.executeUpdate();
        xa.end(7, gtrid, bqual, XAResource.TMSUCCESS);
        assertEquals(XAResource.XA_OK, xa.prepare(7, gtrid, bqual));
        xa.commit(7, gtrid, bqual, false);
        c.close();
        assertTrue(c.isClosed());

        c = connect();
        rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM " + t);
        rs.next();
        // A new connection sees rows 1 to 4 and 6, five in all, so the branch's commit persisted
        // row 6.
        assertEquals(5, rs.getInt(1));
        c.close();
    }

    @Test
    public void runsSqlThroughTheServer() throws Exception {
        session("PLAIN");
    }

    @Test
    public void runsSqlOverAnEncryptedLink() throws Exception {
        dbgaProperties g = dbgaProperties.getGlobaldbgaProperties();
        // Both settings are global, so every connect later in this test goes over the encrypted
        // link.
        g.setProperty("crypto.communicationAlgorithm", "TEA", false);
        g.setProperty("crypto.communicationKey", "net.key.1", false);
        try {
            session("SEALED");
            // a cipher the link cannot make is refused, not replaced by a plain link
            g.setProperty("crypto.communicationAlgorithm", "DES", false);
            try {
                connect();
                fail("connected without the requested cipher");
            } catch (SQLException e) {
                assertEquals(86027, e.getErrorCode());
            }
        } finally {
            // Resetting in finally puts the other tests back on a plain link even when an
            // assertion fails; the key setting is left in place.
            g.setProperty("crypto.communicationAlgorithm", "<none>", false);
        }
    }

    @Test
    public void serverErrorKeepsStateAndCode() throws Exception {
        Connection c = connect();
        try {
            c.createStatement().executeQuery("SELECT * FROM NO_SUCH_TABLE");
            fail();
        } catch (SQLException e) {
            assertEquals("42501", e.getSQLState());
            assertEquals(-5501, e.getErrorCode());
        }
        // A failed query leaves the connection usable; a timeout of 0 means isValid has no time
        // limit.
        assertTrue(c.isValid(0));
        c.close();
    }

    @Test
    public void dataSourceNamingTheServerReachesIt() throws Exception {
        com.taldevex.jdbc.jdbcPooledDataSource ds = new com.taldevex.jdbc.jdbcPooledDataSource();
        ds.setServerName("localhost");
        ds.setPortNumber(server.getPort());
        ds.setDatabaseName("NETDB");
        ds.setUser("guest");
        ds.setPassword("guest");
        Connection c = ds.getConnection();
        // With a server name and port, the data source hands out a network connection rather than
        // an embedded one.
        assertTrue(c instanceof netJDBCConnection30);
        assertTrue(c.createStatement().executeQuery("VALUES 1").next());
        c.close();
    }

    @Test
    public void savepointOfAnEndedTransactionIsRefused() throws Exception {
        Connection c = connect();
        c.setAutoCommit(false);
        Savepoint sp = c.setSavepoint("S1");
        c.commit();
        try {
            // The commit ended the transaction the savepoint belongs to.
            c.rollback(sp);
            fail();
        } catch (SQLException e) {
            assertEquals(25415, e.getErrorCode());
        }
        c.close();
    }

    @Test
    public void callAfterCloseGives2003() throws Exception {
        Connection c = connect();
        Statement st = c.createStatement();
        c.close();
        try {
            // Closing the connection makes its statements fail too, with 2003.
            st.executeQuery("VALUES 1");
            fail();
        } catch (SQLException e) {
            assertEquals(2003, e.getErrorCode());
        }
    }

    @Test
    public void encryptedStreamsCarryEachFlush() throws Exception {
        netEncryptionHandler h = new netEncryptionHandler();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        DataOutputStream out = h.getRequestedDataOutputStream(wire, "net.key.1", "TEA");
        byte[] plain = "SELECT NAME FROM PLAIN WHERE ID = 12345678".repeat(30)
            .getBytes(StandardCharsets.US_ASCII);
        // The slices total 1125 of the 1260 plaintext bytes (42 characters repeated 30 times). The
        // sizes 7, 8 and 9 sit around TEA's 8-byte block, and 0 flushes an empty write.
        int[] sizes = {0, 1, 7, 8, 9, 100, 1000};
        int off = 0;
        for (int n : sizes) {
            out.write(plain, off, n);
            out.flush();
            off += n;
        }
        DataInputStream in = h.getRequestedDataInputStream(
            new ByteArrayInputStream(wire.toByteArray()), "net.key.1", "TEA");
        off = 0;
        for (int n : sizes) {
            byte[] b = new byte[n];
            // Each slice is read back whole and in order, so every flush must have carried its
            // bytes.
            in.readFully(b);
            assertArrayEquals(Arrays.copyOfRange(plain, off, off + n), b);
            off += n;
        }
        // No bytes remain past the last slice, and the plaintext never appears on the wire.
        assertEquals(-1, in.read());
        assertFalse(new String(wire.toByteArray(), StandardCharsets.US_ASCII)
            .contains("SELECT NAME"));
    }
}
