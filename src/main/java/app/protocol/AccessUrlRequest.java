/*
 * Asks for a file's access URL by sending the file name as an AccessUrlMessage under sub-command 7
 * of a GetBusiData packet; buildPacket also stores the message as the attachment.
 */
package app.protocol;

import com.bmob.btp.callback.GetAccessUrlListener;

import java.nio.ByteBuffer;

import app.message.AccessUrlMessage;
import app.types.RequestType;

public final class AccessUrlRequest extends Request {

    private String fileName;

    public AccessUrlRequest(int requestId, String fileName, GetAccessUrlListener listener) {
        super(requestId, RequestType.GetBusiData, listener);
        this.fileName = fileName;
    }

    @Override
    public final ByteBuffer build() {

        AccessUrlMessage message = new AccessUrlMessage(fileName);

        return buildPacket(getRequestId(), 7, message);
    }
}
