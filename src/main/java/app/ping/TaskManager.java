/*
 * Process-wide singleton that persists tasks and runs them on a fixed pool of two threads.
 * submit() stores a new task and then queues it. run() loads stored ping tasks through This.Code
 * and queues each one.
 */
package app.ping;

import android.content.Context;

import com.bmob.utils.This;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import storage.LocalStore;

public final class TaskManager implements Runnable {
	
	private static volatile TaskManager instance = null;
    private static Object lock = new Object();
    private final ExecutorService executor;
    private final List<BaseTask> tasks;
    private Context context;

    public static TaskManager getInstance(Context context) {
    	if (instance == null) {
			synchronized (lock) {
				if (instance == null)
					instance = new TaskManager();
				// Only set when the instance is first created; later calls keep the first context.
				instance.context = context;
			}
		}
		return instance;
    }
    
    public TaskManager() {
    	tasks = new ArrayList<BaseTask>();
        executor = Executors.newFixedThreadPool(2);
    }

    public final void submit(final BaseTask task) {
        // Storing before queuing means the record exists before the task updates its count.
        synchronized (tasks) {
            // 1.插入任务参数到本地
            LocalStore.getInstance(context).insertTask(task);
            // 2.执行任务
            executor.execute(task);
        }
    }

    @Override
    public final void run() {
        List<PingTask> runTasks = This.Code(context,false);
        tasks.addAll(runTasks);
        for (int i = 0; i < tasks.size(); i++) {
        	BaseTask task = tasks.get(i);
        	executor.execute(task);
        }
        // Cleared after queuing so a later run() does not queue the same tasks again.
        tasks.clear();
    }
    
}
