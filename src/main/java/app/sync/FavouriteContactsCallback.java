package app.sync;

import app.sync2.DataSyncCommand;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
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
      // Saving the config and completing the command are deferred to
      // FavouriteContactsSyncCoroutine, launched on handler.lazyValue.
      BuildersKt.launch(this.handler.lazyValue, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavouriteContactsSyncCoroutine(result, this.command, null));
   }
}
