/*
 * Decodes a response packet for one of nine sub-commands (0 to 8) and reports the result to the
 * request's listener. The packet layout is two status-code bytes, then two sub-command bytes, then
 * a JSON string body. A non-success status is posted as an error before the body is read.
 * Sub-commands 0 and 3 save values to PreferenceStore for later requests. Most branches post
 * callbacks to the main thread, set finished, and turn any decode or parse failure into a
 * parse-error callback. The packet and context are captured in execute, which must run before
 * getType, getRequest or retry.
 */
package app.transfer.command;

import android.content.Context;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.btp.callback.BaseListener;
import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;
import com.bmob.btp.callback.DeleteFileListener;
import com.bmob.btp.callback.GetAccessUrlListener;
import com.bmob.btp.callback.SubmitListener;
import com.bmob.btp.callback.ThumbnailListener;
import com.bmob.btp.callback.VideoPlayListener;
import com.bmob.utils.BmobLog;
import com.bmob.utils.This;

import model.ConfigResponse;
import model.FileInfo;
import model.IpResponse;
import model.SubmitResponse;
import model.ThumbnailResponse;
import model.UploadResponse;
import model.VideoPlayResponse;

import org.json.JSONObject;

import app.protocol.Request;
import app.protocol.RequestManager;
import util.PreferenceStore;
import codec.HeaderCodec;
import packet.ResponseHandler;
import constant.RequestId;
import constant.StatusCode;
import net.Connection;
import store.LocalStore;

/**
 * 响应业务返回的数据包
 * @ClassName: DataResponseCommand 
 */
public class DataResponseCommand extends BaseCommand 
{
	private Context context;
	/**
	 * Assigned only in execute; getType, getRequest and retry dereference it, so execute has to
	 * run first.
	 */
	private ResponseHandler packet;

	@Override
	public final int getType() {
		return packet.getType();
	}

