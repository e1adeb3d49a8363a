package app.crypto;

public interface SymmetricCipher {
    
	/**
	 * 对称加密
	 * 
	 * @param dncryptData
	 *            待加密数据
	 * @param key
	 *            密钥
	 * @return 加密报文
	 */
	public byte[] encrypt(byte[] dncryptData, byte[] key);

	/**
	 * 对称解密
	 * 
	 * @param encryptData
	 *            加密报文
	 * @param key
	 *            密钥
	 * @return 解密报文
	 */
	public byte[] decrypt(byte[] encryptData, byte[] key);
}
