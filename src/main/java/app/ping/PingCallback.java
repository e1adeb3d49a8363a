/*
 * Upload listener for a PingTask: on success it removes the task's stored pings, and also the task
 * record once no runs remain. Errors leave stored data untouched.
 */
package app.ping;

import com.bmob.btp.callback.CommonListener;

import storage.LocalStore;

final class PingCallback implements CommonListener {

	private PingTask task;
	
	PingCallback(PingTask task) {
		this.task = task;
	}
	
	@Override
	public final void onSuccess() {
		if (task.remaining == 0) 
			LocalStore.getInstance(task.context).deleteTask(task.getStartTime());
		LocalStore.getInstance(task.context).deletePings(task.getStartTime());
	}

	@Override
	public final void onError(int code, String e) {
		
	}

}
