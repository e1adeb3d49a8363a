/*
 * Builds an Extra_Address_Tracker packet with no body and no listener, using the request id, cast
 * to short, as the packet id.
 */
package app.protocol;

import java.nio.ByteBuffer;

import app.packet.PacketEncoder;
import app.types.RequestType;

public final class AddressTrackerRequest extends Request {

    public AddressTrackerRequest(int requestId) {
        
        super(requestId, RequestType.Extra_Address_Tracker, null);
    }

    @Override
	public final ByteBuffer build() {

		PacketEncoder pe = new PacketEncoder((short) getRequestId(),RequestType.Extra_Address_Tracker, null);
		
		return pe.toBuffer();
	}
}
