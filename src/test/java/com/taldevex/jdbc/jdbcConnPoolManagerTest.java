/*
 * Checks the pooled data source on databases in a temporary home. A closed connection's physical
 * connection is reused by the same user, and a connection beyond the pool size of one is closed on
 * return. Closing the last reused connection writes buffered pages to the database file. A wrong
 * password is refused rather than served from the pool, and each database close empties the pool.
 */
package com.taldevex.jdbc;

import static org.junit.Assert.*;

import com.taldevex.database.databaseManager;
import com.taldevex.dbga.dbgaProperties;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class jdbcConnPoolManagerTest {
    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();

    @BeforeClass
    public static void setUp() {
        // Both settings go into the global properties before any test opens a connection, so every
        // data source here keeps its files in the temporary folder and pools at most one
        // connection.
        dbgaProperties.getGlobaldbgaProperties().setProperty("database.home",
            home.getRoot().getPath(), false);
        dbgaProperties.getGlobaldbgaProperties().setProperty("conpool.size", "1", false);
    }

    private static jdbcPooledDataSource source(String name) {
        jdbcPooledDataSource ds = new jdbcPooledDataSource();
        ds.setDatabaseName(name);
        ds.setUser("guest");
        ds.setPassword("pw");
        // create=true lets the first getConnection make the database when the home holds none.
        ds.setDbIni("create=true");
        return ds;
    }

    private static Connection physical(Connection c) {
        // Reuse is judged by the physical connection behind the handle, not by the handle itself.
        return ((jdbcConnectionHandle) c).getUnderlyingConnection();
    }

    @Test
    public void closedConnectionIsReusedPerUser() throws Exception {
        jdbcPooledDataSource ds = source("POOL1");
        Connection c = ds.getConnection();
        // The user is made here so the per-user request at the end can log in as BOB.
        c.createStatement().execute("CREATE USER BOB PASSWORD 'bob'");
        Connection first = physical(c);
        c.close();
        c = ds.getConnection();
        assertSame(first, physical(c));
        ResultSet rs = c.createStatement().executeQuery("VALUES 1");
        assertTrue(rs.next());

        // conpool.size is 1: a second connection open at the same time is closed when returned
        Connection c2 = ds.getConnection();
        Connection second = physical(c2);
        assertNotSame(first, second);
        c2.close();
        assertTrue(second.isClosed());
        // the last open connection, a reused one, writes the buffers when it closes
        com.taldevex.database.database db = databaseManager.getDatabaseManager().getDatabase("POOL1");
        com.taldevex.session.sessionManager.setCurrentDatabase(db);
        // The expected size, 41 × 4096 = 167936 bytes, is the file once the page asked for with 40
        // is written. It is shorter before the close, so the close is what writes it.
        db.getNewPage(40, new com.taldevex.dcbpg.DataPageFactory()).unfix();
        File file = new File(home.getRoot(), "pool1.dbn");
        assertTrue(file.length() < 41 * 4096);
        c.close();
        assertFalse(first.isClosed());
        assertEquals(41 * 4096, file.length());

        Connection bob = ds.getConnection("BOB", "bob");
        assertNotSame(first, physical(bob));
        bob.close();
    }

    @Test
    public void wrongCredentialsAndDatabaseCloseResetThePool() throws Exception {
        jdbcPooledDataSource ds = source("POOL2");
        Connection c = ds.getConnection();
        Connection first = physical(c);
        c.close();
        try {
            ds.getConnection("guest", "wrong");
            fail();
        } catch (SQLException e) {
            assertEquals(15095, e.getErrorCode());
        }

        // each close of the database resets the pool, also after it was reopened
        for (int i = 0; i < 2; i++) {
            databaseManager.getDatabaseManager().getDatabase("POOL2").closeDatabase();
            c = ds.getConnection();
            assertNotSame(first, physical(c));
            first = physical(c);
            c.close();
            assertFalse(first.isClosed());
        }
    }
}
