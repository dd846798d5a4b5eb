package com.taldevex.file;

import java.io.IOException;
import java.io.InputStream;

// Reads a temp file from its start with a position of its own. Each stream holds a
// reference on the file, which is deleted when the last stream closes.
public class TempFileStream extends InputStream
{
    private TempFile tempFile;
    private long position = 0;
    private boolean closed = false;

    public TempFileStream(TempFile tf)
    {
        tempFile = tf;
        tf.incrementRefCount();
    }

    public int read() throws IOException
    {
        byte[] b = new byte[1];
        return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        if (len == 0)
            return 0;
        int n;
        synchronized (tempFile) {
            tempFile.seek(position);
            n = tempFile.read(b, off, len);
        }
        if (n > 0)
            position += n;
        return n;
    }

    public int available() throws IOException
    {
        return (int) Math.max(0L, tempFile.length() - position);
    }

    public void close()
    {
        if (!closed) {
            closed = true;
            tempFile.closeAndDelete();
        }
    }
}
