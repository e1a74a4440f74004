/*
 * Completes a wakeful intent once the service accepts stopping for the given start id.
 */
package app.measure;

import android.content.Intent;

public final class WakefulIntentTask implements Runnable {
  public final Logger2 logger;
  public final int startId;
  public final ServiceContext service;
  public final Intent intent;

  public WakefulIntentTask(ServiceContext appService, int startId, Logger2 logger, Intent intent) {
    this.service = appService;
    this.startId = startId;
    this.logger = logger;
    this.intent = intent;
  }

  @Override
  public final void run() {
    ServiceContext appService = this.service;
    int i = this.startId;
    Logger2 logger = this.logger;
    Intent intent = this.intent;
    // Only when requestStopSelf accepts this startId are the notices logged and the wakeful intent
    // completed; otherwise run does nothing.
    if (((JobCallbacks) appService.target).requestStopSelf(i)) {
      logger.notice.logWithValue("Local AppMeasurementService processed last upload request. StartId", i);
      appService.appContext().notice.log("Completed wakeful intent.");
      ((JobCallbacks) appService.target).completeWakefulIntent(intent);
    }
  }
}
