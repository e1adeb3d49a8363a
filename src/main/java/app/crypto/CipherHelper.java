package app.crypto;

import app.types.EncryptionType;

public final class CipherHelper {

	private static final SymmetricCipher aesCipher = new AesCipher();
	private static final SymmetricCipher desCipher = new DesCipher();

	/**
	 * 对称加密
	 * 
	 * @param dncryptData
	 *            待加密数据
	 * @param secretkey
	 *            密钥
	 * @param cipherType
	 *            加密类型
	 * @return 加密后的报文；失败时为null
	 */
	public static final byte[] encrypt(byte[] dncryptData, byte[] secretkey,
			EncryptionType cipherType) {
		return cipherType == EncryptionType.AES ? aesCipher.encrypt(
				dncryptData, secretkey) : desCipher.encrypt(dncryptData,
			    secretkey);
	}

	/**
	 * 对称解密
	 * 
	 * @param encryptData
	 *            待解密报文
	 * @param secretkey
	 *            密钥
	 * @param cipherType
	 *            解密类型
	 * @return 解密后的数据; 失败时为null
	 */
	public static final byte[] decrypt(byte[] encryptData, byte[] secretkey,
			EncryptionType cipherType) {
		return cipherType == EncryptionType.AES ? aesCipher.decrypt(
            encryptData, secretkey) : desCipher.decrypt(encryptData, secretkey);
	}
}
