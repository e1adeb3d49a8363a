/*
 * Sends a batch as a BatchMessage under sub-command 2 of a GetBusiData packet, combining the
 * header fields from BatchInfo with the item list.
 */
package app.protocol;

import com.bmob.btp.callback.CommonListener;

import java.nio.ByteBuffer;
import java.util.List;

import app.message.BatchInfo;
import app.message.BatchItem;
import app.message.BatchMessage;
import app.message.Message;
import app.types.RequestType;

public final class BatchRequest extends Request {

	private BatchInfo batchInfo;

	private List<BatchItem> items;

	public BatchRequest(int requestId, BatchInfo batchInfo, List<BatchItem> items,
			CommonListener listener) {
		super(requestId, RequestType.GetBusiData, listener);
		this.batchInfo = batchInfo;
		this.items = items;
	}

	@Override
	public final ByteBuffer build() {

		// The item count is read from the list when build runs, so both batchInfo and items must
		// be non-null by then.
		Message message = new BatchMessage(
				batchInfo.getBatchId(),
				batchInfo.getBatchType(),
				batchInfo.getSource(),
				batchInfo.getTarget(),
				items.size(),
				items);

		return buildPacket(getRequestId(), 2, message);
	}
}
