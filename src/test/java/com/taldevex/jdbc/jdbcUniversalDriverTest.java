/*
 * Checks that the universal driver passes embedded URLs to the embedded driver and accepts network
 * URLs. A refused network connection is reported as 2004, and another driver's URL is neither
 * accepted nor connected to.
 */
package com.taldevex.jdbc;

import static org.junit.Assert.*;

import com.taldevex.dbga.dbgaProperties;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class jdbcUniversalDriverTest {
    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();

    @Test
    public void handsEachUrlToItsDriver() throws Exception {
        dbgaProperties.getGlobaldbgaProperties().setProperty("database.home",
            home.getRoot().getPath(), false);
        jdbcUniversalDriver driver = new jdbcUniversalDriver();
        Properties info = new Properties();
        info.put("user", "guest");
        info.put("password", "pw");

        Connection c = driver.connect("jdbc:pointbase:embedded:UNI;create=true", info);
        assertTrue(c instanceof jdbcConnection);
        c.close();

        int port;
        // Port 0 takes a free port, and the socket closes at the end of the block, so nothing
        // listens there during the connect.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String net = "jdbc:pointbase://localhost:" + port + "/X";
        assertTrue(driver.acceptsURL(net));
        try {
            driver.connect(net, info);
            fail();
        } catch (SQLException e) {
            assertEquals(2004, e.getErrorCode());
        }

        assertFalse(driver.acceptsURL("jdbc:hsqldb:mem:x"));
        // As the JDBC Driver contract asks, a URL the driver does not take gives null rather than
        // an exception.
        assertNull(driver.connect("jdbc:hsqldb:mem:x", info));
    }
}
