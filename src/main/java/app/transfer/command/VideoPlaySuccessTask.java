/*
 * Runnable that delivers a video-play response to the listener's onSuccess with false as its first
 * argument, skipping a null listener; BaseCommand.postVideoPlay queues it.
 */
package app.transfer.command;

import com.bmob.btp.callback.VideoPlayListener;

import model.VideoPlayResponse;

final class VideoPlaySuccessTask implements Runnable {
	private final VideoPlayListener listener;
	private final VideoPlayResponse result;
	
	VideoPlaySuccessTask(VideoPlayListener listener, VideoPlayResponse result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onSuccess(false, result);
		}
	}
}
