/*
 * Base for repeatable background tasks: keeps the Android context, the batch configuration, a run
 * count and a start timestamp that subclasses pass to local storage as the task's identifier. The
 * base run() does nothing, so subclasses supply the work.
 */
package app.ping;

import android.content.Context;

import com.bmob.utils.This;

import model.BatchInfo;

public class BaseTask implements Runnable {

    private long startTime;			// 任务唯一id
    private int count;				// 任务执行次数
    BatchInfo config;				// 任务配置信息
    Context context;

    public long getDelay() {
        return This.aj(config.getDuration());
    }

    public BaseTask(Context context, BatchInfo config) {
        this.context = context;
        this.startTime = System.currentTimeMillis();
        this.count = 0;
        this.config = config;
    }

    /**
     * Takes the start time and count from the caller, so the task keeps the identity of a record
     * that already exists.
     */
    public BaseTask(Context context, long startTime, int count, BatchInfo config) {
        this.context = context;
        this.startTime = startTime;
        this.count = count;
        this.config = config;
    }

    public BatchInfo getConfig() {
        return config;
    }

    public int getCount() {
        return count;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public void run() {

    }
}
