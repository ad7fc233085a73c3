package com.galmerel.app.Helpers;

import android.util.Base64;

import com.galmerel.app.utils.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC text encryption: the key is the SHA-256 of the key text, a random IV leads the cipher
 * text, and the whole is Base64. Without a key the UPI module's secret key is used, decoded at
 * run time as UpiRequestHelper decodes it.
 */
public class AesCrypto {

    private static String secretKey() {
        return new String(Base64.decode(AppConfig.encodedKeyA, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String encrypt(String plainText) throws Exception {
        return new AesCrypto().encrypt(plainText, secretKey());
    }

    public static String decrypt(String cipherText) throws Exception {
        return new AesCrypto().decrypt(cipherText, secretKey());
    }

    private static SecretKeySpec keyOf(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }

    public String encrypt(String plainText, String key) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String cipherText, String key) throws Exception {
        byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
