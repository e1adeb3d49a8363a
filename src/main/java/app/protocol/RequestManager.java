/*
 * Process-wide registry that creates requests, gives each the next id from a shared counter, keeps
 * them in a list and finds them again by id and type, by handshake type, or by the attachment set
 * in build. The add methods only register a request and return it, leaving build and send to the
 * caller. The send methods register, build and send in one step, but only on a connected
 * Connection. Lookups scan the list in insertion order and return the first match or null.
 */
package app.protocol;

import android.content.Context;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;
import com.bmob.btp.callback.DeleteFileListener;
import com.bmob.btp.callback.DownloadListener;
import com.bmob.btp.callback.GetAccessUrlListener;
import com.bmob.btp.callback.ShakeHandListener;
import com.bmob.btp.callback.SubmitListener;
import com.bmob.btp.callback.ThumbnailListener;
import com.bmob.btp.callback.UploadListener;
import com.bmob.btp.callback.VideoPlayListener;
import com.bmob.video.BmobSliceTask;

import java.util.ArrayList;
import java.util.List;

import app.message.BatchInfo;
import app.message.BatchItem;
import app.message.DownloadMessage;
import app.message.FileType;
import app.message.ShakeHandInfo;
import app.message.UploadMessage;

import app.types.RequestType;

import app.net.Connection;

public final class RequestManager {

	/**
	 * Single instance, created lazily under the lock with a second null check so that racing first
	 * calls create one object.
	 */
	private volatile static RequestManager instance = null;

	private Context context;

	private final List<Request> requests = new ArrayList<Request>();

	/**
	 * Shared by all instance methods and incremented before each new request, so ids start at 1;
	 * it is not reset when requests are removed.
	 */
	private static int requestCounter = 0;

	private static Object lock = new Object();

