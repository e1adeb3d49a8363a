/*
 * AES in CBC mode with PKCS5 padding over byte arrays, plus a static MD5 hex helper. The string
 * constructor derives the key. encrypt and decrypt create a fresh Cipher on each call and return
 * null rather than throw when anything fails, including when the no-argument constructor left the
 * key unset.
 */
package app.crypto2;

import app.net.HexEncoder;
import app.net.UploadRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    private SecretKeySpec key;
    private IvParameterSpec iv;

    public AesCipher() {}
    /**
     * The secret's bytes fill a 16-byte array: longer secrets are cut off and shorter ones are
     * zero padded, so "abc" gives 3 bytes followed by 13 zeros.
     */
    public AesCipher(String secret) {
        try {
            byte[] buffer = secret.getBytes();
            byte[] array = new byte[16];
            for (int i = 0; i < buffer.length && i < array.length; i++) {
                array[i] = buffer[i];
            }
            key = new SecretKeySpec(array, "AES");
            iv = new IvParameterSpec(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String md5Hex(String message) {
        byte[] b = UploadRequest.toBytes(message, "UTF-8");
        byte[] bytes = getDigest("MD5").digest(b);
        return HexEncoder.toHex(bytes);
    }

    /**
     * A missing algorithm becomes an unchecked RuntimeException that carries only the original
     * message.
     */
    private static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public final byte[] encrypt(byte[] raw) {
        byte[] data = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            data = cipher.doFinal(raw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public final byte[] decrypt(byte[] enc) {
        byte[] data = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            data = cipher.doFinal(enc);
        } catch (Exception e) {}
        return data;
    }

}
