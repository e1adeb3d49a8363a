/*
 * Pings one host a set number of times, stores each result locally under the task's start time,
 * and uploads the stored results in batches. Each pass of the loop pings and records a BatchItem.
 * It then decrements and persists the remaining count and sleeps for the interval. Last, it
 * uploads if the report interval has passed and the connection is up. PingCallback reads the
 * remaining count and clears uploaded pings on success.
 */
package app.ping;

import android.content.Context;

import com.bmob.utils.BmobLog;
import com.bmob.utils.This;

import app.protocol.RequestManager;
import app.util.PreferenceStore;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import tools.Base64Encoder;

import model.BatchInfo;
import model.BatchItem;
import model.From;

import storage.LocalStore;

import net.Connection;

// ping 任务
public final class PingTask extends BaseTask {

    private boolean started;				// 任务开始标记
    private boolean failed;					// 任务失败标记
    private Connection listener;			// 连接
    private long lastReportTime;			// 上次上传时间
    private long now;						// 当前时间
    private String networkIp;						// 待ping的ip或域名
    /**
     * Package-private so PingCallback can check it after an upload.
     */
    int remaining;							//任务剩余执行次数

    /**
     * The host must start with a letter or digit and contain only letters, digits, '.', '_', ':'
     * and '-', so it cannot bring spaces or other characters into the ping command string.
     */
    private static final Pattern HOST_PATTERN = Pattern.compile("[A-Za-z0-9][A-Za-z0-9._:-]*");

    public PingTask(Context context, Connection listener, BatchInfo config,String networkIp) {
        super(context, config);
        started = false;
        failed = false;
        this.listener = listener;
        remaining = This.Code(config.getInterval(), config.getDuration());
        this.networkIp = networkIp;
    }

    public PingTask(Context context, long startTime, int count, int remaining, BatchInfo config) {
        super(context, startTime,count,config);
        started = false;
        failed = false;
        this.remaining = remaining;
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // The host is read from preferences; an empty value makes run() log and return without
        // pinging.
        networkIp = preferenceStore.getString("network_ip","");
    }

    @Override
    public final void run() {
        super.run();
        try {
            // The body runs at most once: it returns after the inner loop, so the condition acts
            // as a guard and an empty host goes straight to the log line.
            while (!failed&&!networkIp.equals("")) {
                /** 记录最后上传时间为任务开始时间 */
                lastReportTime = System.currentTimeMillis();
                while (remaining > 0) {
                    // 1.1 封装from段
                    String timestamp = This.S(System.currentTimeMillis());
                    // An invalid host throws; the catch below sets failed and ends the task with
                    // remaining unchanged.
                    if (!HOST_PATTERN.matcher(networkIp).matches()) {
                        throw new IllegalArgumentException("invalid host: " + networkIp);
                    }
                    Map<String, String> rs = Base64Encoder.runCommand(new String[]{"ping -c 1 " + networkIp});
                    From from = This.F(context,networkIp);

                    String packets = rs.get("msg");
                    // A missing or non-numeric field throws here and ends the task through the
                    // same catch.
                    int status = Integer.parseInt(rs.get("status"));
                    long datasize = Long.parseLong(rs.get("datasize"));
                    int responsetime = Integer.parseInt(rs.get("responsetime"));
                    String downstream_ip = This.cd();

                    // 1.2 封装ping单条数据
                    BatchItem ping = new BatchItem(from, timestamp, downstream_ip,
                            packets, status, responsetime, datasize);
                    // 1.3 本地缓存ping数据，区分不同任务
                    LocalStore.getInstance(context).insertPing(getStartTime(), ping);

                    // 1.4 更新剩余次数
                    remaining--;
                    // Persisting the count after each ping keeps the stored progress in step with
                    // the run.
                    LocalStore.getInstance(context).updateTaskCount(getStartTime(), remaining);
                    if (remaining == 0) {
                        LocalStore.getInstance(context).markTaskFinished(getStartTime());
                    }
                    // 1.5 任务休眠
                    try {
                        // The interval is in milliseconds; an interrupt is only printed and the
                        // loop goes on.
                        Thread.sleep(config.getInterval());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 1.6 任务上传
                    now = System.currentTimeMillis();
                    // The report interval is in seconds; e.g. a value of 60 uploads once more than
                    // 60000 ms have passed since the last report.
                    if (now - lastReportTime > (config.getReportInterval() * 1000L)) {
                        // 连接可用时才批量上传
                        if (listener != null && listener.isConnected()) {
                            // 1.6.1 读出已采集的ping数据，写回本地后批量上传
                            List<BatchItem> pings = LocalStore.getInstance(context).getPings(getStartTime());
                            LocalStore.getInstance(context).insertPings(getStartTime(), pings);
                            RequestManager.getInstance(context).sendBatchRequest(listener, config, pings,
                                    new PingCallback(this)
                            );
                        }
                        // Reset even when offline, so a missed upload waits a full report interval
                        // before the next try.
                        lastReportTime = now;
                        now = 0;
                    }
                }
                return;
            }
            BmobLog.i("PingTask-->外网ip为空");
        } catch (Exception e) {
            failed = true;
            BmobLog.i("PingTask--->执行异常:" + e.getMessage());
        }
    }

}
