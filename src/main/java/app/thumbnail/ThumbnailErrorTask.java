/*
 * Posted to the main thread by ThumbnailBuilder to pass an error code and message to the builder's
 * listener; it is skipped when no listener is set.
 */
package app.thumbnail;

final class ThumbnailErrorTask implements Runnable {

	private final int code;
	private final String message;
	private ThumbnailBuilder owner;

	ThumbnailErrorTask(ThumbnailBuilder owner, int code, String message) {
		this.owner = owner;
		this.code = code;
		this.message = message;
	}

	@Override
	public final void run() {
		if (owner.listener != null) {
			owner.listener.onError(code, message);
		}
	}

}
