/*
 * Lays out a frame as one version byte, the first 16 bytes of the key, then the payload, computing
 * the total length on the first toBytes call and keeping it after that.
 */
package app.crypto;

/**
 * 报文
 * 
 */
public final class Frame {

	// 描述 ：一个字节
	// 取值表 ：1协议

	private byte version;
	// 描述 : 密钥

	private byte[] key;

	private short length;
	
	private byte[] payload;
	/**
	 * 
	 * @param payload
	 *            加密数据
	 * @param key
	 *            密钥
	 */
	public Frame(byte[] payload, byte[] key) {
		this.payload = payload;
		this.key = key;

		this.version = 0x01;
	}

	public final byte[] getPayload() {
		return payload;
	}
	
	public final byte[] toBytes(){
		if (length == 0){
			// Example: a 32-byte payload gives 1 + 16 + 32 = 49 bytes, and a null payload gives
			// 17. The key must hold at least 16 bytes.
			length = (short) ((this.payload == null) ? 17 : (1 + 16 + (this.payload.length)));
		}
		byte[] bytes = new byte[this.length];

		bytes[0] = this.version;

		for (int buf = 0; buf < 16; buf++) {
			bytes[buf + 1] = this.key[buf];
		}
		int payloadLen = (this.payload == null) ? 0 : this.payload.length;
		for (int i = 0; i < payloadLen; i++) {
			bytes[i + 16 + 1] = this.payload[i];
		}
		
		return bytes;
	}
}
