/*
 * Collects written bytes in a 4096-byte buffer and emits a frame each time the buffer fills, on
 * flush and on close. writeFrame zero-pads the bytes to whole cipher blocks, encrypts them block
 * by block after the 4-byte length, and resets the buffer.
 */
package com.taldevex.crypto;

import java.io.IOException;
import java.io.OutputStream;

// Writes the bytes in encrypted frames: a 4-byte big-endian byte count, then the bytes
// padded to whole cipher blocks and encrypted. flush() ends the pending frame.
public class cryptoEncryptedOutputStream extends OutputStream
{
    private cryptoBlockCipher cipher;
    private OutputStream out;
    private byte[] buf = new byte[4096];
    private int count = 0;

    public cryptoEncryptedOutputStream(cryptoBlockCipher c, OutputStream out)
    {
        cipher = c;
        this.out = out;
    }

    public void write(int b) throws IOException
    {
        buf[count++] = (byte) b;
        if (count == buf.length)
            writeFrame();
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        while (len > 0) {
            int n = Math.min(len, buf.length - count);
            System.arraycopy(b, off, buf, count, n);
            count += n;
            off += n;
            len -= n;
            if (count == buf.length)
                writeFrame();
        }
    }

    public void flush() throws IOException
    {
        writeFrame();
        out.flush();
    }

    public void close() throws IOException
    {
        flush();
        out.close();
    }

    private void writeFrame() throws IOException
    {
        // With nothing buffered no frame is written, so a flush right after the buffer filled adds
        // no empty frame.
        if (count == 0)
            return;
        int bs = cipher.getBlockSize();
        // The length field keeps the unpadded count. 4096 bytes with 8-byte blocks give a
        // 4100-byte frame, while 10 bytes give a length of 10 followed by 16 encrypted bytes.
        int padded = ((count + bs - 1) / bs) * bs;
        byte[] plain = new byte[padded];
        System.arraycopy(buf, 0, plain, 0, count);
        byte[] frame = new byte[4 + padded];
        frame[0] = (byte) (count >>> 24);
        frame[1] = (byte) (count >>> 16);
        frame[2] = (byte) (count >>> 8);
        frame[3] = (byte) count;
        for (int i = 0; i < padded; i += bs)
            cipher.encrypt(plain, i, frame, 4 + i);
        out.write(frame);
        count = 0;
    }
}
