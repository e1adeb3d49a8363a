/*
 * Starts an upload: build reads the file's size, looks up its type id and a stored name, encodes
 * them with the path in an UploadMessage and sends it as an UpLoad packet behind a single zero
 * byte. The message becomes the attachment that RequestManager.findUploadRequest matches by path
 * and size.
 */
package app.protocol;

import android.content.Context;

import com.bmob.btp.callback.UploadListener;
import com.bmob.utils.BmobLog;
import com.bmob.utils.This;

import java.io.File;
import java.nio.ByteBuffer;

import app.packet.PacketEncoder;
import app.message.Message;
import app.message.UploadMessage;
import app.types.FileTypeInfo;
import app.types.FileTypeRegistry;
import app.types.RequestType;
import app.store.LocalStore;

public final class UploadRequest extends Request {

	private Context context;
	private String filePath;

	public UploadRequest(Context context, int requestId, String filePath,
			UploadListener listener) {
		super(requestId, RequestType.UpLoad, listener);
		this.context = context;
		this.filePath = filePath;
	}

	@Override
	public final ByteBuffer build() {

		File file = new File(filePath);

		// File.length gives 0 for a missing file, so such a file is sent with size 0.
		long fileSize = file.length();

		FileTypeInfo fType = FileTypeRegistry.getFileType(filePath);

		// Unknown types are sent as id 0.
		int fileType = fType == null ? 0 : fType.typeId;

		LocalStore dbManager = LocalStore.getInstance(context);

		String fileName = dbManager.getFileName(filePath);

		if (fileName == null) {
			fileName = This.cb();
			String postfix = FileTypeRegistry.getExtension(fileType);

			// An extension is appended only when the registry returns a non-empty one for this
			// type id.
			if (postfix != null && postfix.equals("") == false) {

				fileName += "." + postfix;
			}
		}

		BmobLog.i("RequestUpload -->fileSize = " + fileSize + ",fileType = "
				+ fileType + ",fileName = " + fileName);

		Message message = new UploadMessage(fileName, fileSize, fileType,
				filePath);

		setAttachment(message);

		byte[] body = message.encode();

		byte[] data = new byte[body.length + 1];

		data[0] = 0x00;

		int len = body.length;

		for (int index = 0; index < len; index++) {
			data[index + 1] = body[index];
		}

		PacketEncoder encode = new PacketEncoder((short) getRequestId(), RequestType.UpLoad, data);

		return encode.toBuffer();
	}
}
