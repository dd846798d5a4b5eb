/*
 * Drives the embedded driver through DriverManager on databases in a temporary home. A created
 * database holds a lock file only while open, and it keeps its rows after every engine database is
 * dropped from memory. A database that does not exist is reported by name, and nativeSQL rewrites
 * escapes only outside string literals. A session that ends with a prepared branch leaves its
 * database open.
 */
package com.taldevex.jdbc;

import static org.junit.Assert.*;

import com.taldevex.dbga.dbgaProperties;
import com.taldevex.file.EncryptedPageFile;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class jdbcEmbeddedDriverTest {
    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();

    @BeforeClass
    public static void setUp() throws Exception {
        dbgaProperties.getGlobaldbgaProperties().setProperty("database.home",
            home.getRoot().getPath(), false);
        // Loading the class runs its static initialization; the DriverManager calls below need a
        // driver for jdbc:pointbase URLs.
        Class.forName("com.taldevex.jdbc.jdbcUniversalDriver");
    }

    private static int count(Connection c) throws SQLException {
        ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM t");
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void createUseCloseAndReopen() throws Exception {
        Connection c = DriverManager.getConnection(
            "jdbc:pointbase:embedded:EMB1;create=true", "guest", "pw");
        File lock = EncryptedPageFile.lockFileName("EMB1");
        assertTrue(lock.exists());
        c.createStatement().execute("CREATE TABLE t (id INT, name VARCHAR(10))");
        PreparedStatement ps = c.prepareStatement("INSERT INTO t VALUES (?, ?)");
        ps.setInt(1, 7);
        ps.setString(2, "seven");
        ps.executeUpdate();
        ResultSet rs = c.createStatement().executeQuery("SELECT id, name FROM t");
        assertTrue(rs.next());
        assertEquals("seven", rs.getString(2));
        c.close();
        assertFalse(lock.exists());
        // as a new program finds it: no engine database left in memory (one close call may skip
        // some, as closing changes the engine's list while it is walked)
        int open;
        // The loop stops once a pass closes no further database; any pass that shrinks the list is
        // followed by another.
        do {
            open = org.hsqldb.DatabaseManager.getDatabaseURIs().size();
            org.hsqldb.DatabaseManager.closeDatabases(0);
        } while (org.hsqldb.DatabaseManager.getDatabaseURIs().size() < open);

        // Without create=true this open succeeds only on the files written before, and the count
        // of 1 shows the inserted row reached them.
        c = DriverManager.getConnection("jdbc:pointbase:embedded:EMB1", "guest", "pw");
        assertEquals(1, count(c));
        c.close();
    }

    @Test
    public void missingDatabaseIsReported() {
        try {
            // No create option is given, so a missing database is an error rather than being made.
            DriverManager.getConnection("jdbc:pointbase:embedded:NOSUCH", "guest", "pw");
            fail();
        } catch (SQLException e) {
            assertEquals(50006, e.getErrorCode());
            assertTrue(e.getMessage().contains("NOSUCH"));
        }
    }

    @Test
    public void nativeSqlRewritesEscapesOutsideQuotes() throws Exception {
        Connection c = DriverManager.getConnection(
            "jdbc:pointbase:embedded:EMB2;create=true", "guest", "pw");
        // The escape in the SELECT list becomes a DATE literal, while the same text inside quotes
        // is left as data.
        assertEquals("SELECT DATE '2020-01-02' FROM t WHERE n = '{d x}'",
            c.nativeSQL("SELECT {d '2020-01-02'} FROM t WHERE n = '{d x}'"));
        c.close();
    }

    @Test
    public void preparedBranchKeepsTheDatabaseOpenAndCheckpointed() throws Exception {
        DriverManager.getConnection("jdbc:pointbase:embedded:EMB3;create=true", "guest", "pw").close();
        // reopened, as checkpoints must also run on a database that already existed
        jdbcConnection x = (jdbcConnection) DriverManager.getConnection(
            "jdbc:pointbase:embedded:EMB3", "guest", "pw");
        // After the switch the second log, emb3$2.log, must exist, and the check at the end reads
        // that log.
        x.switchLogFile();
        File log = new File(home.getRoot(), "emb3$2.log");
        assertTrue(log.exists());
        byte[] g = {1};
        byte[] b = {2};
        // One branch, with format id 1, gtrid {1}, bqual {2} and no flags, is started, ended and
        // prepared but never committed or rolled back.
        x.start(1, g, b, 0);
        x.end(1, g, b, 0);
        x.prepare(1, g, b);
        // The expected text matches that branch as 1, 01 and 02.
        assertEquals("1.01.02\n", new String(x.recover(0), StandardCharsets.UTF_8));
        x.close();
        // the last session left with a prepared branch: still open, buffers checkpointed
        assertTrue(EncryptedPageFile.lockFileName("EMB3").exists());
        // The log is opened read-only, so the check leaves the files of the still-open database
        // unchanged.
        try (RandomAccessFile f = new RandomAccessFile(log, "r")) {
            f.seek(f.length() - 13);
            assertEquals(2, f.readByte());
        }
    }
}
