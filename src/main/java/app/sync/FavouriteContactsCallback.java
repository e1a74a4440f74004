/*
 * Hands the favourite contacts reply to a FavouriteContactsSyncCoroutine started through
 * CommonUtils.startCoroutine with the handler's lazyValue. That coroutine saves a successful
 * config and completes the queued command, so onResult itself does neither.
 */
package app.sync;

import app.sync2.DataSyncCommand;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;
import titan.commons.FavouriteContactsConfig;

public final class FavouriteContactsCallback implements ResultListener<FavouriteContactsConfig> {
   public final SyncHandler handler;
   public final DataSyncCommand command;

   public FavouriteContactsCallback(SyncHandler handler, DataSyncCommand command) {
      this.handler = handler;
      this.command = command;
   }

   @Override
   public final void onResult(Result<FavouriteContactsConfig> result) {
      CommonUtils.startCoroutine(this.handler.lazyValue, null, new FavouriteContactsSyncCoroutine(result, this.command, null), 3);
   }
}
