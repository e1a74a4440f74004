package app.sync;

import app.chart.ChartStyler;
import app.sync2.BandDataHelper;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import titan.commons.FavouriteContactsConfig;

@vm.e_2(
   c = "caldabex.reflex.synchelper.ReflexDaFitBaseSyncHandler$getFavouriteContactsConfig$status$1$onResult$1",
   f = "ReflexDaFitBaseSyncHandler.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FavouriteContactsSyncCoroutine extends vm.h_2 implements an.p_2 {
   public final Result<FavouriteContactsConfig> result;
   public final DataSyncCommand command;

   public FavouriteContactsSyncCoroutine(Result<FavouriteContactsConfig> result, DataSyncCommand command, tm.d_2<? super FavouriteContactsSyncCoroutine> continuation) {
      super(2, (tm.d_2) continuation);
      this.result = result;
      this.command = command;
   }

   @Override
   public final tm.d_2<qm.n_2> n(Object value, tm.d_2<?> continuation) {
      return (tm.d_2<qm.n_2>) (tm.d_2) new FavouriteContactsSyncCoroutine(this.result, this.command, (tm.d_2) continuation);
   }

   @Override
   public final Object t(Object scope, Object continuation) {
      FavouriteContactsSyncCoroutine coroutine = new FavouriteContactsSyncCoroutine(this.result, this.command, (tm.d_2) continuation);
      qm.n_2 unit = qm.n_2.a;
      coroutine.q(unit);
      return unit;
   }

   @Override
   public final Object q(Object value) {
      // The resumed value is checked before the result is handled.
      ChartStyler.throwIfFailure(value);
      Result<FavouriteContactsConfig> result = this.result;
      // Only a Success result saves the config; status results save nothing.
      if (!(result instanceof Result.Status2) && result instanceof Result.Success) {
         BandDataHelper.Companion companion = BandDataHelper.Companion;
         BandDataHelper.INSTANCE.saveFavouriteContactsConfig((FavouriteContactsConfig) ((Result.Success) result).result);
      }

      // The command is completed for every result, whether or not anything was saved.
      CommandQueue.Lock lock = CommandQueue.lock;
      CommandQueue.instance.complete(this.command);
      return qm.n_2.a;
   }
}
