/*
 * Drives one file upload over an open connection from the packets the server returns. The first
 * reply is a handshake, flagged by byte 2 being 0: it is stored on the shared UploadSession, and
 * its type decides whether chunks are sent from the start, resumed from the session's chunk count,
 * resent once, or skipped because the file is already stored. Later replies acknowledge chunks
 * with a flag and an index, and these drive the same send loop until completion. Completion saves
 * the result, marks the request finished and posts progress 100 and success. Connection loss or
 * exceptions stop the loop and mark the request failed.
 */
package app.transfer.command;

import android.content.Context;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.btp.callback.UploadListener;
import com.bmob.utils.BmobLog;

import java.nio.ByteBuffer;

import model.HandshakeResponse;
import model.UploadResponse;
import model.UploadTask;

import org.json.JSONObject;

import app.protocol.Request;
import app.protocol.RequestManager;
import protocol.RequestState;
import util.PreferenceStore;
import codec.HeaderCodec;
import packet.PacketEncoder;
import packet.ResponseHandler;
import constant.FileFlags;
import constant.RequestId;
import constant.StatusCode;
import upload.UploadSession;
import net.Connection;

/**
 * 上传文件命令
 * @ClassName: UploadCommand
 */

public class UploadCommand extends BaseCommand 
{
	private Context context;
	private ResponseHandler packet;
	private Request stateTracker;
	private UploadTask uploadTask;
	
	// 当前上传会话
	private UploadSession uploadSession;
	// 握手返回的类型
	private int type = 0;
	// 是否停止上传
	private boolean stopped = false;

	private Connection connection;
	private UploadListener listener;

	@Override
	public final int getType() {
		return packet.getType();
	}

	@Override
	public final void execute(Context context, Connection connection,
			Request stateTracker) {
		this.context = context;
		this.stateTracker = stateTracker;
		this.packet = stateTracker.getResultHandler();
		// The session is shared per context. The task from the attachment is set on it before
		// parsing, so chunk reads and progress use this upload.
		this.uploadSession = UploadSession.getInstance(context);
		this.connection = connection;
		this.listener = (UploadListener) stateTracker.getListener();

		this.uploadTask = (UploadTask) stateTracker.getAttachment();
		uploadSession.setUploadTask(uploadTask);

		try {
			byte[] data = packet.getData();
			byte[] code = new byte[2];
			for (int i = 0; i < 2; i++) {
				code[i] = data[i];
			}
			// Byte 2 is 0 for a handshake reply; any other value marks a chunk acknowledgement,
			// which handleResponse parses.
			byte status = data[2];

			// The same 30000 offset as in DataResponseCommand: bytes decoding to 5 give 30005.
			int res = HeaderCodec.decodeInt(code) + 30000;
			StatusCode state = StatusCode.fromCode(res);

			if (state == StatusCode.Success) {
				if (status == 0) {
					// The handshake JSON runs from byte 3 to the end; a 50-byte packet yields a
					// 47-byte body.
					byte[] body = new byte[data.length - 3];
					for (int i = 0; i < body.length; i++) {
						body[i] = data[3 + i];
					}
					String result = HeaderCodec.decodeString(body);
					BmobLog.i("CommandUpload-->接收到的文件握手返回：" + result);
					HandshakeResponse handshakeResponse = new HandshakeResponse(
							new JSONObject(result));
					// The handshake is stored and the session started before handleHandshake reads
					// the chunk count and sends chunks.
					uploadSession.setHandshake(handshakeResponse);
					uploadSession.start();
					handleHandshake(handshakeResponse);
				} else {
					handleResponse(data);
				}
			} else {
				BmobLog.i("CommandUpload-->状态码错误：" + res);
				postError(listener, res, StatusCode.getMessage(state));
			}
		} catch (Exception e) {
			BmobLog.i("CommandUpload-->解析数据包错误：" + e);
			postError(listener,StatusCode.SDK_ERROR_PARSE_EXCEPTION.getCode(), e.getMessage());
		}
	}

	@Override
	public final RequestId getRequest() {
		return packet.getRequest();
	}

	@Override
	public final boolean isFinished() {
		return finished;
	}

	// 对于上传操作，不能暂停
	@Override
	public final void pause() {}

	@Override
	public final void retry() {}
	
