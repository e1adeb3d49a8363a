/*
 * Asks for a thumbnail by sending the file name and position as a ThumbnailMessage under
 * sub-command 1 of a GetBusiData packet.
 */
package app.protocol;

import com.bmob.btp.callback.ThumbnailListener;

import java.nio.ByteBuffer;

import app.message.ThumbnailMessage;
import app.types.RequestType;

public final class ThumbnailRequest extends Request {

    private String fileName;
    private int position;

    public ThumbnailRequest(int requestId, String fileName, int timestamp, ThumbnailListener listener) {
        super(requestId, RequestType.GetBusiData, listener);
        this.fileName = fileName;
        // The constructor's timestamp argument is what is sent as the position.
        this.position = timestamp;
    }

    @Override
    public final ByteBuffer build() {

        ThumbnailMessage message = new ThumbnailMessage(fileName, position);

        return buildPacket(getRequestId(), 1, message);
    }
}
