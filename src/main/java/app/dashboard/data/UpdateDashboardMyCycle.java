/*
 * Serves as a two-argument suspend function, the current DashboardMyHealth plus a continuation,
 * that returns the current message with the captured one merged over it; this is the transform
 * shape DataStore's updateData takes. invoke and create each make a fresh instance with the same
 * captured message and put the current value in dataState. invokeSuspend reads dataState, merges
 * and returns without suspending.
 */
package app.dashboard.data;

import kotlin.ResultKt;

import app.fitness.DashboardMyHealth;

@kotlin.coroutines.jvm.internal.DebugMetadata(f = "DataStorePreference.kt", l = {}, m = "invokeSuspend", c = "caldabex.reflex.preference.DashboardDataStore$updateDashboardMyCycle$2")
public final class UpdateDashboardMyCycle extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

   // Merged over the stored message; generated protobuf messages are immutable, so every copy can
   // share this one reference.
   public final DashboardMyHealth dashboard;

   // Written by invoke or create before invokeSuspend reads it.
   public Object dataState;

   // Merges the captured values into the stored message and returns the rebuilt one
   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when resumed with a failure; invoke always passes Unit, so that route cannot
      // throw here.
      ResultKt.throwOnFailure(result);
      // dataState must hold a DashboardMyHealth here: null fails at toBuilder() and any other type fails
      // the cast.
      DashboardMyHealth current = (DashboardMyHealth) dataState;
      System.out.println((Object) "dashboardMyHealth");
      DashboardMyHealth.Builder dashboardMyHealth = current.toBuilder();
      // Protobuf merge: singular fields set in dashboard overwrite stored ones, nested messages
      // merge recursively, and repeated fields append, so two stored entries plus one new entry
      // make three.
      dashboardMyHealth.mergeFrom(dashboard);
      return dashboardMyHealth.build();
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      DashboardMyHealth current = (DashboardMyHealth) value;
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
      // A fresh instance per call keeps one update's dataState separate from another's.
      UpdateDashboardMyCycle copy = new UpdateDashboardMyCycle(dashboard, continuation);
      copy.dataState = current;
      // The body never suspends, so this returns the merged message rather than
      // COROUTINE_SUSPENDED.
      return copy.invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object dataState, kotlin.coroutines.Continuation<?> continuation) {
      // Same copying as invoke, but the body runs only when the continuation is resumed.
      UpdateDashboardMyCycle copy = new UpdateDashboardMyCycle(dashboard, (kotlin.coroutines.Continuation) continuation);
      copy.dataState = dataState;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) copy;
   }

   public UpdateDashboardMyCycle(DashboardMyHealth dashboard, kotlin.coroutines.Continuation<? super UpdateDashboardMyCycle> paramContinuation) {
      // Arity 2: the current value and the continuation.
      super(2, (kotlin.coroutines.Continuation) paramContinuation);
      this.dashboard = dashboard;
   }

}
