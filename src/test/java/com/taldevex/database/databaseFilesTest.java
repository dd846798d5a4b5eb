/*
 * Exercises database file handling in one temporary home, set as the global database.home before
 * any test runs. The tests cover the lock file and its listening port, the page size kept in the
 * header page, refusal of a half-created database, encrypted pages, block files chosen by the
 * upper address bits, and removal of every file on delete. Most tests connect through
 * databaseManager after loading fresh local properties. Each closes with decSessionCount, so the
 * lock is let go before the next open of the same name.
 */
package com.taldevex.database;

import static org.junit.Assert.*;

import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.dbga.dbgaProperties;
import com.taldevex.dpage.PageZero;
import com.taldevex.dpage.PageZeroFactory;
import com.taldevex.session.sessionManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class databaseFilesTest {
    private static File home;

    @BeforeClass
    public static void setHome() throws Exception {
        home = Files.createTempDirectory("dbhome").toFile();
        dbgaProperties.getGlobaldbgaProperties().setProperty("database.home", home.getPath(), false);
    }

    // As the embedded connection does: fresh local properties plus the URL pairs, then connect.
    private static database connect(String name, boolean create, String... kv) throws dbexcpException {
        // Settings passed to one connect are not carried to the next one unless passed again,
        // which is why the TEA pair is repeated when reopening.
        dbgaProperties p = dbgaProperties.getLocaldbgaProperties();
        for (int i = 0; i < kv.length; i += 2)
            p.setProperty(kv[i], kv[i + 1], false);
        return databaseManager.getDatabaseManager().connect(name, create, false);
    }

    private static PageZero header(database db) throws dbexcpException {
        // Fetching fixes the page in the cache; it is unfixed at once because callers only read
        // header fields from it.
        PageZero h = (PageZero) db.getPageZero(0, new PageZeroFactory(), false);
        h.unfix();
        return h;
    }

    private static byte[] firstPage(String file) throws Exception {
        // Reads just 4096 bytes, the first page at the page size these databases get without a
        // pagesize setting.
        byte[] b = new byte[4096];
        try (RandomAccessFile f = new RandomAccessFile(new File(home, file), "r")) {
            f.readFully(b);
        }
        return b;
    }

    @Test
    public void secondLockHolderIsRefusedUntilClose() throws Exception {
        database db = connect("LOCKED", true);
        String fileId = db.getCacheContext().getDatabaseFileId();
        // a caller that leaves without a word does not stop the listener
        try (RandomAccessFile f = new RandomAccessFile(new File(home, "locked.lck"), "r")) {
            // The lock file holds the listener port as a 4-byte int; polling waits until it has
            // been written.
            while (f.length() < 4)
                Thread.sleep(10);
            // Connects and closes at once. The lock attempts below must still be refused, showing
            // the listener outlived the silent caller.
            new Socket(InetAddress.getLoopbackAddress(), f.readInt()).close();
        }
        // the lock file name is lower case, so any case of the name is the same database
        for (String name : new String[] {fileId, fileId.toUpperCase()}) {
            try {
                // Must throw with code 2014 while LOCKED is open, for both the id as given and its
                // upper-case form.
                new SystemLock(name, home.getPath());
                fail("second lock taken as " + name);
            } catch (dbexcpException e) {
                assertEquals(2014, e.getErrorCode());
            }
        }
        // Closing the last session closes the database and deletes locked.lck, after which a new
        // SystemLock succeeds and is shut down at once.
        db.decSessionCount(true, false);
        assertFalse(db.isDatabaseOpen());
        assertFalse(new File(home, "locked.lck").exists());
        new SystemLock(fileId, home.getPath()).shutdown();
    }

    // A stored port whose holder hangs up or never answers is no lock listener: the file is stale.
    @Test(timeout = 30000)
    public void portHolderThatDoesNotAnswerLeavesAStaleLock() throws Exception {
        // Two rounds: in one the holder accepts and hangs up, in the other nobody accepts, so the
        // lock's probe gets no answer.
        for (boolean hangUp : new boolean[] {true, false}) {
            ServerSocket holder = null;
            // Scans upward from 20001 for a free port, so the stored number belongs to a live
            // socket that is not a lock listener.
            for (int port = 20001; holder == null; port++) {
                try {
                    holder = new ServerSocket(port);
                } catch (IOException busy) {
                }
            }
            try (RandomAccessFile f = new RandomAccessFile(new File(home, "stale.lck"), "rw")) {
                f.writeInt(holder.getLocalPort());
            }
            ServerSocket h = holder;
            Thread t = new Thread(() -> {
                try {
                    h.accept().close();
                } catch (IOException e) {
                }
            });
            // Without the thread, the connection waits unaccepted in the backlog, which is the
            // never-answering case.
            if (hangUp)
                t.start();
            SystemLock lock = new SystemLock("stale", home.getPath());
            try (RandomAccessFile f = new RandomAccessFile(new File(home, "stale.lck"), "r")) {
                while (f.length() < 4)
                    Thread.sleep(10);
                // The port changed, so SystemLock treated the file as stale and wrote its own
                // listener's port over the holder's.
                assertNotEquals(holder.getLocalPort(), f.readInt());
            }
            lock.shutdown();
            holder.close();
            // In the round where t was never started, join returns at once because the thread
            // isn't alive.
            t.join();
        }
    }

    @Test
    public void headerPageSizeWinsOverProperty() throws Exception {
        // Creates with 8k pages, then reopens without the setting; the 8 kept in the header, in
        // kilobytes, gives 8192 bytes.
        connect("BIGPAGES", true, "database.pagesize", "8k").decSessionCount(true, false);
        database db = connect("BIGPAGES", false);
        assertEquals(8192, db.getDefaultPageSize());
        assertEquals(8, header(db).getPageSizeInK());
        db.decSessionCount(true, false);
    }

    @Test
    public void unfinishedCreateIsRefused() throws Exception {
        // Sets up local properties as connect does, but with no pairs.
        dbgaProperties.getLocaldbgaProperties();
        database db = databaseManager.getDatabaseManager().getDatabase("HALFMADE");
        sessionManager.setCurrentDatabase(db);
        // createDatabase followed by closeDatabase, without a finished connect, leaves a database
        // that a plain open refuses with code 90008.
        db.createDatabase();
        db.closeDatabase();
        try {
            connect("HALFMADE", false);
            fail("half created database opened");
        } catch (dbexcpException e) {
            assertEquals(90008, e.getErrorCode());
        }
        // the refused open let go of its lock, so the database can be made again
        databaseManager.getDatabaseManager().connect("HALFMADE", true, true).decSessionCount(true, false);
    }

    @Test
    public void encryptedPagesReadBack() throws Exception {
        String[] tea = {"crypto.databaseAlgorithm", "TEA", "crypto.databaseKey", "s3cret"};
        connect("PLAINDB", true).decSessionCount(true, false);
        connect("TEADB", true, tea).decSessionCount(true, false);
        // The same new database with and without TEA gives different first page bytes, so the TEA
        // pages are stored encrypted.
        assertFalse(Arrays.equals(firstPage("plaindb.dbn"), firstPage("teadb.dbn")));

        database db = connect("TEADB", false, tea);
        PageZero h = header(db);
        // The expected create state, version and 4k size read through the cipher show that pages
        // decrypt on read.
        assertEquals(0, h.getCreateState());
        assertEquals(db.getDbVersion(), h.getMediaVersion());
        assertEquals(4, h.getPageSizeInK());
        db.decSessionCount(true, false);
    }

    @Test
    public void blockPagesGoToTheirBlockFile() throws Exception {
        database db = connect("BLOCKS", true);
        // block group 1, page 5: the upper bits of the address name the file blocks$1.dbn
        int address = (1 << 27) + 5;
        com.taldevex.cache.CachedPage p = db.getNewPage(address, new com.taldevex.dcbpg.DataPageFactory());
        p.getData()[100] = 42;
        p.unfix();
        db.forceWrite(p);
        File block = new File(home, "blocks$1.dbn");
        // Writing page 5 grows the file to six pages of 4096 bytes, pages 0 through 5: 24576
        // bytes.
        assertEquals(6 * 4096, block.length());
        try (RandomAccessFile f = new RandomAccessFile(block, "r")) {
            f.seek(5 * 4096 + 100);
            assertEquals(42, f.readByte());
        }
        // Neighbouring addresses in one group share one open file object.
        assertSame(db.getDatabaseFile(address), db.getDatabaseFile(address + 1));
        db.decSessionCount(true, false);
    }

    @Test
    public void deleteRemovesAllFiles() throws Exception {
        database db = connect("DOOMED", true, "debug.log", "true");
        db.getTraceLog().printErrorInfo("an error");
        db.decSessionCount(true, false);
        // With debug.log on, the trace file exists next to doomed$1.log; an extra block file is
        // made by hand so that delete must remove it too.
        assertTrue(new File(home, "doomed_Debug.log").exists());
        assertTrue(new File(home, "doomed$1.log").exists());
        assertTrue(new File(home, "doomed$1.dbn").createNewFile());

        db.deleteDatabase();
        // Lock files are left out of the count.
        String[] left = home.list((dir, n) -> n.startsWith("doomed") && !n.endsWith(".lck"));
        assertEquals(Arrays.toString(left), 0, left.length);
    }
}
