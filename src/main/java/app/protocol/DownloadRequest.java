/*
 * Starts or resumes a download: build reads the stored progress and total size for the file from
 * LocalStore, encodes them in a DownloadMessage and sends it as a Download packet behind a single
 * zero byte.
 */
package app.protocol;

import android.content.Context;

import com.bmob.btp.callback.DownloadListener;

import java.nio.ByteBuffer;

import app.packet.PacketEncoder;
import app.message.DownloadMessage;
import app.types.FileFlags;
import app.types.RequestType;
import app.store.LocalStore;

public final class DownloadRequest extends Request {

	private Context context;
	private String fileName;

	/**
	 * @param context
	 * @param listener
	 */
	public DownloadRequest(Context context, int requestId, String fileName,
			DownloadListener listener) {
		super(requestId, RequestType.Download, listener);
		this.context = context;
		this.fileName = fileName;
	}

	@Override
	public final ByteBuffer build() {
		byte pause = 0;

		LocalStore dbManager = LocalStore.getInstance(context);
		
		long downloadedSize = dbManager.getDownloadedSize(fileName);

		// Any stored progress marks the request as a resume; with none, pause stays 0.
		if (downloadedSize > 0){
			pause = FileFlags.PAUSE;
		}
		
		int totalSize = LocalStore.getInstance(context).getTotalSize(fileName);

		DownloadMessage message = new DownloadMessage(fileName, totalSize);

		// RequestManager.findDownloadRequest matches on this attachment's file name, so it finds
		// the request only after build has run.
		setAttachment(message);

		message.setPause(pause);

		byte[] body = message.encode();

		byte[] data = new byte[body.length + 1];

		data[0] = 0x00;

		int len = body.length;

		for (int index = 0; index < len; index++) {
			data[index + 1] = body[index];
		}

		PacketEncoder encode = new PacketEncoder((short) getRequestId(), RequestType.Download, data);

		return encode.toBuffer();
	}
}