	public static RequestManager getInstance(Context context) {

		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new RequestManager();
				}
				// The context is set only on calls that found no instance; later calls with
				// another context do not replace it.
				instance.context = context;
			}

		}

		return instance;
	}

	private Request addRequest(Request r) {

		// Additions lock the list; the find and remove methods read it without taking that lock.
		synchronized (requests) {

			requests.add(r);
		}
		return r;
	}

	/**
	 * The size is read once before the scan; returns the first request matching both id and type,
	 * or null.
	 */
	public final Request findRequest(int requestId, RequestType type) {
		if (requests != null && requests.size() > 0) {

			final int size = requests.size();

			for (int i = 0; i < size; i++) {
				Request currentRequest = requests.get(i);
				if (currentRequest.getRequestId() == requestId && currentRequest.getType() == type) {
					return currentRequest;
				}
			}

		}

		return null;
	}

	/**
	 * 根据请求的类型和id来移除请求
	 *
	 * @param id
	 * @param type
	 */
	public final void removeRequest(int id, RequestType type) {
		// If no request matches, r is null and ArrayList.remove(null) leaves the list unchanged;
		// only the first match is removed.
		Request r = findRequest(id, type);
		requests.remove(r);
	}

	/**
	 * ShakeHands_Two
	 */
	public final Request findShakeHandTwo() {
		// Returns the earliest registered ShakeHands_Two request, whatever its id.
		if (requests != null && requests.size() > 0) {

			final int size = requests.size();

			for (int i = 0; i < size; i++) {
				Request currentRequest = requests.get(i);
				if (currentRequest.getType() == RequestType.ShakeHands_Two) {
					return currentRequest;
				}
			}

		}

		return null;
	}

	public final Request findShakeHandOne() {
		// Returns the earliest registered ShakeHands_One request, whatever its id.
		if (requests != null && requests.size() > 0) {

			final int size = requests.size();

			for (int i = 0; i < size; i++) {
				Request currentRequest = requests.get(i);
				if (currentRequest.getType() == RequestType.ShakeHands_One) {
					return currentRequest;
				}
			}

		}

		return null;
	}

	public final Request findUploadRequest(String filePath, long fileSize) {
		if (requests != null && requests.size() > 0) {

			final int size = requests.size();

			for (int i = 0; i < size; i++) {
				Request currentRequest = requests.get(i);
				if (currentRequest.getType() == RequestType.UpLoad) {

					// The attachment is set only in UploadRequest.build, so a request that has not
					// been built is skipped here; filePath must be non-null.
					UploadMessage message = (UploadMessage) currentRequest.getAttachment();

					// Both path and size must match, so a file whose size changed after build
					// gives no match.
					if (message != null && filePath.equals(message.getFilePath())
							&& fileSize == message.getFileSize()) {
						return currentRequest;
					}
				}
			}

		}
		return null;
	}

	public final Request findDownloadRequest(String fileName) {
		if (requests != null && requests.size() > 0) {

			final int size = requests.size();

			for (int i = 0; i < size; i++) {
				Request currentRequest = requests.get(i);
				if (currentRequest.getType() == RequestType.Download) {

					// Only built DownloadRequests carry a DownloadMessage attachment; fileName
					// must be non-null.
					DownloadMessage message = (DownloadMessage) currentRequest.getAttachment();

					if (message != null && fileName.equals(message.getFileName())) {
						return currentRequest;
					}
				}
			}

		}

		return null;
	}

	/**
	 * Common_Message
	 * 
	 * @param listener
	 * @return
	 */
	public final Request addCommonRequest(CommonListener listener) {
		// Each add method follows the same steps: increment the counter, create the request with
		// that id and register it, returning it unsent.
		requestCounter++;
		CommonRequest r = new CommonRequest(requestCounter, listener);
		return addRequest(r);
	}

	/**
	 * Thumbnail_Message
	 * 
	 * @param fileName
	 * @param timestamp
	 * @param listener
	 * @return
	 */
	public final Request addThumbnailRequest(String fileName, int timestamp,
			ThumbnailListener listener) {
		requestCounter++;
		ThumbnailRequest r = new ThumbnailRequest(requestCounter,
				fileName, timestamp, listener);

		return addRequest(r);
	}

	/**
	 * ShakeHands_One_Message
	 * 
	 * @param listener
	 * @return
	 */
	public final Request addShakeHandOneRequest(ShakeHandListener listener) {
		requestCounter++;
		Request r = new ShakeHandOneRequest(context, requestCounter, listener);
		return addRequest(r);
	}

	/**
	 * CommandMessage请求
	 * 
	 * @param conn
	 * @param listener
	 */
	public final void sendCommandRequest(Connection conn, CommandListener listener) {

		// On a null or disconnected connection nothing is registered, no id is used and the
		// listener is never called.
		if (conn != null && conn.isConnected()) {
			requestCounter++;
			Request r = new CommandRequest(requestCounter, listener);
			r = addRequest(r);
			conn.send(r.build());
		}
	}

	/**
	 * 发送VOD请求
	 * 
	 * @param sliceTask
	 * @param listener
	 */
	public final Request addSliceRequest(BmobSliceTask sliceTask, SubmitListener listener) {

		requestCounter++;
		Request r = new SliceSubmitRequest(requestCounter, sliceTask, listener);
		return addRequest(r);
	}

	/**
	 * 
	 * @param conn
	 * @param listener
	 */
	public final void sendCommonRequest(Connection conn, CommonListener listener) {
		if (conn != null && conn.isConnected()) {
			// Reuses addCommonRequest, so the id and registration are the same as for an unsent
			// common request.
			Request r = addCommonRequest(listener);
			conn.send(r.build());
		}
	}

	/**
	 * 发送batch消息
	 * @param conn
	 * @param batchInfo
	 * @param items
	 */
	public final void sendBatchRequest(Connection conn, BatchInfo batchInfo,
			List<BatchItem> items, CommonListener listener) {
		if (conn != null && conn.isConnected()) {
			requestCounter++;
			Request r = new BatchRequest(requestCounter, batchInfo, items, listener);
			r = addRequest(r);
			conn.send(r.build());
		}
	}

	public final Request addShakeHandTwoRequest(ShakeHandInfo info,
			ShakeHandListener listener) {
		requestCounter++;
		// The handshake requests receive the context captured when the instance was created.
		ShakeHandTwoRequest r = new ShakeHandTwoRequest(context, requestCounter,
				info, listener);
		return addRequest(r);
	}

	public final Request addFileTypeRequest(FileType type, CommonListener listener) {
		requestCounter++;
		FileTypeRequest r = new FileTypeRequest(requestCounter, type, listener);
		return addRequest(r);
	}

	/**
	 * 
	 * @param path
	 * @param listener
	 * @return
	 */
	public final Request addUploadRequest(String path, UploadListener listener) {
		requestCounter++;
		// Upload and download requests also get the stored context, which their build uses for
		// LocalStore.
		UploadRequest r = new UploadRequest(context, requestCounter, path, listener);

		return addRequest(r);
	}

	public final Request addAccessUrlRequest(String fileName,
			GetAccessUrlListener listener) {
		requestCounter++;
		Request r = new AccessUrlRequest(requestCounter, fileName, listener);

		return addRequest(r);
	}

	/**请求文件删除
	 * 
	 * @param fileName
	 * @param listener
	 * @return
	 */
	public final Request addDeleteRequest(String fileName, DeleteFileListener listener) {
		requestCounter++;
		Request r = new DeleteFileRequest(requestCounter, fileName, listener);

		return addRequest(r);
	}

	public final Request addDownloadRequest(String fileName, DownloadListener listener) {
		requestCounter++;
		Request r = new DownloadRequest(context, requestCounter, fileName, listener);

		return addRequest(r);
	}

	public final Request addVideoPlayRequest(String videoPath, VideoPlayListener listener) {
		requestCounter++;
		VideoPlayRequest r = new VideoPlayRequest(requestCounter, videoPath, listener);

		return addRequest(r);
	}

	public final Request addAddressTrackerRequest() {
		requestCounter++;
		Request r = new AddressTrackerRequest(requestCounter);

		return addRequest(r);
	}
}
