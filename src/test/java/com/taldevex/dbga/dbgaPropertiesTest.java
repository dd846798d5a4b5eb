/*
 * Checks how dbgaProperties reads, parses and saves settings. Class setup writes an ini file,
 * points the pointbase.ini system property at it and sets a locks.timeout system property, all
 * before the class is first loaded. The first test then checks that the system property beats the
 * ini value and that a bad value leaves the default. It also checks that a save and reload keeps
 * the settings and leaves out the crypto keys. The other tests use fresh local properties to check
 * size suffixes, boolean words and bounds.
 */
package com.taldevex.dbga;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class dbgaPropertiesTest {

    static File dir;

    @BeforeClass
    public static void writeIni() throws Exception {
        dir = Files.createTempDirectory("dbga").toFile();
        File ini = new File(dir, "test.ini");
        FileWriter w = new FileWriter(ini);
        // the bad sort.size line is skipped, the lines after it still load
        w.write("# settings\ndatabase.home=" + new File(dir, "home").getPath()
            + "\ndocumentation.home=" + new File(dir, "docs").getPath()
            + "\ndatabase.pagesize=8k\ncache.size=500\nlocks.timeout=30\nserver.port=9999\n"
            + "sort.size=abc\nfetch.blocksize=7\n");
        w.close();
        // must be set before dbgaProperties is first loaded
        System.setProperty("pointbase.ini", ini.getPath());
        // Set to 77 while the ini says 30, so the expected 77 shows the system property takes
        // priority.
        System.setProperty("locks.timeout", "77");
    }

    @Test
    public void iniFileSystemPropertiesSaveAndDescriptions() throws Exception {
        dbgaProperties g = dbgaProperties.getGlobaldbgaProperties();
        // The 8k in the ini becomes 8192 bytes.
        assertEquals(8192, g.getPropertiesPageSize());
        assertEquals(500, g.getPropertiesCacheSize());
        assertEquals(77, g.getPropertyLockTimeout());
        assertEquals(9999, g.getPropertyNetPort());
        // abc does not parse, so the expected 2048 is what remains for sort.size.
        assertEquals(2048, g.getPropertiesSortSize());
        assertEquals(7, g.getPropertyFetchBlockSize());

        File saved = new File(dir, "saved.ini");
        g.saveProperties(saved);
        String text = new String(Files.readAllBytes(saved.toPath()));
        // Keys stay out of the saved file, while the settings listed below survive the reload.
        assertFalse(text.contains("crypto.databaseKey"));
        assertFalse(text.contains("crypto.communicationKey"));
        dbgaProperties local = dbgaProperties.getLocaldbgaProperties();
        // A fresh local set doesn't take the ini's 9999 port; it holds 9092 until the saved file
        // is loaded.
        assertEquals(9092, local.getPropertyNetPort());
        local.loadProperties(saved);
        String[] keys = {"database.home", "database.pagesize", "cache.size", "locks.timeout",
            "server.port", "sort.size", "fetch.blocksize", "locale.language"};
        for (int i = 0; i < keys.length; i++)
            assertEquals(keys[i], g.getProperty(keys[i]), local.getProperty(keys[i]));
        // The local set, not the global one, is now reported as current.
        assertSame(local, dbgaProperties.getCurrentdbgaProperties());

        assertTrue(dbgaProperties.getPropertyDescription("database.pagesize").contains("4096"));
        assertNotNull(dbgaProperties.getPropertyDescription("locale.language"));
        assertNull(dbgaProperties.getPropertyDescription("no.such.key"));
    }

    private static dbgaProperties fresh() {
        return dbgaProperties.getLocaldbgaProperties();
    }

    @Test
    public void sizeUnits() {
        dbgaProperties p = fresh();
        String[] in = {"16k", "2M", "1g", "2g", " 12 "};
        // 2g is 2147483648, one past Integer.MAX_VALUE, so it wraps to Integer.MIN_VALUE; units
        // work in either case, and spaces around a plain number are ignored.
        int[] out = {16384, 2097152, 1073741824, Integer.MIN_VALUE, 12};
        for (int i = 0; i < in.length; i++) {
            p.setProperty("sort.size", in[i], false);
            // Read back with an upper-case key, so lookup ignores the case of the key.
            assertEquals(in[i], out[i], ((Integer) p.getProperty("SORT.SIZE")).intValue());
        }
    }

    @Test
    public void booleanWords() {
        dbgaProperties p = fresh();
        String[] yes = {"on", "YES", "enabled", "1", "true"};
        for (int i = 0; i < yes.length; i++) {
            // Reset to false first, so each word must turn the flag on by itself.
            p.setProperty("debug.log", "false", false);
            p.setProperty("debug.log", yes[i], false);
            assertTrue(yes[i], p.getPropertiesDebugLog());
        }
        // An unknown word reads as false.
        p.setProperty("debug.log", "maybe", false);
        assertFalse(p.getPropertiesDebugLog());
    }

    @Test
    public void pageReserveBounds() {
        dbgaProperties p = fresh();
        p.setProperty("table.pageReserve", "0", false);
        assertEquals(0, p.getPropertiesTablePageReserve());
        p.setProperty("table.pageReserve", "99", false);
        assertEquals(99, p.getPropertiesTablePageReserve());
        p.setProperty("table.pageReserve", "100", false);
        // 100 is capped at 99.
        assertEquals(99, p.getPropertiesTablePageReserve());
    }

    @Test
    public void logFileSizeMinimumIsTenPages() {
        dbgaProperties p = fresh();
        p.setProperty("database.pagesize", "4k", false);
        p.setProperty("log.filesize", "16k", false);
        // 16k is below ten pages of 4096 bytes, so it is raised to 40960; 1m is above that minimum
        // and is kept.
        assertEquals(40960, p.getPropertiesLogFileSize());
        p.setProperty("log.filesize", "1m", false);
        assertEquals(1048576, p.getPropertiesLogFileSize());
    }
}
