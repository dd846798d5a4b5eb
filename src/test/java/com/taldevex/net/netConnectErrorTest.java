package com.taldevex.net;

import static org.junit.Assert.*;

import com.taldevex.dbga.dbgaProperties;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.Test;

public class netConnectErrorTest {

    @Test
    public void noServerGivesConnectionRejected() throws Exception {
        System.setProperty("database.home", Files.createTempDirectory("net").toString());
        Class.forName("com.taldevex.net.netJDBCDriver");
        ServerSocket ss = new ServerSocket(0);
        int port = ss.getLocalPort();
        ss.close();
        try {
            DriverManager.getConnection("jdbc:pointbase://localhost:" + port + "/DB;cache.size=99", "u", "p");
            fail("connected without a server");
        } catch (SQLException e) {
            assertEquals(2004, e.getErrorCode());
            assertTrue(e.getMessage(), e.getMessage().contains("localhost"));
            assertTrue(e.getMessage(), e.getMessage().contains(String.valueOf(port)));
        }
        // the failed connection's URL settings do not stay with this thread
        assertNull(dbgaProperties.getCurrentdbgaProperties());
    }

    @Test(timeout = 30000)
    public void refusedHandshakeClosesTheSocket() throws Exception {
        try (ServerSocket ss = new ServerSocket(0)) {
            Thread client = new Thread(() -> {
                try {
                    new netJDBCDriver().connect("jdbc:pointbase://localhost:" + ss.getLocalPort() + "/DB",
                        new Properties());
                } catch (SQLException e) {
                    // 2017, the version check
                }
            });
            client.start();
            try (Socket s = ss.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                in.readUTF();
                out.writeUTF("plain");
                in.readUTF();
                in.readUTF();
                // a version newer than the client accepts
                out.writeInt(9);
                out.writeInt(9);
                out.flush();
                s.setSoTimeout(10000);
                assertEquals(-1, in.read());
            }
            client.join();
        }
    }
}
