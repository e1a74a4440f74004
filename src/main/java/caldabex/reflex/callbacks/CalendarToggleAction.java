/*
 * When the callback completes, this refreshes events for the stored page position. An enabled
 * action calls getMonthEventsList with false; a disabled one calls getDayEventsList with true.
 */
package caldabex.reflex.callbacks;

import app.datasave.Callback;

import caldabex.reflex.activity.CalendarActivity;

public final class CalendarToggleAction implements Callback {
   public final boolean enabled;
   public final CalendarActivity calendar;
   public final int position;

   public CalendarToggleAction(boolean enabled, CalendarActivity calendar, int position) {
      this.enabled = enabled;
      this.calendar = calendar;
      this.position = position;
   }

   @Override
   public void onComplete() {
      if (this.enabled) {
         this.calendar.getMonthEventsList(this.position, false);
      } else {
         this.calendar.getDayEventsList(this.position, true);
      }
   }
}
