/*
 * Resends logs held in the SLS local database through a LOGClient on a repeating Timer. start()
 * schedules a FlushTask that calls sendCachedLogs while the manager is still reachable and the
 * device is online. Each record whose endpoint matches the client's is posted asynchronously and
 * deleted from the database only in the success callback, so failed records stay for the next
 * round. stop() cancels the timer, and finalize() calls stop() as well.
 */
package unnamed;

import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogEntity;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSDatabaseManager;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostCachedLogRequest;
import com.aliyun.sls.android.sdk.result.PostCachedLogResult;
import com.fineboost.utils.DLog;
import com.fineboost.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LogCacheManager {

	public Timer timer;
	public LOGClient client;

	public LogCacheManager(LOGClient client) {
		this.client = client;
	}

	public static void flushCachedLogs(LogCacheManager manager) {
		manager.sendCachedLogs();
	}

	public final void sendCachedLogs() {
		List<LogEntity> logEntities = SLSDatabaseManager.getInstance().queryRecordFromDB();
		for (final LogEntity logEntity : logEntities) {
			String endPoint = client.GetEndPoint();
			// Records saved for a different endpoint are skipped and stay in the database.
			if (logEntity != null && endPoint.equals(logEntity.getEndPoint())) {
				try {
					PostCachedLogRequest postRequest = new PostCachedLogRequest(logEntity.getProject(), logEntity.getStore(),
							logEntity.getJsonString());
					client.asyncPostCachedLog(postRequest, new CompletedCallback<PostCachedLogRequest, PostCachedLogResult>() {
						@Override
						public void onFailure(PostCachedLogRequest request, LogException exception) {
							SLSLog.logError("send cached log failed");
						}

						@Override
						public void onSuccess(PostCachedLogRequest request, PostCachedLogResult result) {
							 // Deleting only after the server accepts the post keeps a record from
							 // being lost when the send fails.
							 SLSDatabaseManager.getInstance().deleteRecordFromDB(logEntity);
						}
					});
				} catch (Exception e) {
                    DLog.e(e);
				}
			}
		}
	}

	public void start() {
		try {
			timer = new Timer();
			FlushTask task = new FlushTask(this);
			// The first run comes 30 000 ms after start and then repeats every 30 000 ms, on the
			// Timer's own background thread.
			timer.schedule(task, 30 * 1000, 30 * 1000);
		} catch (Exception e) {
            DLog.e(e);
		}
	}

	public void stop() {
		if (timer != null) {
			try {
				timer.cancel();
				timer = null;
			} catch (Exception e) {
                DLog.e(e);
			}
		}
	}

	public static class FlushTask extends TimerTask {

		/**
		 * Held weakly so the scheduled task alone does not keep the manager reachable; once the
		 * manager is collected, each run does nothing.
		 */
		public WeakReference<LogCacheManager> manager;

		public FlushTask(LogCacheManager manager) {
			this.manager = new WeakReference<LogCacheManager>(manager);
		}

		@Override
		public void run() {
			try {
				if (manager != null && manager.get() != null && NetworkUtils.isConnected(AppInitializer.application)  ) {
					flushCachedLogs(manager.get());
				}
			} catch (Exception e) {
               DLog.e(e);
			}
		}

	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();

		stop();
        DLog.d("LogCacheManager finalize");
	}

}
