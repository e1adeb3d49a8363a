/*
 * Builds the first handshake packet: device and network details go into a ShakeHandOneMessage. The
 * message is encrypted with DES under the packet's own 8-byte header, then with AES under the key
 * from HttpResponse. The result is wrapped in a Frame carrying the AES key bytes ahead of the
 * payload and sent as a ShakeHands_One packet.
 */
package app.protocol;

import android.content.Context;

import com.bmob.btp.callback.ShakeHandListener;
import com.bmob.utils.This;

import java.nio.ByteBuffer;

import app.crypto.CipherHelper;
import app.crypto.Frame;
import app.util.DeviceInfo;
import app.codec.HeaderCodec;
import app.codec.HttpResponse;
import app.packet.PacketEncoder;
import app.message.ShakeHandOneMessage;
import app.types.EncryptionType;
import app.types.RequestType;

public final class ShakeHandOneRequest extends Request {

	private Context context;

	/**
	 * @param context
	 * @param listener
	 */
	public ShakeHandOneRequest(Context context, int requestId, ShakeHandListener listener) {
		super(requestId, RequestType.ShakeHands_One, listener);
		this.context = context;
	}

	@Override
	public final ByteBuffer build() {

		String imei = DeviceInfo.getImei(context);

		String thirdKey = This.t(context);

		String timestamp = This.S(true);

		String system_info = DeviceInfo.getSystemInfo(context);

		// The connection type is 2 unless the device reports Wi-Fi, in which case it is 1.
		int connectionType = 0x02;

		if (DeviceInfo.isWifi(context) == true) {
			connectionType = 1;
		}
		long ct = This.cc();

		ShakeHandOneMessage message = new ShakeHandOneMessage(ct, imei, thirdKey, timestamp, system_info,
				connectionType);

		byte[] dncryptData = message.encode();

		short requestId = (short) getRequestId();

		byte packageType = (byte) RequestType.ShakeHands_One.getValue();

		byte encryptionType = 1;

		byte version = 1;

		byte[] typeBytes = HeaderCodec.toShortBytes(requestId);

		// Header layout: two request-id bytes, packet type, encryption type 1, then four bytes of
		// 1; eight bytes match the DES key size.
		byte[] header = new byte[8];

		header[0] = typeBytes[0];

		header[1] = typeBytes[1];

		header[2] = packageType;

		header[3] = encryptionType;

		int leg = header.length;

		for (int i = 4; i < leg; i++) {
			header[i] = version;// 全1
		}

		// 以报文头为DES密钥
		byte[] cipher = CipherHelper.encrypt(dncryptData, header, EncryptionType.DES);
		// 获得AES密钥
		byte[] aesKey = HttpResponse.getAesKey();

		// If the DES step returned null, this AES call gets null input and also returns null,
		// leaving a 17-byte frame.
		byte[] payload = CipherHelper.encrypt(cipher, aesKey, EncryptionType.AES);

		// 构造报文
		Frame frame = new Frame(payload, aesKey);
		// 返回ByteBuffer
		PacketEncoder packetEncoder = new PacketEncoder((short) getRequestId(),
				RequestType.ShakeHands_One, frame.toBytes());

		return packetEncoder.toBuffer();
	}
}
