package com.taldevex.crypto;

// Maps a cipher name to a cipher.
public class cryptoUtils
{
    // "<none>" or an unknown name gives null
    public static cryptoBlockCipher getCipherFromName(String name, String key)
    {
        if (name != null && name.equalsIgnoreCase("TEA"))
            return new cryptoTeaCipher(key);
        return null;
    }
}
