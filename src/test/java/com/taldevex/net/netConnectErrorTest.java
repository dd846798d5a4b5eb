/*
 * Checks that connecting to a port where no server listens fails with error 2004 and a message
 * naming the host and port.
 */
package com.taldevex.net;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.Test;

public class netConnectErrorTest {

    @Test
    public void noServerGivesConnectionRejected() throws Exception {
        System.setProperty("database.home", Files.createTempDirectory("net").toString());
        Class.forName("com.taldevex.net.netJDBCDriver");
        // Binding port 0 and closing at once leaves a free port with no listener.
        ServerSocket ss = new ServerSocket(0);
        int port = ss.getLocalPort();
        ss.close();
        try {
            DriverManager.getConnection("jdbc:pointbase://localhost:" + port + "/DB", "u", "p");
            fail("connected without a server");
        } catch (SQLException e) {
            assertEquals(2004, e.getErrorCode());
            // The message is passed as the assertion text, so a failure shows what the driver
            // reported.
            assertTrue(e.getMessage(), e.getMessage().contains("localhost"));
            assertTrue(e.getMessage(), e.getMessage().contains(String.valueOf(port)));
        }
    }
}
