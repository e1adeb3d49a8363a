/*
 * Asks to play a video by sending its path as a VideoPlayMessage under sub-command 5 of a
 * GetBusiData packet; buildPacket stores the message as the attachment.
 */
package app.protocol;

import com.bmob.btp.callback.VideoPlayListener;

import java.nio.ByteBuffer;

import app.message.VideoPlayMessage;
import app.types.RequestType;

public final class VideoPlayRequest extends Request {

    private String videoPath;

    public VideoPlayRequest(int requestId, String videoPath, VideoPlayListener listener) {
        super(requestId, RequestType.GetBusiData, listener);
        this.videoPath = videoPath;
    }

    @Override
    public final ByteBuffer build() {

        VideoPlayMessage message = new VideoPlayMessage(videoPath);

        return buildPacket(getRequestId(), 5, message);
    }
}
