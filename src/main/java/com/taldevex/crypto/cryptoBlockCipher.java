package com.taldevex.crypto;

// A block cipher that works on whole blocks of getBlockSize() bytes.
public interface cryptoBlockCipher
{
    public int getBlockSize();

    public void encrypt(byte[] in, int inOff, byte[] out, int outOff);

    public void decrypt(byte[] in, int inOff, byte[] out, int outOff);
}
