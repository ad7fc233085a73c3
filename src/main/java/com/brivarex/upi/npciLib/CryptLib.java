/*
 * Offers three stateless byte helpers that can be called in any order: a SHA-256 digest of a
 * string's UTF-8 bytes, AES/CBC/PKCS5Padding encryption under a caller-supplied raw key, and a
 * hex-string parser. The digest is always 32 bytes, which is one of the key lengths encryptAes
 * accepts.
 */
package com.brivarex.upi.npciLib;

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
    public byte[] sha256(String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest messagedigest = MessageDigest.getInstance("SHA-256");
        messagedigest.update(s.getBytes("UTF-8"));
        byte digest[] = messagedigest.digest();
        return digest;
    }

    /**
     * raw must be 16, 24 or 32 bytes or init throws InvalidKeyException; padding always adds 1 to
     * 16 bytes, so 20 clear bytes give 32 and exactly 16 give 32.
     */
    public byte[] encryptAes(byte[] clear, byte[] raw) throws
    java.security.NoSuchAlgorithmException,
    javax.crypto.NoSuchPaddingException,
    java.security.InvalidKeyException,
    java.security.InvalidAlgorithmParameterException,
    IllegalBlockSizeException,
    BadPaddingException
    {
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
        // all-zero IV
        byte[] iv = new byte[16];
        IvParameterSpec IvParameters = new IvParameterSpec(iv);
        Cipher myChiper = Cipher.getInstance("AES/CBC/PKCS5Padding");
        myChiper.init(Cipher.ENCRYPT_MODE, secretKeySpec, IvParameters);
        byte[] encrypted = myChiper.doFinal(clear);
        return encrypted;
    }

    /**
     * Reads two hex digits per byte in either case, so "0aFF" gives {10, -1}, because the cast
     * wraps 255 to -1; an odd trailing character is dropped by the halving, and a non-hex pair
     * throws NumberFormatException.
     */
    public byte[] hexToBytes(String s) {
        int len = s.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            data[i] = (byte) Integer.parseInt(s.substring(pos, pos + 2), 16);
        }
        return data;
    }
}
