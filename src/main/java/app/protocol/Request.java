/*
 * Base for every outgoing request: it holds the id, type, listener, attachment, result handler and
 * an int state, and subclasses override build to produce the packet. buildPacket is the shared
 * path for GetBusiData sub-commands, and RequestManager keeps these objects in a list and finds
 * them by id, type or attachment.
 */
package app.protocol;

import com.bmob.btp.callback.IListener;

import java.nio.ByteBuffer;

import app.codec.HeaderCodec;
import app.message.Message;
import app.packet.PacketEncoder;
import app.packet.ResponseHandler;
import app.types.RequestType;

public class Request {
    private int requestId;
    private RequestType type;
    private IListener listener;

    private Object attachment;
    private ResponseHandler resultHandler;

    private int state;

    public Request() {
    }

    public Request(int requestId, RequestType type, IListener listener) {
        this.requestId = requestId;
        this.type = type;
        this.listener = listener;
        state = 0;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public ByteBuffer build() {
        return null;
    }

    public final ByteBuffer buildPacket(int code, int subCommand, Message message){
        // Overwrites any earlier attachment with the message.
        this.attachment = message;

        byte[] body = message.encode();

        byte[] data = new byte[body.length + 2];

        // Example: subCommand 7 with a 10-byte body gives 12 data bytes, with the two sub-command
        // bytes first. The packet type is always GetBusiData and the id is code cast to short,
        // whatever this request's own type is.
        byte[] type = HeaderCodec.toShortBytes(subCommand);

        data[0] = type[0];

        data[1] = type[1];

        int len = body.length;

        for (int index = 0; index < len; index++) {
            data[index + 2] = body[index];
        }

        PacketEncoder encode = new PacketEncoder((short) code, RequestType.GetBusiData, data);

        return encode.toBuffer();
    }

    public final Request setState(int state) {
        this.state = state;
        return this;
    }

    public final Request setAttachment(Object attachment) {
        this.attachment = attachment;
        return this;
    }

    public final void setResultHandler(ResponseHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public final Object getAttachment() {
        return attachment;
    }

    public final ResponseHandler getResultHandler() {
        return resultHandler;
    }

    public final int getState() {
        return state;
    }

    public final IListener getListener() {
        return listener;
    }

    /**
     * @return the type
     */
    public final RequestType getType() {
        return type;
    }

    public final int getRequestId() {
        return requestId;
    }
}
