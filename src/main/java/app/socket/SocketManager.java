/*
 * Keeps one shared socket connection and, on each checkConnection call, decides whether to reuse
 * it or to start a new connection and handshake. Two flags record link state and whether the base
 * configuration has been fetched. The listener classes in this package set these flags as the
 * handshake, the configuration request and socket close happen. Results go back to callers through
 * Runnables posted to the main thread.
 */
package app.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.btp.callback.BaseListener;
import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;
import com.bmob.btp.callback.DownloadListener;
import com.bmob.btp.callback.LocalThumbnailListener;
import com.bmob.btp.callback.UploadListener;
import com.bmob.utils.BmobLog;

import app.util.PreferenceStore;

import app.callback.SocketCloseCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import app.net.SocketClient;
import app.net.Connection;

public abstract class SocketManager {

	/**
	 * Set by HandShakeListener after a successful second handshake; read here to check the
	 * connected flag.
	 */
	public static volatile Connection mSocket;

	final AtomicBoolean connected = new AtomicBoolean(false);
	final AtomicBoolean configLoaded = new AtomicBoolean(false);

	/**
	 * Attached to each new connection so that closing it resets the connected flag.
	 */
	SocketCloseCallback closeListener = new SocketCloseListener(this);

	/**
	 * Opens a socket to the stored address, or to the default one if none is stored; the handshake
	 * result reaches the given listener through ConnectResultHandler and HandShakeListener.
	 */
	private void connect(Context context, CommandListener listener) {
		HandShakeListener handShakeListener = new HandShakeListener(this, listener, context);

		PreferenceStore store = new PreferenceStore(context);

		// a stored server address takes precedence over the default one
		String ip= store.getString("extra_ip", "files.example");
		String port= store.getString("extra_port", String.valueOf(20007));
		SocketClient.getInstance().connect(ip, Integer.parseInt(port), new ConnectResultHandler(context, handShakeListener));
	}

	public void checkConnection(Context context, boolean isNeedConfig, CommonListener listener) {
		// Only a true flag is rechecked: if it says connected but mSocket is null or closed, it is
		// cleared so the branches below reconnect.
		if (this.connected.get()) {
			if ((mSocket != null) && (mSocket.isConnected())) {
				BmobLog.i("----socket连接存在---");
				this.connected.set(true);
			} else {
				BmobLog.i("----socket连接未建立---");
				this.connected.set(false);
			}
		}
		// Configuration is reused only if both flags hold; for example, connected true with
		// configLoaded false still reconnects and fetches the configuration again.
		if (isNeedConfig) {
			if ((this.connected.get()) && (this.configLoaded.get())) {
				BmobLog.i("---socket连接可用且已经获取过基础配置信息---");
				if (listener != null) {
					listener.onSuccess();
				}
			} else {
				BmobLog.i("---未建立socket连接或未获取过最新的基础配置信息---");
				ConfigCommandListener configListener = new ConfigCommandListener(this, listener, context);
				connect(context, configListener);
			}

		} else if (this.connected.get()) {
			BmobLog.i("---socket连接可用---");
			if (listener != null) {
				listener.onSuccess();
			}
		} else {
			BmobLog.i("---socket连接不可用---");
			ConnectCommandListener connectListener = new ConnectCommandListener(this, listener, context);
			connect(context, connectListener);
		}
	}

	public void postDownloadSuccess(DownloadListener listener, String url) {
		Runnable runnable = new DownloadSuccessRunnable(listener, url);
		postResponse(runnable);
	}

	public void postError(BaseListener listener, int code, String msg) {
		Runnable runnable = new ErrorRunnable(listener, code, msg);
		postResponse(runnable);
	}

	/**
	 * A Handler on the main looper runs callbacks posted this way on the UI thread, whatever
	 * thread produced the result.
	 */
	public void postResponse(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void postThumbnailSuccess(LocalThumbnailListener listener, String path) {
		Runnable runnable = new ThumbnailSuccessRunnable(listener, path);
		postResponse(runnable);
	}

	public void postUploadSuccess(UploadListener listener, String url, String filename, BmobFile file) {
		Runnable runnable = new UploadSuccessRunnable(listener, url, filename, file);
		postResponse(runnable);
	}
}
