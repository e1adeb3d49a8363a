/*
 * Sends the given FileType itself as the message under sub-command 6 of a GetBusiData packet, so
 * FileType must be a Message.
 */
package app.protocol;

import com.bmob.btp.callback.CommonListener;

import java.nio.ByteBuffer;

import app.message.FileType;
import app.types.RequestType;

public final class FileTypeRequest extends Request {

	private FileType fileType;

	public FileTypeRequest(int requestId, FileType type, CommonListener listener) {
		super(requestId, RequestType.GetBusiData, listener);
		fileType = type;
	}

	@Override
	public final ByteBuffer build() {

		return buildPacket(getRequestId(), 6, fileType);
	}
}
