package app.dashboard.data;

import app.fitness.DashboardMyHealth;

/**
 * Update step holding the DashboardMyHealth to write; every copy made below reuses the same
 * reference.
 */
@vm.e_2(f = "DataStorePreference.kt", l = {}, m = "invokeSuspend", c = "caldabex.reflex.preference.DashboardDataStore$updateDashboardMyCycle$2")
public final class UpdateDashboardMyCycle extends vm.h_2 implements an.p_2 {

   public final DashboardMyHealth dashboard;

   public Object dataState;

   // Merges the captured values into the stored message and returns the rebuilt one
   @Override
   public final Object q(Object result) {
      um.a_2 suspended = um.a_2.COROUTINE_SUSPENDED;
      dl.b_2.p(result);
      // dataState must hold a DashboardMyHealth here: null fails at d() and any other type fails
      // the cast.
      og.v_2 current = (DashboardMyHealth) dataState;
      System.out.println((Object) "dashboardMyHealth");
      DashboardMyHealth.Builder dashboardMyHealth = (DashboardMyHealth.Builder) current.d();
      dashboardMyHealth.o();
      dashboardMyHealth.r(dashboard);
      return dashboardMyHealth.l();
   }

   @Override
   public final Object t(Object value, Object completion) {
      // Each call runs a fresh copy with the current stored value, so calls never share dataState.
      DashboardMyHealth current = (DashboardMyHealth) value;
      tm.d_2 continuation = (tm.d_2) completion;
      UpdateDashboardMyCycle copy = new UpdateDashboardMyCycle(dashboard, continuation);
      copy.dataState = current;
      return copy.q(qm.n_2.a);
   }

   @Override
   public final tm.d_2<qm.n_2> n(Object dataState, tm.d_2<?> continuation) {
      UpdateDashboardMyCycle copy = new UpdateDashboardMyCycle(dashboard, (tm.d_2) continuation);
      copy.dataState = dataState;
      return (tm.d_2<qm.n_2>) (tm.d_2) copy;
   }

   public UpdateDashboardMyCycle(DashboardMyHealth dashboard, tm.d_2<? super UpdateDashboardMyCycle> paramContinuation) {
      super(2, (tm.d_2) paramContinuation);
      this.dashboard = dashboard;
   }

}
