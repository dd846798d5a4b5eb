package com.taldevex.buffer;

// Shared byte buffers.
public class ByteBuffers
{
    // zero bytes used to grow files; never written into
    private static final byte[] fillBuffer = new byte[8192];

    public static byte[] getFillBuffer()
    {
        return fillBuffer;
    }
}
