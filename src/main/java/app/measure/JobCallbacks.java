package app.measure;

import android.app.job.JobParameters;
import android.content.Intent;

/**
 * Callbacks for job and wakeful intent handling.
 */
public interface JobCallbacks {
  void handleJob(JobParameters parameters);

  /**
   * A true result lets WakefulIntentTask log and complete the wakeful intent.
   */
  boolean requestStopSelf(int startId);

  void completeWakefulIntent(Intent intent);
}
