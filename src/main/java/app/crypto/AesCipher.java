/*
 * Encrypts and decrypts byte arrays with AES in ECB mode and PKCS5 padding, creating the key spec
 * and a new Cipher on every call. Any exception from the cipher steps is printed and yields null,
 * which CipherHelper hands back unchanged.
 */
package app.crypto;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher implements SymmetricCipher {

    private static Key ToKey(byte[] key) {
		return new SecretKeySpec(key, "AES");
	}

	/**
	 * AES加密
	 * 
	 * @param dncryptData
	 *            待加密数据
	 * @param key
	 *            密钥
	 * @return 加密报文
	 */
	@Override
	public final byte[] encrypt(byte[] dncryptData, byte[] key) {
    	// Built outside the try, so a null key throws here rather than returning null.
    	Key k = ToKey(key);
    	byte[] encryptedData = null;
        try { 
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); 
            cipher.init(Cipher.ENCRYPT_MODE, k); 
            // Output is padded to the next 16-byte block: 20 input bytes give 32, and 16 also give
            // 32.
            encryptedData = cipher.doFinal(dncryptData); 
        } catch (Exception e) { 
        	e.printStackTrace();
        } 
        return encryptedData; 
	}

	/**
	 * AES解密
	 * 
	 * @param encryptData
	 *            加密报文
	 * @param key
	 *            密钥
	 * @return 解密报文
	 */
	@Override
	public final byte[] decrypt(byte[] encryptData, byte[] key) {
    	Key k = ToKey(key);
    	byte[] decryptedData = null;
        try { 
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); 
            cipher.init(Cipher.DECRYPT_MODE, k); 
            decryptedData = cipher.doFinal(encryptData); 
        } catch (Exception e) { 
        	e.printStackTrace();
        } 
        return decryptedData; 
	}

}
