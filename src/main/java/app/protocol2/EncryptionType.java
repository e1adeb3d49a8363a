/*
 * Two named data encryption choices, AES and DES, with no codes attached.
 */
package app.protocol2;

/**
 * 数据加密类型
 * 
 */
public enum EncryptionType 
{
	AES, DES

}
