/*
 * Base for transfer commands. Its static post helpers wrap a listener callback in a small Runnable
 * task and queue it on the main looper, so worker code can report progress, success or errors to
 * UI callbacks from any thread. Its instance members are defaults that subclasses override: type
 * 0, no request id, and execute, pause and retry that do nothing. Subclasses set the shared
 * volatile finished flag, and callers read it through isFinished.
 */
package app.transfer.command;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.btp.callback.BaseListener;
import com.bmob.btp.callback.DownloadListener;
import com.bmob.btp.callback.SubmitListener;
import com.bmob.btp.callback.UploadListener;
import com.bmob.btp.callback.VideoPlayListener;

import model.VideoPlayResponse;
import constant.RequestId;
import app.protocol.Request;
import net.Connection;

/**
 * 命令的基类
 * 
 * @ClassName: BaseCommand
 */

public class BaseCommand implements Command 
{
	// 当前业务的状态：true 已经执行完毕；反之，则正在执行中、或者准备执行
	protected volatile boolean finished = false;

	public static void postDownloadProgress(DownloadListener listener,
			String remoteURL, int progress) {
		postOnMainThread(new DownloadProgressTask(listener, remoteURL, progress));
	}

	public static void postUploadProgress(UploadListener listener,
			int progress) {
		postOnMainThread(new UploadProgressTask(listener, progress));
	}

	public static void postUploadSuccess(UploadListener listener,
			String originPath, String remoteURL, BmobFile bmobFile) {
		postOnMainThread(new UploadSuccessTask(listener, originPath, remoteURL, bmobFile));
	}
	
	public static void postSubmitSuccess(String url, SubmitListener listener) {

		postOnMainThread(new SubmitSuccessTask(listener, url));
	}
	
	// 在主线程执行任务
	public static void postOnMainThread(Runnable task) {
		// A new Handler bound to the main looper is created on each call, so this works from any
		// calling thread; the task runs later, on the main thread.
		new Handler(Looper.getMainLooper()).post(task);
	}
	
	public static void postError(BaseListener baseListener, int errorCode,
			String message) {
		postOnMainThread(new ErrorTask(baseListener, errorCode, message));
	}
	
	public static void postVideoPlay(VideoPlayListener videoPlayListener, VideoPlayResponse response) {
		postOnMainThread(new VideoPlaySuccessTask(videoPlayListener, response));
	}
	
	
	@Override
	public int getType() {
		return 0;
	}

	@Override
	public void execute(Context context, Connection connection,
			Request stateTracker) {
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	public void pause() {
	}

	@Override
	public void retry() {
	}
	public RequestId getRequest() {
		// Null means no request id; subclasses return the id carried by their response packet
		// instead.
		return null;
	}
}
