/*
 * Coroutine body that finishes a favourite contacts sync: a Success result's
 * FavouriteContactsConfig is saved through BandDataHelper, then the queued command is completed
 * whatever the result was. The result and command are fixed at construction and copied into each
 * new instance made by create or invoke.
 */
package app.sync;

import kotlin.ResultKt;
import app.sync2.BandDataHelper;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import titan.commons.FavouriteContactsConfig;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.synchelper.ReflexDaFitBaseSyncHandler$getFavouriteContactsConfig$status$1$onResult$1",
   f = "ReflexDaFitBaseSyncHandler.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FavouriteContactsSyncCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final Result<FavouriteContactsConfig> result;
   public final DataSyncCommand command;

   public FavouriteContactsSyncCoroutine(Result<FavouriteContactsConfig> result, DataSyncCommand command, kotlin.coroutines.Continuation<? super FavouriteContactsSyncCoroutine> continuation) {
      // The 2 passed to the superclass is the lambda's parameter count, matching Function2.
      super(2, (kotlin.coroutines.Continuation) continuation);
      this.result = result;
      this.command = command;
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new FavouriteContactsSyncCoroutine(this.result, this.command, (kotlin.coroutines.Continuation) continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // invoke builds a fresh instance bound to the given continuation and runs its body at once
      // with Unit; the scope argument is not used and Unit is returned.
      FavouriteContactsSyncCoroutine coroutine = new FavouriteContactsSyncCoroutine(this.result, this.command, (kotlin.coroutines.Continuation) continuation);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      // Throws if the value handed in is a failed kotlin Result, before any saving or completion
      // happens.
      ResultKt.throwOnFailure(value);
      Result<FavouriteContactsConfig> result = this.result;
      if (!(result instanceof Result.Status2) && result instanceof Result.Success) {
         BandDataHelper.Companion companion = BandDataHelper.Companion;
         BandDataHelper.instance.saveFavouriteContactsConfig((FavouriteContactsConfig) ((Result.Success) result).result);
      }

      CommandQueue.instance.complete(this.command);
      return kotlin.Unit.INSTANCE;
   }
}
