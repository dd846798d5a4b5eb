/*
 * Encrypts and decrypts single 8-byte blocks in 32 rounds, reading each half as a big-endian int
 * and using four key words built once from a string. Both halves are read before any output is
 * written, so in and out may be the same array and offset.
 */
package com.taldevex.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

// TEA: 32 rounds on 8-byte big-endian blocks with a 128-bit key.
public class cryptoTeaCipher implements cryptoBlockCipher
{
    private static final int DELTA = 0x9E3779B9;
    private final int k0, k1, k2, k3;

    public cryptoTeaCipher(String key)
    {
        // the key string's bytes are folded into 16 bytes
        byte[] kb = new byte[16];
        byte[] src = key.getBytes(StandardCharsets.UTF_8);
        // Each UTF-8 byte of the key is XORed into position i mod 16, so byte 17 of a long key
        // folds into byte 1.
        for (int i = 0; i < src.length; i++)
            kb[i % 16] ^= src[i];
        k0 = getInt(kb, 0);
        k1 = getInt(kb, 4);
        k2 = getInt(kb, 8);
        k3 = getInt(kb, 12);
    }

    public int getBlockSize()
    {
        return 8;
    }

    public void encrypt(byte[] in, int inOff, byte[] out, int outOff)
    {
        int v0 = getInt(in, inOff), v1 = getInt(in, inOff + 4), sum = 0;
        for (int i = 0; i < 32; i++) {
            sum += DELTA;
            v0 += ((v1 << 4) + k0) ^ (v1 + sum) ^ ((v1 >>> 5) + k1);
            v1 += ((v0 << 4) + k2) ^ (v0 + sum) ^ ((v0 >>> 5) + k3);
        }
        putInt(v0, out, outOff);
        putInt(v1, out, outOff + 4);
    }

    public void decrypt(byte[] in, int inOff, byte[] out, int outOff)
    {
        // The starting sum equals the encryption sum after 32 additions, because int overflow
        // wraps the same way both times. The rounds then undo encryption in reverse order.
        int v0 = getInt(in, inOff), v1 = getInt(in, inOff + 4), sum = DELTA * 32;
        for (int i = 0; i < 32; i++) {
            v1 -= ((v0 << 4) + k2) ^ (v0 + sum) ^ ((v0 >>> 5) + k3);
            v0 -= ((v1 << 4) + k0) ^ (v1 + sum) ^ ((v1 >>> 5) + k1);
            sum -= DELTA;
        }
        putInt(v0, out, outOff);
        putInt(v1, out, outOff + 4);
    }

    private static int getInt(byte[] b, int off)
    {
        return ByteBuffer.wrap(b).getInt(off);
    }

    private static void putInt(int v, byte[] b, int off)
    {
        ByteBuffer.wrap(b).putInt(off, v);
    }
}