	@Override
	public final void execute(Context context, Connection connection, Request stateTracker) 
	{
		// Starts at 0 so that a failure before the sub-command bytes are read is logged as
		// sub-command 0.
		int subCmd = 0;
		packet = stateTracker.getResultHandler();
		this.context = context;
		// With no result handler nothing is decoded, no callback fires and finished stays false.
		if (packet != null) 
		{
			byte[] data = null;
			try {
				data = packet.getData();
				byte[] code = new byte[2];
				for (int i = 0; i < 2; i++) {
					code[i] = data[i];
				}
				BaseListener listener = (BaseListener) stateTracker.getListener();
				// The first two bytes hold the status code offset by 30000; bytes decoding to 5
				// give res 30005, which is then looked up in StatusCode.
				int res = HeaderCodec.decodeInt(code) + 30000;
				
				if (StatusCode.fromCode(res) == StatusCode.Success) {
					// 状态码返回成功，继续按照响应进行处理
				} else {
					BmobLog.i("CommandGetData-->状态码错误：" + res);
					try {
						// A failure while posting the error is swallowed, so a non-success packet
						// always returns here without its body being parsed.
						postError(listener, res, StatusCode.getMessage(StatusCode.fromCode(res)));
					} catch (Exception ignored) {
					}
					return;
				}
				
				byte[] head = new byte[2];
				for (int i = 0; i < head.length; i++) {
					head[i] = data[2 + i];
				}
				// Bytes 2 and 3 select the branch below, and everything after them is the JSON
				// body; a 10-byte packet leaves a 6-byte body.
				subCmd = HeaderCodec.decodeShort(head);
				
				// A packet shorter than 4 bytes makes this negative and throws, which is logged
				// and posted to the listener as a parse error.
				int bodyLen = data.length - 4;
				byte[] body = new byte[bodyLen];
				for (int i = 0; i < body.length; i++) {
					body[i] = data[4 + i];
				}
				String result = HeaderCodec.decodeString(body);
				JSONObject obj = new JSONObject(result);
				
				// Sub-commands 0 and 3 use this store; values saved here, such as userDns, are
				// read later by the thumbnail branch and by UploadCommand to build full URLs.
				PreferenceStore sp = new PreferenceStore(context);
				if (subCmd == 0) // 获取初始化配置参数
				{
					BmobLog.i("CommandGetData0---->获取开发者配置信息:" + result);
					ConfigResponse response = new ConfigResponse(obj);
					sp.put("userDns", response.getUserDns());
					sp.put("userFileLimit", String.valueOf(response.getFileLimit()));
					sp.put("userScaleModels", This.V(response.getScaleModels()));
					sp.put("server_interval", response.getServerInterval());
					// This listener may be null. onSuccess runs directly on the executing thread
					// instead of being posted.
					CommonListener commonListener = (CommonListener) listener;
					if (commonListener != null) {
						commonListener.onSuccess();
					}
					finished = true;
				} else if (subCmd == 1) // 请求缩略生成返回
				{
					BmobLog.i("CommandGetData1---->请求缩略图生成请求返回：" + result);
					ThumbnailListener thumbnail = (ThumbnailListener) stateTracker
							.getListener();
					ThumbnailResponse response = new ThumbnailResponse(obj);
					byte status = response.getStatus();
					// Status 1 posts success and 0 posts a task-submit error; any other status
					// posts nothing, but the command is still marked finished.
					if (status == 1) {
						String userDns = new PreferenceStore(context).getString("userDns", "");
						// The userDns prefix saved by sub-command 0 is joined to the relative
						// path, so the config response must arrive first for a full URL.
						String url = userDns + response.getRelativeUrl();
						String path = response.getPath();
						postOnMainThread(new ThumbnailSuccessTask(thumbnail, path, url));
					} else if (status == 0) {
						postError(thumbnail,
								StatusCode.SDK_ERROR_THUMBNAIL_SUMBIT_TASK_FAIL.getCode(),
								StatusCode.getMessage(StatusCode.SDK_ERROR_THUMBNAIL_SUMBIT_TASK_FAIL));
					}
					finished = true;
				} else if (subCmd == 2) // 执行上报返回
				{
					BmobLog.i("CommandGetData2---->执行上报请求返回：" + result);
					CommonListener commonListener = (CommonListener) stateTracker
							.getListener();
					// "r" equal to 1 means success. Both callbacks are called directly on the
					// executing thread, not posted.
					boolean r = obj.getInt("r") == 1;
					if (r) {
						commonListener.onSuccess();
					} else {
						commonListener
								.onError(StatusCode.SDK_ERROR_REPORT_FAIL.getCode(), StatusCode
										.getMessage(StatusCode.SDK_ERROR_REPORT_FAIL));
					}
					finished = true;
				} else if (subCmd == 3) // 获取外网IP返回
				{
					BmobLog.i("CommandGetData3---->获取外网IP请求返回：" + result);
					IpResponse response = new IpResponse(obj);
					String ip = response.getIp();
					long ts = response.getTime();
					// The offset is local seconds minus server seconds; local 1000 and server 990
					// store 10, replacing the interval saved by sub-command 0.
					ts = System.currentTimeMillis() / 1000 - ts;
					sp.put("network_ip", ip);
					sp.put("server_interval", ts);
					((CommandListener) stateTracker.getListener()).onSuccess(ip);
					finished = true;
				} else if (subCmd == 4) // 提交切片任务请求返回
				{
					BmobLog.i("CommandGetData4---->提交切片任务请求返回："+ result);
					SubmitListener submitListener = (SubmitListener) stateTracker.getListener();
					SubmitResponse submitLog = new SubmitResponse(obj);
					byte status = submitLog.getStatus();
					byte progress = submitLog.getProgress();
					// Statuses 1 and 9 return early without setting finished. Status 3, and status
					// 4 with progress 100, count as success. Every other case, including 4 below
					// 100, is mapped to a submit error code and leaves finished unset.
					if (status == 1) {
						BmobLog.i("CommandGetData4---->切片任务提交成功，正在执行中...");
						return;
					} else if (status == 9) {
						postOnMainThread(new SubmitProgressTask(submitListener, progress));
						return;
					} else if (status == 3) {
						postSubmitSuccess(submitLog.getUrl(),submitListener);
						finished = true;
					} else if (status == 4 && progress == 100){
						postSubmitSuccess(submitLog.getUrl(),submitListener);
						finished = true;
					} else {
						int errorCode = StatusCode.getSubmitErrorCode(status);
						String msg = StatusCode.getSubmitErrorMessage(status);
						postError(submitListener, errorCode, msg);
					}
				} else if (subCmd == 5) // 转换播放地址并获取广告链接的请求返回
				{
					BmobLog.i("CommandGetData5---->转换播放地址并获取广告链接的请求返回："+ result);
					VideoPlayListener videoPlaylistener = (VideoPlayListener) stateTracker.getListener();
					// The response is tagged with this command's type and request id before it is
					// handed to the listener.
					VideoPlayResponse response = new VideoPlayResponse(obj).withRequest(getType(), getRequest());
					byte status = response.getStatus();
					// Statuses 0 and 1 both deliver the response through onSuccess and 2 posts a
					// conversion error; other statuses post nothing but still finish.
					if (0 == status) {
						postVideoPlay(videoPlaylistener,response);
					} else if (1 == status) {
						postVideoPlay(videoPlaylistener,response);
					} else if (2 == status) {
						postError(videoPlaylistener,
								StatusCode.SDK_ERROR_VIDEO_PLAY_CONVERT_FAIL.getCode(),
								StatusCode.getMessage(StatusCode.SDK_ERROR_VIDEO_PLAY_CONVERT_FAIL));
					}
					finished = true;
				} else if (subCmd == 6) // 提交播放的统计信息的请求返回
				{
					BmobLog.i("CommandGetData6---->提交播放的统计信息的请求返回："+ result); 
					CommonListener commonListener = (CommonListener) stateTracker.getListener();
					boolean r = obj.getInt("r") == 1;
					if (r) {
						// The same "r" check as sub-command 2, but here both callbacks are posted
						// to the main thread.
						postOnMainThread(new SuccessTask(commonListener));
					} else {
						postError(commonListener,
								StatusCode.SDK_ERROR_REPORT_FAIL.getCode(),
								StatusCode.getMessage(StatusCode.SDK_ERROR_REPORT_FAIL));
					}
					finished = true;
				} else if (subCmd == 7) // 根据文件key获取文件的可访问地址
				{
					BmobLog.i("CommandGetData7---->获取文件的可访问地址:"+ result);
					UploadResponse uploadResponse = new UploadResponse(obj);
					GetAccessUrlListener getAccessUrlListener = (GetAccessUrlListener) stateTracker.getListener();
					BmobFile file = new BmobFile(uploadResponse.getName(),
							uploadResponse.getUrl(),
							uploadResponse.getType());
					postOnMainThread(new AccessUrlTask(getAccessUrlListener, file));
					finished = true;
				} else if (subCmd == 8) // 删除文件
				{
					BmobLog.i("CommandGetData8---->删除文件:"+ result);
					DeleteFileListener deleteFileListener = (DeleteFileListener) stateTracker.getListener();
					// The attachment is cast to FileInfo. Its path is removed from LocalStore only
					// when the boolean "r" is true, and before success is posted.
					FileInfo fileInfo = (FileInfo)stateTracker.getAttachment();
					if (obj.getBoolean("r")) {
						LocalStore.getInstance(context).remove(fileInfo.getPath());
						postOnMainThread(new DeleteSuccessTask(deleteFileListener));
					} else {
						postError(deleteFileListener, StatusCode.SDK_ERROR_FILE_DELETE_FAIL.getCode(), StatusCode.getMessage(StatusCode.SDK_ERROR_FILE_DELETE_FAIL));
					}
					finished = true;
				}
			} catch (Exception e) {
				// Short arrays, bad JSON, missing keys and failed listener casts all end here with
				// a parse-error callback that carries the exception message; finished is not set.
				BmobLog.i("CommandGetData(" + subCmd + ")解析返回的数据出错：" + e);
				postError((BaseListener) stateTracker.getListener(), StatusCode.SDK_ERROR_PARSE_EXCEPTION.getCode(), e.getMessage());
			}
		}
	}
	
	@Override
	public final boolean isFinished() {
		return false;
	}

	@Override
	public final void pause() {
	}

	// 从请求管理中移除当前请求
	@Override
	public final void retry() {
		// Drops the request from RequestManager, keyed by type and request id; it relies on the
		// context and packet captured in execute.
		RequestManager.getInstance(context).removeRequest(getType(), getRequest());
	}

	@Override
	public final RequestId getRequest() {
		return packet.getRequest();
	}
}
