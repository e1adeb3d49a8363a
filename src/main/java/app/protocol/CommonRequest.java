/*
 * Builds a GetBusiData packet whose body is only HeaderCodec.toShortBytes(0), carrying no message,
 * for the CommonListener registered through RequestManager.
 */
package app.protocol;

import com.bmob.btp.callback.CommonListener;

import java.nio.ByteBuffer;

import app.codec.HeaderCodec;
import app.packet.PacketEncoder;
import app.types.RequestType;

public final class CommonRequest extends Request {

	public CommonRequest(int requestId, CommonListener listener) {
		super(requestId, RequestType.GetBusiData, listener);
	}

	@Override
	public final ByteBuffer build() {
		byte[] data = HeaderCodec.toShortBytes(0);

		PacketEncoder pe = new PacketEncoder((short) getRequestId(), RequestType.GetBusiData, data);

		return pe.toBuffer();
	}
}
