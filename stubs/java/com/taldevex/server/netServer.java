// Stand-in for the database's network server: it answers the network client's handshake and
// requests, each client session running on an embedded connection of this process.
package com.taldevex.server;

import com.taldevex.dbga.dbgaProperties;
import com.taldevex.session.sessionManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class netServer implements Runnable {

    private ServerSocket serverSocket;

    // listens on the loopback address; port 0 takes a free port
    public netServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        sessionManager.getSessionManager().setServerFlag(true);
        netServer server = new netServer(
            dbgaProperties.getGlobaldbgaProperties().getPropertyNetPort());
        System.out.println("Server listening on port " + server.getPort());
        server.run();
    }

    public void start() {
        Thread t = new Thread(this, "netServer");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    // a thread per client, until stop() closes the socket
    public void run() {
        try {
            while (true) {
                Socket s = serverSocket.accept();
                Thread t = new Thread(new netServerSession(s), "netServerSession");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
        }
    }
}
