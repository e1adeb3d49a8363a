/*
 * Asks for a file to be deleted by sending its name as a DeleteMessage under sub-command 8 of a
 * GetBusiData packet.
 */
package app.protocol;

import com.bmob.btp.callback.DeleteFileListener;

import java.nio.ByteBuffer;

import app.message.DeleteMessage;
import app.types.RequestType;

public final class DeleteFileRequest extends Request {

    private String fileName;

    /**
     * DeleteMessage
	 *
     *
     * @param fileName
     * @param listener
     */
    public DeleteFileRequest(int requestId, String fileName, DeleteFileListener listener) {
        super(requestId, RequestType.GetBusiData, listener);
        this.fileName = fileName;
    }

    @Override
    public final ByteBuffer build() {

        DeleteMessage message = new DeleteMessage(fileName);

        // buildPacket sets the same message as the attachment again, so the attachment is this
        // message either way.
        setAttachment(message);

        return buildPacket(getRequestId(), 8, message);
    }
}
