/*
 * Coroutine body that refreshes one page of the calendar's view pager with day-level event states.
 * It finds the page whose tag equals the boxed position and gives it the entry of getDayEventsMap
 * stored under the start of the month that contains date. If no page carries that tag, it logs a
 * line instead. create and invoke both build a fresh job from the same three fields, and invoke
 * runs the body at once.
 */
package caldabex.reflex.callbacks;

import android.view.View;

import app.chart.ChartStyler;
import app.dashboard.DayGridView;
import app.logging.Logger2;
import app.util2.CommonUtils;

import caldabex.reflex.activity.CalendarActivity;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "caldabex.reflex.activity.CalendarActivity$updateEvents$1$1",
   f = "CalendarActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CalendarDayUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CalendarActivity calendar;
   public final int position;
   public final Date date;

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ChartStyler.throwIfFailure($result);
      View pager = this.calendar.viewPager;
      // Intrinsics.throwUninitializedPropertyAccessException always throws, so the lookup below
      // only runs once viewPager has been assigned.
      if (pager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewPager");
         pager = null;
      }

      // Tags are compared with equals, so a page tagged with Integer 4 is found for position 4.
      DayGridView dayView = (DayGridView)pager.findViewWithTag(Boxing.boxInt(this.position));
      Object done;
      if (dayView != null) {
         // Every date within a month maps to the same key, so two dates in one month read the same
         // entry. A month with no entry passes null to applyDayStates.
         dayView.applyDayStates(this.calendar.getDayEventsMap().get(CommonUtils.startOfMonth(this.date)));
         done = Unit.INSTANCE;
      } else {
         done = null;
      }

      // done stays null only on the branch where no page matched, and that is what triggers the
      // log.
      if (done == null) {
         Logger2.log("Calendar Day Viewpager position" + this.position + " is null", (app.logging.LogLevel) null, 6);
      }

      return Unit.INSTANCE;
   }

   public CalendarDayUpdateJob(CalendarActivity calendar, int position, Date date, Continuation<? super CalendarDayUpdateJob> completion) {
      super(2, (Continuation)completion);
      this.calendar = calendar;
      this.position = position;
      this.date = date;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation)(new CalendarDayUpdateJob(this.calendar, this.position, this.date, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CalendarDayUpdateJob job = new CalendarDayUpdateJob(this.calendar, this.position, this.date, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The new job runs synchronously, so the view update has happened before invoke returns
      // Unit.
      job.invokeSuspend(unit);
      return unit;
   }
}
