/*
 * Click handler for the period calendar screen, chosen by action. Action 0 saves the selected
 * dates unless the mode equals "Edit" in any letter case, in which case it goes back instead.
 * Action 1 always saves, and 2 saves only when the selection forms a valid period. Any other value
 * finishes the activity.
 */
package caldabex.reflex.callbacks;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.view.View;
import android.widget.FrameLayout;

import base.BaseActivity;
import app.databinding.HistoryPagerBinding;
import app.util2.CommonUtils;

import com.titan.smartworld.R;

import caldabex.reflex.activity.WomenHealthCalendarActivity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class WomenHealthCalendarClickListener implements View.OnClickListener {
   public final int action;
   public final WomenHealthCalendarActivity activity;

   @Override
   public void onClick(View it) {
      switch (this.action) {
         case 0:
            WomenHealthCalendarActivity editing = this.activity;
            if (!StringsKt.equals(editing.mode, "Edit", true)) {
               editing.saveSelectedDates();
            } else {
               editing.onBackPressed();
            }
            return;
         case 1:
            this.activity.saveSelectedDates();
            return;
         case 2:
            WomenHealthCalendarActivity validating = this.activity;
            // An empty selection does nothing: it neither saves nor shows the alert.
            if (validating.mAdapterSelectedDatesList.size() > 0) {
               // Sorting happens in place on the activity's own list, so later readers also see
               // the dates in ascending order.
               CollectionsKt.sort(validating.mAdapterSelectedDatesList);
               int size = validating.mAdapterSelectedDatesList.size();
               // Count the consecutive days from the first selected date
               int periodLength = 1;
               int next;
               for (int index = 0; index < size; index = next) {
                  next = index + 1;
                  if (next < validating.mAdapterSelectedDatesList.size()) {
                     // Both sides are cut to the start of the day, so times of day do not matter.
                     // A duplicated date breaks the run, because the day after it can never equal
                     // the same day.
                     Date expected = CommonUtils.startOfDay(CommonUtils.addOneDay((Date)validating.mAdapterSelectedDatesList.get(index)));
                     if (!Intrinsics.areEqual(expected, CommonUtils.startOfDay((Date)validating.mAdapterSelectedDatesList.get(next)))) {
                        break;
                     }

                     periodLength++;
                  }
               }

               // Runs of 3 to 8 days are accepted. Dates 1, 2, 3 and 5 of a month give 3 and save,
               // while 1 and 2 give 2 and show the alert.
               if (3 <= periodLength && periodLength < 9) {
                  validating.saveSelectedDates();
                  return;
               }

               FrameLayout container = ((HistoryPagerBinding)validating.getBinding()).container;
               String message = validating.getString(R.string.invalid_period_length_dialog_message);
               String ok = validating.getString(R.string.ok);
               BaseActivity.showAlert(validating, container, message, ok, null, 8, null);
            }
            return;
         default:
            this.activity.finish();
      }
   }

   public WomenHealthCalendarClickListener(WomenHealthCalendarActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }
}
