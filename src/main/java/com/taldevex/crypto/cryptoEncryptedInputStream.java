/*
 * Decrypts a stream made of frames, each a 4-byte big-endian length followed by that many bytes
 * padded to whole cipher blocks. Both read methods serve bytes from the decrypted buffer and call
 * readFrame only once pos reaches count. A bulk read returns at most the rest of the current
 * frame, so it can return fewer bytes than asked for.
 */
package com.taldevex.crypto;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

// Reads the frames cryptoEncryptedOutputStream writes, one frame at a time and only when
// the decrypted bytes of the last one are used up.
public class cryptoEncryptedInputStream extends InputStream
{
    private cryptoBlockCipher cipher;
    private InputStream in;
    private byte[] buf = new byte[0];
    private int pos = 0;
    private int count = 0;

    public cryptoEncryptedInputStream(cryptoBlockCipher c, InputStream in)
    {
        cipher = c;
        this.in = in;
    }

    public int read() throws IOException
    {
        if (pos >= count && !readFrame())
            return -1;
        return buf[pos++] & 0xff;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        if (len == 0)
            return 0;
        if (pos >= count && !readFrame())
            return -1;
        int n = Math.min(len, count - pos);
        System.arraycopy(buf, pos, b, off, n);
        pos += n;
        return n;
    }

    public int available()
    {
        return count - pos;
    }

    public void close() throws IOException
    {
        in.close();
    }

    // false at a clean end of the stream
    private boolean readFrame() throws IOException
    {
        do {
            byte[] head = new byte[4];
            int first = in.read();
            // An end before the first length byte is a clean end of the stream, while an end
            // anywhere later in the frame throws EOFException from readFully.
            if (first < 0)
                return false;
            head[0] = (byte) first;
            readFully(head, 1, 3);
            int len = ((head[0] & 0xff) << 24) | ((head[1] & 0xff) << 16)
                | ((head[2] & 0xff) << 8) | (head[3] & 0xff);
            int bs = cipher.getBlockSize();
            // Rounds up to whole blocks: a length of 13 with 8-byte blocks reads 16 encrypted
            // bytes, and only the first 13 are served.
            int padded = ((len + bs - 1) / bs) * bs;
            byte[] enc = new byte[padded];
            readFully(enc, 0, padded);
            // The decrypt buffer only grows and is reused for later frames.
            if (buf.length < padded)
                buf = new byte[padded];
            for (int i = 0; i < padded; i += bs)
                cipher.decrypt(enc, i, buf, i);
            pos = 0;
            count = len;
        } while (count == 0);
        return true;
    }

    private void readFully(byte[] b, int off, int len) throws IOException
    {
        while (len > 0) {
            int n = in.read(b, off, len);
            if (n < 0)
                throw new EOFException();
            off += n;
            len -= n;
        }
    }
}
