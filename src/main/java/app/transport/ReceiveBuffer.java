/*
 * Carries the bytes of an incomplete packet between reads, together with their count and the
 * packet length once it has been decoded from the header.
 */
package app.transport;

/**
 * buffer数据封装处理
 * 
 */
public final class ReceiveBuffer {
	//buffer中已有的字节数
	private int totalLength;
	
	//buffer中没读完的字节
	private byte[] buffer;
	
	//下一个要读的包的长度
	private int position=0;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setBuffer(byte[] buffer)
	{
		this.buffer = buffer;
	}
	public int getTotalLength() {
		return totalLength;
	}

	public void setTotalLength(int totalLength) {
		this.totalLength = totalLength;
	}

	public byte[] getBuffer() {
		return buffer;
	}
	
	/**
	 * Clears all three fields so the next read starts a fresh packet.
	 */
	public void reset()
	{
		buffer=null;
		position=0;
		totalLength = 0;
	}

}
