package com.taldevex.net;

import com.taldevex.crypto.cryptoBlockCipher;
import com.taldevex.crypto.cryptoEncryptedInputStream;
import com.taldevex.crypto.cryptoEncryptedOutputStream;
import com.taldevex.crypto.cryptoTeaCipher;
import com.taldevex.crypto.cryptoUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
* The <I>netEncryptionHandler</I> class handles the encryption
* tasks on behalf of the network handler class. The handler
* is responsible for providing input and output streams that are
* used to send and receive network data. It provides streams
* encrypted with the initial key, and generates the appropriate
* network IO streams based on what cipher is requested.
*
*/

public final class netEncryptionHandler {

  // Private variables
  private Socket socket = null;
  private String initialKey = netConstants.INITIAL_KEY_EXCHANGE;

    //-------------------------------------------------
    public netEncryptionHandler() {
    } // netEncryptionHandler


    //-------------------------------------------------
    public netEncryptionHandler( Socket s) {
        socket = s;
    } // netEncryptionHandler


    //-------------------------------------------------
    public void setSocket( Socket s) {
        socket = s;
    } // setSocket


    //-------------------------------------------------
    public InputStream getInputStream() throws IOException {
        return( socket.getInputStream());
    } // getInputStream


    //-------------------------------------------------
    public OutputStream getOutputStream() throws IOException {
        return( socket.getOutputStream());
    } // getOutputStream


    //-------------------------------------------------
    public DataInputStream getInitialDataInputStream( boolean enableEncryption)
        throws IOException {

        DataInputStream dis = new DataInputStream( getInputStream());
        if ( enableEncryption) {
            dis = new DataInputStream(
                new cryptoEncryptedInputStream(
                    new cryptoTeaCipher( initialKey),
                    getInputStream()
                )
            );        
        }

        return( dis);

    } // getInitialDataInputStream


    //-------------------------------------------------
    public DataOutputStream getInitialDataOutputStream( boolean enableEncryption)
        throws IOException {

        DataOutputStream dos = new DataOutputStream( getOutputStream());
        if ( enableEncryption) {
            dos = new DataOutputStream(
                new cryptoEncryptedOutputStream(
                    new cryptoTeaCipher( initialKey),
                    getOutputStream()
                )
            );        
        }

        return( dos);

    } // getInitialDataOutputStream


    //-------------------------------------------------
    public DataInputStream getRequestedDataInputStream(
        InputStream is,
        String requestedKey,
        String requestedCipher)
        throws IOException {

        cryptoBlockCipher bc = null;
        DataInputStream dis = new DataInputStream( is);

        if ( !requestedCipher.equalsIgnoreCase( "<none>")) {
            bc = cryptoUtils.getCipherFromName( requestedCipher, requestedKey);
            if ( bc != null) {
                dis = new DataInputStream(
                    new cryptoEncryptedInputStream( bc, is)
                );
            } else {
                // no plain link in place of the one asked for
                throw new IOException( "cipher not available: " + requestedCipher);
            }
        }

        return( dis);

    } // getRequestedDataInputStream


    //-------------------------------------------------
    public DataOutputStream getRequestedDataOutputStream(
        OutputStream os,
        String requestedKey,
        String requestedCipher)
        throws IOException {

        cryptoBlockCipher bc = null;
        DataOutputStream dos = new DataOutputStream( os);

        if ( !requestedCipher.equalsIgnoreCase( "<none>")) {
            bc = cryptoUtils.getCipherFromName( requestedCipher, requestedKey);
            if ( bc != null) {
                dos = new DataOutputStream(
                    new cryptoEncryptedOutputStream( bc, os)
                );
            } else {
                // no plain link in place of the one asked for
                throw new IOException( "cipher not available: " + requestedCipher);
            }
        }

        return( dos);

    } // getRequestedDataOutputStream

} // class netEncryptionHandler
