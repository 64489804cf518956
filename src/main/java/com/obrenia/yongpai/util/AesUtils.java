/*
 * Encrypts and decrypts strings with AES, turning a seed string into a 128-bit key and carrying
 * the ciphertext as uppercase hex. encrypt runs the seed bytes through deriveKey and the text
 * through aesEncrypt and toHex. decrypt reverses this with hexToBytes and aesDecrypt, so both
 * sides need the same seed and the same key from deriveKey. PrefsHelper passes the values it
 * stores through these methods.
 */
package com.obrenia.yongpai.util;

import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 *
 */
public class AesUtils {

    public static String encrypt(String seed, String cleartext)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // getBytes here and new String in decrypt both use the platform default charset, so text
        // round-trips only when the two agree.
        byte[] rawKey = deriveKey(seed.getBytes());
        byte[] result = aesEncrypt(rawKey, cleartext.getBytes());
        return toHex(result);
    }

    public static String decrypt(String seed, String encrypted) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] rawKey = deriveKey(seed.getBytes());
        byte[] enc = hexToBytes(encrypted);
        byte[] result = aesDecrypt(rawKey, enc);
        return new String(result);
    }

    // ///////////
    // AES方式
    // ///////////
    private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException,
            NoSuchProviderException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = null;
        // From API 17 on, SHA1PRNG is requested from a named provider. setSeed runs before
        // kgen.init, so the seed feeds the key generation.
        if (Build.VERSION.SDK_INT >= 17) {
            sr = SecureRandom.getInstance("SHA1PRNG", "SUN");
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }
        sr.setSeed(seed);
        // 128 bits gives a 16-byte key, which getEncoded returns as raw bytes.
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }

    private static byte[] aesEncrypt(byte[] raw, byte[] clear) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // The bare "AES" transformation takes the provider's default mode and padding, so
        // aesDecrypt must request the same string.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] aesDecrypt(byte[] raw, byte[] encrypted) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    private static final String HEX_DIGITS_HIGH = "0123456789ABCDEF";
    private static final String HEX_DIGITS_LOW = "0123456789ABCDEF";

    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHexByte(StringBuffer buf, byte b) {
        // The high nibble picks the first digit and the low nibble the second, and & 0x0f removes
        // sign extension, e.g. byte -1 gives 15 and 15, so "FF".
        buf.append(HEX_DIGITS_HIGH.charAt((b >> 4) & 0x0f)).append(HEX_DIGITS_LOW.charAt(b & 0x0f));
    }

    public static byte[] hexToBytes(String hexString) { 
        // Reads two characters per byte and ignores an odd trailing character, e.g. "0A1" gives
        // one byte, 10. byteValue maps "FF" (255) to -1, and non-hex text throws
        // NumberFormatException.
        int len = hexString.length()/2; 
        byte[] result = new byte[len]; 
        for (int i = 0; i < len; i++) 
            result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2), 16).byteValue(); 
        return result; 
    } 
}
