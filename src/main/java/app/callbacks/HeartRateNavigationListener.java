/*
 * Click listener for the heart rate chart screen; the type chosen at construction selects one of
 * five actions. These are: open a new settings sheet, leave the screen, step the shown period
 * back, step it forward, or open a calendar picker. Back and forward move the view model's day,
 * week or month calendar, keep it between the account creation date and today, and call
 * loadCurrentPeriod. Arrow icons are refreshed after either step. The calendar action sends the
 * selectable date range, metric type and current period to CalendarActivity through the fragment's
 * result launcher.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.databinding.ChartDashboardBinding;
import app.util2.CommonUtils;
import app.settings.HeartRateSettingsSheet;
import caldabex.reflex.activity.CalendarActivity;
import caldabex.reflex.activity.DashboardSummaryActivity;
import caldabex.reflex.activity.HealthActivity;
import caldabex.reflex.fragment.HeartRateFragment;
import caldabex.reflex.viewmodel.HeartViewModel;
import caldabex.reflex.callbacks.MetricType;
import app.model.TimeScale;
import app.dashboard.data.ReflexPreferences;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

public final class HeartRateNavigationListener implements View.OnClickListener {
    // Selects the clicked control: settings sheet, back, previous, next or calendar.
    public final int type;

    public final HeartRateFragment fragment;

    public HeartRateNavigationListener(HeartRateFragment heartRateFragment, int i) {
        this.type = i;
        this.fragment = heartRateFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        HeartRateFragment heartRateFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = HeartRateFragment.PROTOCOL_PRE_CALL_WAIT;
                Intrinsics.checkNotNullParameter(heartRateFragment, "this$0");
                // A sheet already held is closed first, so the fragment keeps at most one settings
                // sheet.
                HeartRateSettingsSheet heartRateSettingsSheet = heartRateFragment.settingsSheet;
                if (heartRateSettingsSheet != null) {
                    heartRateSettingsSheet.close();
                }
                Context context = heartRateFragment.getContext();
                HeartRateSettingsSheet heartRateSettingsSheet2 = null;
                // With no context no sheet is built, and the assignments below set both the
                // fragment's sheet and its subscription to null.
                if (context != null) {
                    LinearLayout linearLayout = heartRateFragment.getBinding().legendRow;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.container");
                    heartRateSettingsSheet2 = new HeartRateSettingsSheet(context, linearLayout);
                }
                heartRateFragment.settingsSheet = heartRateSettingsSheet2;
                // The fragment stores the new sheet's pauseResumeListener as its subscription and
                // hands the sheet its dismiss listener, both before the dialog is shown.
                heartRateFragment.subscription = heartRateSettingsSheet2 != null ? heartRateSettingsSheet2.pauseResumeListener : null;
                if (heartRateSettingsSheet2 != null) {
                    heartRateSettingsSheet2.dismissListener = heartRateFragment.dismissListener;
                }

                if (heartRateSettingsSheet2 != null) {
                    heartRateSettingsSheet2.getDialog().show();
                    return;
                }
                return;
            case 1:
                int i3 = HeartRateFragment.PROTOCOL_PRE_CALL_WAIT;
                Intrinsics.checkNotNullParameter(heartRateFragment, "this$0");
                Context hostContext = heartRateFragment.getContext();
                if (hostContext != null) {
                    // The host activity decides how to leave: DashboardSummaryActivity gets a back
                    // press, HealthActivity is finished, and any other host is left as it is.
                    if (hostContext instanceof DashboardSummaryActivity) {
                        ((DashboardSummaryActivity) hostContext).onBackPressed();
                        return;
                    } else if (hostContext instanceof HealthActivity) {
                        ((HealthActivity) hostContext).finish();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                int i4 = HeartRateFragment.PROTOCOL_PRE_CALL_WAIT;
                Intrinsics.checkNotNullParameter(heartRateFragment, "this$0");
                HeartViewModel viewModel = heartRateFragment.getViewModel();
                TimeScale timeScale = viewModel.period;
                if (timeScale == TimeScale.DAY) {
                    // Field 6 is Calendar.DAY_OF_YEAR. If the step back lands before
                    // accountCreatedDate, it is undone and nothing reloads.
                    viewModel.dayCalendar.add(6, -1);
                    if (viewModel.dayCalendar.getTime().before(viewModel.accountCreatedDate)) {
                        viewModel.dayCalendar.add(6, 1);
                    } else {
                        viewModel.loadCurrentPeriod();
                    }
                } else if (timeScale == TimeScale.WEEK) {
                    // When the week date equals the creation date exactly, there is no earlier
                    // week and nothing moves.
                    if (!Intrinsics.areEqual(viewModel.weekCalendar.getTime(), viewModel.accountCreatedDate)) {
                        viewModel.weekCalendar.add(6, -7);
                        if (!viewModel.weekCalendar.getTime().before(viewModel.accountCreatedDate)) {
                            viewModel.loadCurrentPeriod();
                        } else {
                            // The step back landed before the creation date. It is kept only if
                            // creation still falls between startOfWeek and endOfWeek of the new
                            // date, and otherwise undone.
                            Date time = viewModel.weekCalendar.getTime();
                            Intrinsics.checkNotNullExpressionValue(time, "weekDate.time");
                            Date startOfWeek = CommonUtils.startOfWeek(time);
                            Date time2 = viewModel.weekCalendar.getTime();
                            Intrinsics.checkNotNullExpressionValue(time2, "weekDate.time");
                            Date endOfWeek = CommonUtils.endOfWeek(time2);
                            Date date = viewModel.accountCreatedDate;
                            // Step back only into the week that contains the account creation date.
                            if (date.compareTo(startOfWeek) < 0 || date.compareTo(endOfWeek) > 0) {
                                viewModel.weekCalendar.add(6, 7);
                            } else {
                                viewModel.loadCurrentPeriod();
                            }
                        }
                    }
                } else if (timeScale == TimeScale.MONTH) {
                    Date time3 = viewModel.monthCalendar.getTime();
                    Intrinsics.checkNotNullExpressionValue(time3, "monthDate.time");
                    // Field 2 is Calendar.MONTH; the month steps back only while the shown month
                    // is not the creation month, so it stops there.
                    if (!CommonUtils.isSameMonthOf(time3, viewModel.accountCreatedDate)) {
                        viewModel.monthCalendar.add(2, -1);
                        viewModel.loadCurrentPeriod();
                    }
                } else {
                    // Any other time scale reloads without moving.
                    viewModel.loadCurrentPeriod();
                }
                // Runs even when no step was taken, so the arrows always match the current
                // position.
                heartRateFragment.updateArrowVisibility();
                return;
            case 3:
                int i5 = HeartRateFragment.PROTOCOL_PRE_CALL_WAIT;
                Intrinsics.checkNotNullParameter(heartRateFragment, "this$0");
                HeartViewModel viewModel2 = heartRateFragment.getViewModel();
                TimeScale timeScale2 = viewModel2.period;
                if (timeScale2 == TimeScale.DAY) {
                    // The day advances only while it is not today, so the view never moves past
                    // today.
                    if (!DateUtils.isToday(viewModel2.dayCalendar.getTimeInMillis())) {
                        viewModel2.dayCalendar.add(6, 1);
                        viewModel2.loadCurrentPeriod();
                    }
                } else if (timeScale2 == TimeScale.WEEK) {
                    viewModel2.weekCalendar.add(6, 7);
                    // A step past the end of today is undone. Unless the date already equals the
                    // end of the current week, it then snaps to the start of the current week and
                    // reloads. For example, a date inside the current week overshoots by +7 and
                    // snaps to this week's start.
                    if (viewModel2.weekCalendar.getTime().after(CommonUtils.endOfDay(new Date()))) {
                        viewModel2.weekCalendar.add(6, -7);
                        Date time4 = viewModel2.weekCalendar.getTime();
                        Intrinsics.checkNotNullExpressionValue(time4, "weekDate.time");
                        if (!CommonUtils.isSameDay(time4, CommonUtils.endOfWeek(new Date()))) {
                            viewModel2.weekCalendar.setTimeInMillis(CommonUtils.startOfWeek(CommonUtils.startOfDay(new Date())).getTime());
                            viewModel2.loadCurrentPeriod();
                        }
                    } else {
                        viewModel2.loadCurrentPeriod();
                    }
                } else if (timeScale2 == TimeScale.MONTH) {
                    viewModel2.monthCalendar.add(2, 1);
                    // Month version of the same rule: an overshoot past now is undone, then snaps
                    // to the start of the current month unless the date is already the current
                    // month's last day.
                    if (viewModel2.monthCalendar.getTime().after(new Date())) {
                        viewModel2.monthCalendar.add(2, -1);
                        Date time5 = viewModel2.monthCalendar.getTime();
                        Intrinsics.checkNotNullExpressionValue(time5, "monthDate.time");
                        if (!CommonUtils.isSameDay(time5, CommonUtils.endOfMonth(new Date()))) {
                            viewModel2.monthCalendar.setTimeInMillis(CommonUtils.startOfMonth(CommonUtils.startOfDay(new Date())).getTime());
                            viewModel2.loadCurrentPeriod();
                        }
                    } else {
                        viewModel2.loadCurrentPeriod();
                    }
                } else {
                    // Any other time scale reloads without moving.
                    viewModel2.loadCurrentPeriod();
                }
                heartRateFragment.updateArrowVisibility();
                return;
            default:
                int i6 = HeartRateFragment.PROTOCOL_PRE_CALL_WAIT;
                Intrinsics.checkNotNullParameter(heartRateFragment, "this$0");
                ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollView.scrollTo(0, 0);
                Intent intent = new Intent(heartRateFragment.getActivity(), CalendarActivity.class);
                Date time6 = CommonUtils.newEnglishCalendar().getTime();
                Intrinsics.checkNotNullExpressionValue(time6, "getLocalCalendar().time");
                // END_DATE is the start of today and START_DATE the start of the account creation
                // day, so they bound the selectable range.
                intent.putExtra("END_DATE", CommonUtils.startOfDay(time6));
                Calendar calendar = CommonUtils.newEnglishCalendar();
                calendar.setTimeInMillis(ReflexPreferences.INSTANCE.getAccountCreatedOn());
                Date time7 = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time7, "getLocalCalendar().apply…On\n                }.time");
                intent.putExtra("START_DATE", CommonUtils.startOfDay(time7));
                intent.putExtra("EVENT_TYPE", MetricType.HEART_RATE);
                intent.putExtra("CALENDAR_VIEW_TYPE", heartRateFragment.getViewModel().period);
                // Any picked date comes back through the fragment's resultLauncher callback, not
                // through this listener.
                heartRateFragment.resultLauncher.launch(intent);
                return;
        }
    }
}
