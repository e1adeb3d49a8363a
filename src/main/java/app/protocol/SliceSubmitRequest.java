/*
 * Submits a video slicing task as a SliceMessage under sub-command 4 of a GetBusiData packet. The
 * task's settings are copied into fields when the request is created, so later changes to the task
 * do not reach the packet.
 */
package app.protocol;

import com.bmob.btp.callback.SubmitListener;
import com.bmob.video.BmobSliceTask;

import java.nio.ByteBuffer;

import app.message.SliceMessage;
import app.types.RequestType;

public final class SliceSubmitRequest extends Request {

	private String fileName;
	private int audioBitrate;
	private int sampleRate;
	private int width;
	private int height;
	private int videoBitrate;
	private int videoFps;
	private int reserved;// 未写入消息
	private int timestamp;

	@SuppressWarnings("unused")
	public SliceSubmitRequest(int requestId, BmobSliceTask sliceTask, SubmitListener listener) {
		super(requestId, RequestType.GetBusiData, listener);
		fileName = sliceTask.getFileName();
		audioBitrate = sliceTask.getAudioBitrate();
		sampleRate = sliceTask.getAsmp();
		width = sliceTask.getWidth();
		height = sliceTask.getHeight();
		videoBitrate = sliceTask.getVideoBitrate();
		videoFps = sliceTask.getVideoFps();
		reserved = 0;
		// The getTst value is what the message sends as its timestamp.
		timestamp = sliceTask.getTst();
	}

	@Override
	public final ByteBuffer build() {

		// Width and height are joined as text: 1280 and 720 give "1280x720".
		String resolution = width + "x" + height;

		SliceMessage message = new SliceMessage(fileName, audioBitrate, sampleRate, resolution,
				videoBitrate, videoFps, timestamp);

		return buildPacket(getRequestId(), 4, message);
	}
}
