/*
 * Main-thread runnable that passes the saved thumbnail path to the builder's listener, if one is
 * set.
 */
package app.thumbnail;

final class ThumbnailSuccessTask implements Runnable {

	private final String path;
	private ThumbnailBuilder owner;

	ThumbnailSuccessTask(ThumbnailBuilder owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override
	public final void run() {
		if (owner.listener != null) {
			owner.listener.onSuccess(path);
		}
	}

}
