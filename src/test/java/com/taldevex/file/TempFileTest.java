/*
 * Checks that a temp file is made in the database home and is removed only when the last stream
 * opened on it closes. Two streams read the same file independently, and closing one stream twice
 * does not count as closing the other.
 */
package com.taldevex.file;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import com.taldevex.dbga.dbgaProperties;

public class TempFileTest {

    static File dir;

    @BeforeClass
    public static void home() throws Exception {
        dir = Files.createTempDirectory("tmpf").toFile();
        dbgaProperties.getGlobaldbgaProperties().setProperty("database.home", dir.getPath(), false);
    }

    @Test
    public void deletedAfterLastStreamCloses() throws Exception {
        File f = TempFile.createTempFile("t");
        assertEquals(dir, f.getParentFile());
        TempFile tf = PrivilegedFiles.openTempFile(f, "rw");
        byte[] data = "some staged bytes".getBytes();
        tf.write(data);
        TempFileStream s1 = PrivilegedFiles.openTempStream(tf);
        TempFileStream s2 = PrivilegedFiles.openTempStream(tf);
        byte[] back = new byte[data.length];
        int n = 0;
        // Loops because read may return fewer bytes than asked for.
        for (int r; n < back.length && (r = s1.read(back, n, back.length - n)) > 0; )
            n += r;
        assertArrayEquals(data, back);
        assertEquals(-1, s1.read());
        // s2 still starts at the first byte, 's', so each stream keeps its own position.
        assertEquals('s', s2.read());
        s1.close();
        // A second close of s1 must not delete the file while s2 is still open.
        s1.close();
        assertTrue(f.exists());
        s2.close();
        assertFalse(f.exists());
    }
}
