/*
 * Coroutine body that refreshes one page of the calendar's view pager with month-level event
 * types. It finds the page whose tag equals the boxed position and gives it the map of dates to
 * CalendarEventType stored under the year of date in getMonthDataMap. When no page has that tag,
 * it logs a line instead. create and invoke each rebuild the job from the same calendar, position
 * and date, and invoke runs its body at once.
 */
package caldabex.reflex.callbacks;

import android.view.View;

import app.chart.ChartStyler;
import app.dashboard.MonthGridView;
import app.logging.Logger2;
import app.util2.CommonUtils;

import caldabex.reflex.activity.CalendarActivity;

import java.util.Date;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "caldabex.reflex.activity.CalendarActivity$updateEvents$3$1",
   f = "CalendarActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CalendarMonthUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CalendarActivity calendar;
   public final int position;
   public final Date date;

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ChartStyler.throwIfFailure($result);
      View pager = this.calendar.viewPager;
      View target;
      if (pager == null) {
         // This call always throws, so the view lookup below only runs after viewPager has been
         // assigned.
         Intrinsics.throwUninitializedPropertyAccessException("viewPager");
         target = null;
      } else {
         target = pager;
      }

      // The match uses equals, so a page tagged with Integer 7 is found for position 7.
      MonthGridView monthView = (MonthGridView)target.findViewWithTag(Boxing.boxInt(this.position));
      Object done;
      if (monthView != null) {
         HashMap<Integer, HashMap<Date, CalendarEventType>> monthData = this.calendar.getMonthDataMap();
         // The map is keyed by year alone, so every date in one year reads the same entry. A year
         // with no entry passes null to applyEventTypes.
         monthView.applyEventTypes(monthData.get(Boxing.boxInt(CommonUtils.yearOf(this.date))));
         done = Unit.INSTANCE;
      } else {
         done = null;
      }

      // done is null only when no page matched, so the log marks a missing page.
      if (done == null) {
         Logger2.log("Calendar month Viewpager position" + this.position + " is null", (app.logging.LogLevel) null, 6);
      }

      return Unit.INSTANCE;
   }

   public CalendarMonthUpdateJob(CalendarActivity calendar, int position, Date date, Continuation<? super CalendarMonthUpdateJob> completion) {
      super(2, (Continuation)completion);
      this.calendar = calendar;
      this.position = position;
      this.date = date;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation)(new CalendarMonthUpdateJob(this.calendar, this.position, this.date, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CalendarMonthUpdateJob job = new CalendarMonthUpdateJob(this.calendar, this.position, this.date, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }
}
