/*
 * Derives a 35-character hex fragment from a password and salt: PBKDF2 with HMAC-SHA1, 250
 * iterations and 512 bits gives 128 hex characters. The fragment's start position is chosen from
 * the last three of those characters.
 */
package com.brivarex.upi.common;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SMSHashingUtil {

    public static String generateStorngdHash(String password, String salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        char[] chars = password.toCharArray();
        // salt.getBytes() uses the platform default charset, so the result for a non-ASCII salt
        // depends on it.
        PBEKeySpec spec = new PBEKeySpec(chars, salt.getBytes(), 250, 512);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] hash = skf.generateSecret(spec).getEncoded();
        String hashValue = toHex(hash);

        int eHashStartIndex = geteHashStartIndex(hashValue);
        String eHashValue = hashValue.substring(eHashStartIndex, eHashStartIndex + 35);
        return eHashValue;
    }

    public static int geteHashStartIndex(String data) {
        // Sums the character codes of the last three characters, mod 15, giving a start of 0 to
        // 14, so the fragment ends by 49, well inside 128; for example, an ending of a3f gives 97
        // + 51 + 102 = 250, start 10.
        int sumStr = (int) (data.charAt(data.length() - 2) + data.charAt((data.length() - 1)) + data.charAt(data.length() - 3));

        int ceilValue = sumStr % 15;
        return ceilValue;
    }

    public static String toHex(byte[] array) {
        BigInteger bi = new BigInteger(1, array);
        String hex = bi.toString(16);
        int paddingLength = (array.length * 2) - hex.length();
        if (paddingLength > 0) {
            // BigInteger drops leading zeros, so they are restored here: bytes 00 0f give f, which
            // is padded to 000f.
            return String.format("%0" + paddingLength + "d", 0) + hex;
        } else {
            return hex;
        }
    }


}