	// 根据不同的type类型，决定分片数据内容
	private void handleHandshake(HandshakeResponse response)
	{
		stateTracker.setState(RequestState.RUNNING);
		type = response.getType();
		int start = 0;
		if (type == FileFlags.START) // 从头开始
		{
			start = 0;
		} else if (type == FileFlags.RESUME) // 从未完成的分片开始上传
		{
			// RESUME and RESEND both begin at the session's chunk count instead of index 0.
			start = uploadSession.getChunkCount();
		} else if (type == FileFlags.RESEND) // 重新发送
		{
			start = uploadSession.getChunkCount();
		}

		if (type == 0 || type == FileFlags.START || type == FileFlags.RESUME)// 从头开始上传，或者从未完成片开始
		{
			// Sends one chunk per pass on the calling thread. The loop ends only when sendChunk
			// sets stopped or the session reports complete, and start advances in step with the
			// session's own nextChunk.
			while (!stopped && !uploadSession.isComplete()) {
				sendChunk(false, start);
				start++;
			}
		} else if (type == FileFlags.RESEND) // 重新发送
		{
			// A resend sends a single chunk and does not advance the session.
			sendChunk(true, start);
		} else if (type == FileFlags.COMPLETE) // 文件已存在，无需重新上传
		{
			// The file is already stored, so the upload finishes at once; the handshake ticket is
			// saved as the result, then progress 100 and success are posted.
			try {
				String prefix = response.getUploadInfo().getPath();
				
				String userDns = new PreferenceStore(context).getString("userDns", "");
				String url = userDns + prefix;
				BmobFile file = new BmobFile(response.getUploadInfo().getName(),
						response.getUploadInfo().getUrl(),
						response.getUploadInfo().getType());
				
				startUpload(url, response.getUploadInfo().getTicket());
				postUploadProgress(listener,100);
				postUploadSuccess(listener, uploadSession.getFilePath(), url, file);

			} catch (Exception e) {
				postError(listener, StatusCode.SDK_ERROR_UPLOAD_FINISH_EXCEPTION.getCode(), e.getLocalizedMessage());
			}
		}
	}

	
	// 握手协议完成后，发送btp数据 
	private void sendChunk(boolean isReSend, int index) {
		try {
			// Each packet carries this command's type and request id with the chunk bytes at the
			// given index.
			PacketEncoder encoder = new PacketEncoder((short)getType(), getRequest(),
					uploadSession.getChunk(index));
			ByteBuffer buffer = encoder.encode();
			if (connection != null && connection.isConnected()) {
				connection.send(buffer);
				int percent = uploadSession.getProgress(index);
				// The final chunk's 100 is reported as 99; only the completion paths post 100.
				if(percent >= 100){// 进度最多报告99
					percent = 99;
				}
				postUploadProgress(listener,percent);

				// Only first sends advance the session. A resend leaves its position unchanged, so
				// the next acknowledgement can still name the following chunk.
				if (!isReSend) {
					// 发送后移到下一个分片
					uploadSession.nextChunk();
					stopped = false;
				}
			} else {
				// Setting stopped ends the send loops; the request is marked FAILED and a socket
				// error is posted.
				stopped = true;
				stateTracker.setState(RequestState.FAILED);
				postError(listener, StatusCode.SDK_ERROR_CONNECT_SOCKET_FAIL.getCode(), StatusCode.getMessage(StatusCode.SDK_ERROR_CONNECT_SOCKET_FAIL));
			}
			buffer.clear();
		} catch (Exception e) {
			stopped = true;
			stateTracker.setState(RequestState.FAILED);
			postError(listener, StatusCode.SDK_ERROR_UPLOADING_EXCEPTION.getCode(),e.getLocalizedMessage());
		}
	}
	
	private void handleResponse(byte[] data) {
		// An acknowledgement holds two status bytes, byte 2, a result flag at byte 3, then a chunk
		// index from byte 4. The index is 2 bytes wide for header version 0, 4 bytes for version
		// 1, and 0 bytes for any other version.
		byte success = data[3];
		int version = uploadSession.getHeader().getVersion();
		int baseLen = version == 0 ? 2
				: (version == 1 ? 4 : 0);
		byte[] index = new byte[baseLen];
		for (int i = 0; i < index.length; i++) {
			index[i] = data[4 + i];
		}
		int num = HeaderCodec.decodeInt(index);
		if (success == 0 || success == FileFlags.START
				|| success == FileFlags.RESUME) {
			while (!stopped && !uploadSession.isComplete()) {
				sendChunk(false, num);
				num++;
			}
		} else if (success == FileFlags.RESEND) // 重新发送该分片
		{
			sendChunk(true, num);
		} else if (success == FileFlags.COMPLETE) // 整个文件上传完成
		{

			// The body follows the index; for version 1 a 30-byte packet gives a 22-byte body
			// starting at offset 8.
			int bodyLen = data.length - 2 - 1 - 1 - baseLen;
			byte[] body = new byte[bodyLen];
			for (int i = 0; i < body.length; i++) {
				body[i] = data[2 + 1 + 1 + baseLen + i];
			}
			String result = HeaderCodec.decodeString(body);
			BmobLog.i("文件上传成功后返回：" + result);
			try 
			{
				UploadResponse responseEntity = new UploadResponse(
						new JSONObject(result));
				String prefix = responseEntity.getPath();
				String userDns = new PreferenceStore(context).getString("userDns", "");
				
				String url = userDns + prefix;
				
				// Here the raw completion JSON is saved as the result, whereas the handshake path
				// saves the ticket.
				startUpload(url, result);
				BmobFile file = new BmobFile(responseEntity.getName(),
						responseEntity.getUrl(),responseEntity.getType());
				postUploadProgress(listener,100);
				postUploadSuccess(listener, uploadSession.getFilePath(), url, file);
			} catch (Exception e) {
				postError(listener, StatusCode.SDK_ERROR_UPLOAD_FINISH_EXCEPTION.getCode(),e.getLocalizedMessage());
			}
		} 
	}

	// 保存上传结果，标记完成并移除当前请求
	private void startUpload(String url, String result) 
	{
		// Called by both completion paths before their callbacks. It records the result, sets
		// finished and the FINISHED state, then removes the request so RequestManager no longer
		// tracks it.
		uploadSession.setResult(url, result);
		finished = true;
		stateTracker.setState(RequestState.FINISHED);
		RequestManager.getInstance(context).removeRequest(getType(), getRequest());
	}	
}
