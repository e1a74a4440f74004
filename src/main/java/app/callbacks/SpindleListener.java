/*
 * Handles the cycle chart's spindle. During a touch it swaps the centre icon. On each progress
 * change it maps progress to a day of the current range, updates the fragment's selected date, day
 * text and fertility label, and reports the date to the fragment's listener. A user turn from the
 * last day's band to the start of the dial moves the date one day forward, and a turn the other
 * way moves it one day back, clamped to the first or last entry of cycles. It shares selectedDate,
 * progressIndex and dayCount with CycleChartFragment, and keeps the latest filtered range in
 * progressHolder.
 */
package app.callbacks;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import api.request.CycleDay;

import app.util2.CommonUtils;
import app.sync2.AppHelpersKt;
import app.sync2.CyclePhase;

import androidx.core.content.ContextCompat;

import kotlin.Pair;

import caldabex.reflex.widget.Spindle;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SpindleListener implements Spindle.SpindleListener {
    public final CycleChartFragment fragment;
    /**
     * Holds the range last returned by filterCycleRange, refilled before it is read in each path
     * of onProgressChanged.
     */
    public final ObjectRef<List<CycleDay>> progressHolder;
    /**
     * Full list used for filtering and clamping; a wrap reads its first or last entry, so it must
     * be non-empty then.
     */
    public final List<api.request.CycleDay> cycles;

    public SpindleListener(CycleChartFragment cycleChartFragment, ObjectRef<List<CycleDay>> objectRef, List<CycleDay> list) {
        this.fragment = cycleChartFragment;
        this.progressHolder = objectRef;
        this.cycles = list;
    }

    @Override
    public final void onStartTrackingTouch(Spindle spindle) {
        Intrinsics.checkNotNullParameter(spindle, "spindle");
        ImageView imageView = CycleChartFragment.bindingOf(this.fragment).iconImage;
        Context context = fragment.getContext();
        // The setImageResource call on the next line replaces this drawable, so
        // ic_slected_splinder is what shows during a touch.
        imageView.setImageDrawable(context != null ? ContextCompat.getDrawable(context, com.titan.smartworld.R.drawable.ic_spindle_selected) : null);
        CycleChartFragment.bindingOf(this.fragment).iconImage.setImageResource(com.titan.smartworld.R.drawable.ic_slected_splinder);
    }

    @Override
    public final void onStopTrackingTouch(Spindle spindle) {
        Intrinsics.checkNotNullParameter(spindle, "spindle");
        ImageView imageView = CycleChartFragment.bindingOf(this.fragment).iconImage;
        Context context = fragment.getContext();
        // As in onStartTrackingTouch, the next line sets the icon again, here to the same
        // ic_spindle resource.
        imageView.setImageDrawable(context != null ? ContextCompat.getDrawable(context, com.titan.smartworld.R.drawable.ic_spindle) : null);
        CycleChartFragment.bindingOf(this.fragment).iconImage.setImageResource(com.titan.smartworld.R.drawable.ic_spindle);
    }

    @Override
    public final void onProgressChanged(Spindle spindle, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(spindle, "spindle");
        // Each day owns 10 progress units, so progress 0-9 is day index 0, 10-19 is index 1, and
        // so on.
        int day = progress / 10;
        // While the spindle reports -1, no day data is touched; only the icon rotation and
        // progressIndex are updated.
        if (CycleChartFragment.bindingOf(this.fragment).spindle.getProgress() != -1) {
            if (fromUser) {
                // A repeat of the last progress value returns before the rotation and
                // progressIndex updates.
                if (fragment.progressIndex == progress) {
                    return;
                }
                progressHolder.element = fragment.getViewModel().filterCycleRange(fragment.selectedDate, cycles);
                // A range size different from what updateChart last drew triggers a full redraw,
                // which also resets dayCount and the spindle maximum.
                if (((List) progressHolder.element).size() != fragment.dayCount) {
                    CycleChartFragment.updateChart(fragment, fragment.selectedDate, cycles);
                }
                int size = ((List) progressHolder.element).size();
                // Sets how close to zero the new progress must be to count as a wrap: 1 unit for
                // ranges of 12 days or fewer, and 10 units, a whole day, for longer ones.
                int tolerance = size <= 12 ? 1 : 10;
                int lastDayStart = (size - 1) * 10;
                int progressEnd = size * 10;
                // Forward wrap: the previous progress is in the last day's band and the new one is
                // in 0..tolerance. With 28 days the band is 270-279 and the tolerance is 10, so
                // going from 275 to 3 moves the date one day forward.
                if (lastDayStart <= fragment.progressIndex && progressEnd > fragment.progressIndex && progress >= 0 && progress <= tolerance) {
                    // Turned forward past the last day: move on to the next date
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(CommonUtils.startOfDay(fragment.selectedDate));
                    // Calendar field 6 is DAY_OF_YEAR, and adding to it rolls over month and year
                    // ends.
                    calendar.add(6, 1);
                    CycleChartFragment cycleChartFragment = fragment;
                    Date time = calendar.getTime();
                    Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
                    cycleChartFragment.selectedDate = time;
                    if (fragment.selectedDate.after(CommonUtils.startOfDay(((api.request.CycleDay) cycles.get(cycles.size() - 1)).date))) {
                        fragment.selectedDate = CommonUtils.startOfDay(((api.request.CycleDay) cycles.get(cycles.size() - 1)).date);
                    }
                    // The range is filtered again for the new date. If its size changed,
                    // updateChart redraws everything; otherwise only the label and actions are
                    // refreshed here, using the day index from the new progress.
                    progressHolder.element = fragment.getViewModel().filterCycleRange(fragment.selectedDate, cycles);
                    if (((List) progressHolder.element).size() != fragment.dayCount) {
                        CycleChartFragment.updateChart(fragment, fragment.selectedDate, cycles);
                    } else {
                        String label = null;
                        if (!((Collection) progressHolder.element).isEmpty()) {
                            Pair length = ((api.request.CycleDay) ((List) progressHolder.element).get(0)).state.getLength();
                            if (length != null) {
                                Fragment host = fragment;
                                ObjectRef holder = progressHolder;
                                Context context = host.getContext();
                                if (context != null) {
                                    // get(day) needs the day index to be below the size of the
                                    // filtered range.
                                    label = AppHelpersKt.getFertilityLabel(context, (day + 1), ((Number) length.getFirst()).intValue(), ((Number) length.getSecond()).intValue(), ((api.request.CycleDay) ((List) holder.element).get(day)).state.getCycleState() == CyclePhase.PERIOD);
                                }
                            }
                            CycleChartFragment.bindingOf(fragment).labelText.setVisibility(0);
                            CycleChartFragment.bindingOf(fragment).labelText.setText(label);
                        } else {
                            CycleChartFragment.bindingOf(fragment).labelText.setVisibility(8);
                        }
                        fragment.updateNavigationButtons();
                    }
                    fragment.listener.onDateScrolled(CommonUtils.startOfDay(fragment.selectedDate));
                } else if (fragment.progressIndex >= 0 && fragment.progressIndex <= tolerance && progress < progressEnd && lastDayStart <= progress) {
                    // Turned back past the first day: move on to the previous date
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(CommonUtils.startOfDay(fragment.selectedDate));
                    instance.add(6, -1);
                    CycleChartFragment cycleChartFragment = fragment;
                    Date time = instance.getTime();
                    Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
                    cycleChartFragment.selectedDate = time;
                    // Clamped so the date never goes before the first entry of cycles.
                    if (CommonUtils.startOfDay(fragment.selectedDate).before(CommonUtils.startOfDay(((api.request.CycleDay) cycles.get(0)).date))) {
                        fragment.selectedDate = CommonUtils.startOfDay(((api.request.CycleDay) cycles.get(0)).date);
                    }
                    progressHolder.element = fragment.getViewModel().filterCycleRange(fragment.selectedDate, cycles);
                    if (((List) progressHolder.element).size() != fragment.dayCount) {
                        CycleChartFragment.updateChart(fragment, fragment.selectedDate, cycles);
                    } else {
                        String label = null;
                        if (!((Collection) progressHolder.element).isEmpty()) {
                            Pair length = ((api.request.CycleDay) ((List) progressHolder.element).get(0)).state.getLength();
                            if (length != null) {
                                Fragment host = fragment;
                                ObjectRef holder = progressHolder;
                                Context context = host.getContext();
                                if (context != null) {
                                    label = AppHelpersKt.getFertilityLabel(context, (day + 1), ((Number) length.getFirst()).intValue(), ((Number) length.getSecond()).intValue(), ((api.request.CycleDay) ((List) holder.element).get(day)).state.getCycleState() == CyclePhase.PERIOD);
                                }
                            }
                            CycleChartFragment.bindingOf(fragment).labelText.setVisibility(0);
                            CycleChartFragment.bindingOf(fragment).labelText.setText(label);
                        } else {
                            CycleChartFragment.bindingOf(fragment).labelText.setVisibility(8);
                        }
                        fragment.updateNavigationButtons();
                    }
                    fragment.listener.onDateScrolled(CommonUtils.startOfDay(fragment.selectedDate));
                } else {
                    // No wrap: the day under the spindle becomes the selected date directly, and
                    // the listener is told of it.
                    api.request.CycleDay cycleDay = (api.request.CycleDay) ((List) progressHolder.element).get(day);
                    CycleChartFragment cycleChartFragment = fragment;
                    cycleChartFragment.selectedDate = cycleDay.date;
                    CycleChartFragment.bindingOf(fragment).unitText.setText(fragment.getString(com.titan.smartworld.R.string.day_message_with_params, String.valueOf(day + 1)));
                    String label = null;
                    if (!((Collection) progressHolder.element).isEmpty()) {
                        Pair length = ((api.request.CycleDay) ((List) progressHolder.element).get(0)).state.getLength();
                        if (length != null) {
                            Fragment host = fragment;
                            ObjectRef holder = progressHolder;
                            Context context = host.getContext();
                            if (context != null) {
                                label = AppHelpersKt.getFertilityLabel(context, (day + 1), ((Number) length.getFirst()).intValue(), ((Number) length.getSecond()).intValue(), ((api.request.CycleDay) ((List) holder.element).get(day)).state.getCycleState() == CyclePhase.PERIOD);
                            }
                        }
                        CycleChartFragment.bindingOf(fragment).labelText.setVisibility(0);
                        CycleChartFragment.bindingOf(fragment).labelText.setText(label);
                    } else {
                        CycleChartFragment.bindingOf(fragment).labelText.setVisibility(8);
                    }
                    fragment.updateNavigationButtons();
                    fragment.listener.onDateScrolled(CommonUtils.startOfDay(fragment.selectedDate));
                }
            } else {
                // For changes not made by the user, selectedDate is kept, and only the range, day
                // text, label and actions are refreshed for it.
                progressHolder.element = fragment.getViewModel().filterCycleRange(fragment.selectedDate, cycles);
                if (((List) progressHolder.element).size() != fragment.dayCount) {
                    CycleChartFragment.updateChart(fragment, fragment.selectedDate, cycles);
                }
                CycleChartFragment.bindingOf(fragment).unitText.setText(fragment.getString(com.titan.smartworld.R.string.day_message_with_params, String.valueOf(day + 1)));
                if (!((Collection) progressHolder.element).isEmpty()) {
                    Pair length = ((api.request.CycleDay) ((List) progressHolder.element).get(0)).state.getLength();
                    String fertilityLabel = null;
                    if (length != null) {
                        ObjectRef holder = progressHolder;
                        Context context = fragment.getContext();
                        if (context != null) {
                            fertilityLabel = AppHelpersKt.getFertilityLabel(context, (day + 1), ((Number) length.getFirst()).intValue(), ((Number) length.getSecond()).intValue(), ((api.request.CycleDay) ((List) holder.element).get(day)).state.getCycleState() == CyclePhase.PERIOD);
                        } else {
                            fertilityLabel = null;
                        }
                    }
                    CycleChartFragment.bindingOf(fragment).labelText.setVisibility(0);
                    CycleChartFragment.bindingOf(fragment).labelText.setText(fertilityLabel);
                } else {
                    CycleChartFragment.bindingOf(fragment).labelText.setVisibility(8);
                }
                fragment.updateNavigationButtons();
                fragment.listener.onDateScrolled(CommonUtils.startOfDay(fragment.selectedDate));
            }
        }
        // The icon turns with the dial by 360 * progress / max degrees; progress 140 of max 279
        // gives about 180.6 degrees.
        CycleChartFragment.bindingOf(fragment).iconImage.setRotation((((float) 360) * ((float) progress)) / ((float) spindle.getMax()));
        // Saved so the next call can spot a wrap or a repeated value.
        fragment.progressIndex = progress;
    }
}
