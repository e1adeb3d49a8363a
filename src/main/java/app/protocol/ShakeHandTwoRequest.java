/*
 * Builds the second handshake packet from the random code in ShakeHandInfo, fixed key type "1",
 * encryption type "0", a timestamp and the value stored as imei. The message is encrypted with DES
 * and then AES, the same way ShakeHandOneRequest does it. Its header ends with four bytes of the
 * AES key instead of constant ones, so the key is fetched before the header is built.
 */
package app.protocol;

import android.content.Context;

import com.bmob.btp.callback.ShakeHandListener;
import com.bmob.utils.This;

import java.nio.ByteBuffer;

import app.crypto.CipherHelper;
import app.crypto.Frame;
import app.codec.HeaderCodec;
import app.codec.HttpResponse;
import app.packet.PacketEncoder;
import app.message.ShakeHandInfo;
import app.message.ShakeHandTwoMessage;
import app.types.EncryptionType;
import app.types.RequestType;

public final class ShakeHandTwoRequest extends Request {

	private Context context;
	private ShakeHandInfo info;

	public ShakeHandTwoRequest(Context context, int requestId, ShakeHandInfo info,
			ShakeHandListener listener) {
		super(requestId, RequestType.ShakeHands_Two, listener);
		this.context = context;
		this.info = info;
	}

	@Override
	public final ByteBuffer build() {

		String imei = This.t(context);

		String timestamp = This.S(true);

		String randomCode = info.getRandomCode();

		String secretkeyType = "1";

		String entryptionType = "0";

		ShakeHandTwoMessage message = new ShakeHandTwoMessage(randomCode, secretkeyType,
				entryptionType, timestamp, imei);

		byte[] dncryptData = message.encode();

		short requestId = (short) getRequestId();

		byte packageType = (byte) RequestType.ShakeHands_Two.getValue();

		// 获得AES密钥
		byte[] aesKey = HttpResponse.getAesKey();

		byte encryptionType = 1;

		byte[] typeBytes = HeaderCodec.toShortBytes(requestId);

		byte[] header = new byte[8];

		header[0] = typeBytes[0];

		header[1] = typeBytes[1];

		header[2] = packageType;

		header[3] = encryptionType;

		int leg = header.length;

		for (int i = 4; i < leg; i++) {
			// aesKey needs at least four bytes here, and at least 16 for the Frame below.
			header[i] = aesKey[i - 4];// 取AES密钥前四字节
		}

		byte[] cipher = CipherHelper.encrypt(dncryptData, header, EncryptionType.DES);

		byte[] payload = CipherHelper.encrypt(cipher, aesKey, EncryptionType.AES);

		// 构造报文
		Frame frame = new Frame(payload, aesKey);
		// 返回ByteBuffer
		PacketEncoder packetEncoder = new PacketEncoder((short) getRequestId(),
				RequestType.ShakeHands_Two, frame.toBytes());

		return packetEncoder.toBuffer();
	}
}
