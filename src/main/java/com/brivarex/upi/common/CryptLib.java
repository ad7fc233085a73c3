/*
 * Byte-array crypto helpers: SHA256 hashes UTF-8 text to 32 bytes, hexStringToByteArray turns hex
 * text into bytes, and encrypt runs AES in CBC mode with PKCS5 padding. The output of either
 * helper can serve as the key for encrypt.
 */
package com.brivarex.upi.common;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptLib {

    private static final String algorithm = "AES";

    public byte[] SHA256(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(text.getBytes("UTF-8"));
        return md.digest();
    }

    /**
     * AES accepts 16, 24 or 32 key bytes, otherwise init throws InvalidKeyException; padding
     * always adds at least one byte, so both 20 and 16 plaintext bytes give 32.
     */
    public byte[] encrypt(byte[] plainText, byte[] key) throws
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {


        byte[] encryptionKey = key;
        SecretKeySpec secretKey = new SecretKeySpec(encryptionKey, algorithm);

        // The IV is 16 zero bytes on every call, so a decrypting side must use the same fixed IV.
        final byte[] iv = new byte[16];
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);


        return cipher.doFinal(plainText);

    }

    /**
     * Parses two hex digits per byte and narrows each to a byte, so ff becomes -1; an odd trailing
     * character is ignored, and non-hex text throws NumberFormatException.
     */
    public byte[] hexStringToByteArray(String s) {

        int len = s.length() / 2;
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            int index = i * 2;
            int v = Integer.parseInt(s.substring(index, index + 2), 16);
            b[i] = (byte) v;
        }

        return b;
    }
}
