/*
 * Looks up the cipher named tea and encrypts one zero block, which must give a fixed expected
 * block. Decrypting that block must give the zero block back, and an unknown algorithm name must
 * produce null instead of a cipher.
 */
package com.taldevex.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import org.junit.Test;

public class cryptoTeaCipherTest {

    // the published TEA result for an all-zero key and block, and the way back
    @Test
    public void teaMatchesTheKnownAnswerAndDecrypts() {
        cryptoBlockCipher tea = cryptoUtils.getCipherFromName("tea", "");
        byte[] plain = new byte[8];
        byte[] enc = new byte[8];
        tea.encrypt(plain, 0, enc, 0);
        assertArrayEquals(new BigInteger("41ea3a0a94baa940", 16).toByteArray(), enc);
        byte[] back = new byte[8];
        tea.decrypt(enc, 0, back, 0);
        assertArrayEquals(plain, back);
        assertNull(cryptoUtils.getCipherFromName("<none>", "key"));
    }
}
