/*
 * LiveData observer for MultiSportSummaryFragment with two roles chosen by mode. Mode 0 receives a
 * list of MultiSport records. When the list has items, it shows the header and list, fills the
 * binding with the count, calories, steps, distance and duration totals, then groups the records
 * by day and submits per-day summaries to the adapter. A null or empty list instead hides the list
 * and header, shows the empty text and resets the values. Every other mode receives a string
 * resource id and shows that text in the empty-text view.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MultiSportSummaryAdapter2;
import app.databinding.TimeLineBinding;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;
import app.util2.FormatHelper;

import kotlin.jvm.internal.Intrinsics;

import api.request.MultiSport;

import com.titan.smartworld.R;

import caldabex.reflex.fragment.MultiSportSummaryFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public final class SummaryObserver implements Observer {
    public final int mode;
    public final MultiSportSummaryFragment multiSportSummaryFragment;

    public SummaryObserver(MultiSportSummaryFragment multiSportSummaryFragment, int mode) {
        this.mode = mode;
        this.multiSportSummaryFragment = multiSportSummaryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        MultiSportSummaryFragment multiSportSummaryFragment = this.multiSportSummaryFragment;
        switch (mode) {
            case 0: {
                // Unchecked cast: every element is later cast to MultiSport, so any other element
                // type throws ClassCastException.
                List list = (List) obj;
                int initialValue = MultiSportSummaryFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(multiSportSummaryFragment, "this$0");
                if (list != null && !list.isEmpty()) {
                    LinearLayout linearLayout = multiSportSummaryFragment.getBinding().lnSummaryHeader;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.lnSummaryHeader");
                    AppHelpersKt.fadeInOrShow(linearLayout, true);
                    RecyclerView recyclerView = multiSportSummaryFragment.getBinding().rvMultiSportSummaryList;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvMultiSportSummaryList");
                    AppHelpersKt.fadeInOrShow(recyclerView, true);
                    TextView textView = multiSportSummaryFragment.getBinding().tvEmptyRvText;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.tvEmptyRvText");
                    AppHelpersKt.fadeOutOrHide(textView, true);
                    // The subtitle is the record count, for example a list of 3 records gives "3".
                    multiSportSummaryFragment.getBinding().setSubtitle(String.valueOf(list.size()));
                    TimeLineBinding footerBinding = multiSportSummaryFragment.getBinding();
                    Context context = multiSportSummaryFragment.getContext();
                    Resources resources = context != null ? context.getResources() : null;
                    // Footer is the singular "activity" for one record and plural otherwise; it is
                    // null when the fragment has no context.
                    footerBinding.setFooter(resources == null ? null : (list.size() == 0 || list.size() == 1) ? resources.getString(R.string.activity) : resources.getString(R.string.activities));
                    Iterator caloriesIterator = list.iterator();
                    // Calories are summed into a long across all records.
                    long calories = 0;
                    while (caloriesIterator.hasNext()) {
                        calories += ((MultiSport) caloriesIterator.next()).calories;
                    }
                    Pair pair;
                    // Below 1000 the plain number is shown. Above it the value is divided by
                    // 1000 and suffixed "K". For example, 1500 gives "1.5K", 2000
                    // gives "2K" and 2500000 gives "2500K".
                    if (calories < 1000) {
                        pair = new Pair(String.valueOf(calories), "");
                    } else {
                        double value = calories;
                        // For any value of at least 1000, the base-1000 log floors to 1 or more
                        // and is capped at 1, so the divisor is always 1000. For example, 1500
                        // gives log ≈ 1.06, so the exponent is 1.
                        double exponent = Math.min(1, (int) (Math.log(value) / Math.log(1000.0d)));
                        // Whole thousands use "%d" and other values use "%.1f". For example, 2000
                        // → "2" and 1234 → 1.234 → "1.2", and the "K" suffix is added on the next
                        // line.
                        pair = value % Math.pow(1000.0d, exponent) == 0.0d ? new Pair(FormatHelper.formatArgs(new Object[]{Integer.valueOf((int) (value / Math.pow(1000.0d, exponent)))}, 1, "%d", "format(format, *args)"), "K") : new Pair(FormatHelper.formatArgs(new Object[]{Double.valueOf(value / Math.pow(1000.0d, exponent))}, 1, "%.1f", "format(format, *args)"), "K");
                    }
                    multiSportSummaryFragment.getBinding().setNote(((String) pair.getFirst()) + ((String) pair.getSecond()));
                    Iterator stepsIterator = list.iterator();
                    long steps = 0;
                    while (stepsIterator.hasNext()) {
                        steps += ((MultiSport) stepsIterator.next()).steps;
                    }
                    // splitValueAndUnit returns the step text and its unit, which are joined
                    // without a space for the caption.
                    Pair<String, String> splitValueAndUnit = AppHelpersKt.splitValueAndUnit(steps);
                    multiSportSummaryFragment.getBinding().setCaption(splitValueAndUnit.getFirst() + splitValueAndUnit.getSecond());
                    Iterator distanceIterator = list.iterator();
                    long distance = 0;
                    while (distanceIterator.hasNext()) {
                        distance += ((MultiSport) distanceIterator.next()).distance;
                    }
                    // The formatted distance's first part goes to the label and its second part to
                    // the header title.
                    Pair<String, String> formatDistance = AppHelpersKt.formatDistance(distance);
                    multiSportSummaryFragment.getBinding().setLabel(formatDistance.getFirst());
                    multiSportSummaryFragment.getBinding().setHeaderTitle(formatDistance.getSecond());
                    TimeLineBinding binding = multiSportSummaryFragment.getBinding();
                    Iterator durationIterator = list.iterator();
                    long duration = 0;
                    while (durationIterator.hasNext()) {
                        duration += ((MultiSport) durationIterator.next()).duration;
                    }
                    // Total duration is passed as a raw long; the binding is responsible for
                    // formatting it.
                    binding.setTimestamp(duration);
                    ArrayList<MultiSport.MultiSportSummary> summaries = new ArrayList<>();
                    // LinkedHashMap keeps the day groups in the order each day first appears in
                    // the list, so summaries follow input order. startOfDay normalises each date,
                    // so records from the same day share one key.
                    Map linkedHashMap = new LinkedHashMap();
                    Iterator dayIterator = list.iterator();
                    while (dayIterator.hasNext()) {
                        Object next = dayIterator.next();
                        Date startOfDay = CommonUtils.startOfDay(((MultiSport) next).date);
                        Object dayGroup = linkedHashMap.get(startOfDay);
                        if (dayGroup == null) {
                            dayGroup = new ArrayList<>();
                            linkedHashMap.put(startOfDay, dayGroup);
                        }
                        ((List) dayGroup).add(next);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        // Each day's records are sorted with DescendingComparator before they are
                        // wrapped in a summary.
                        summaries.add(new MultiSport.MultiSportSummary((Date) entry.getKey(), CollectionsKt.sortedWith((Iterable) entry.getValue(), new DescendingComparator())));
                    }
                    // A new list is built on every change and handed to the adapter's differ. If
                    // no adapter is available, the totals are still shown but the list is not
                    // updated.
                    MultiSportSummaryAdapter2 adapter = (MultiSportSummaryAdapter2) multiSportSummaryFragment.adapterDelegate.getValue();
                    if (adapter != null) {
                        adapter.getDiffer().submitList(summaries);
                        return;
                    }
                    return;
                }
                // Empty or null list: the totals are set to "0", the header title to "--", and the
                // footer uses the plural form.
                RecyclerView emptyRecyclerView = multiSportSummaryFragment.getBinding().rvMultiSportSummaryList;
                Intrinsics.checkNotNullExpressionValue(emptyRecyclerView, "binding.rvMultiSportSummaryList");
                AppHelpersKt.fadeOutOrHide(emptyRecyclerView, true);
                LinearLayout emptyLinearLayout = multiSportSummaryFragment.getBinding().lnSummaryHeader;
                Intrinsics.checkNotNullExpressionValue(emptyLinearLayout, "binding.lnSummaryHeader");
                AppHelpersKt.fadeOutOrHide(emptyLinearLayout, false);
                TextView emptyTextView = multiSportSummaryFragment.getBinding().tvEmptyRvText;
                Intrinsics.checkNotNullExpressionValue(emptyTextView, "binding.tvEmptyRvText");
                AppHelpersKt.fadeInOrShow(emptyTextView, true);
                multiSportSummaryFragment.getBinding().setSubtitle("0");
                multiSportSummaryFragment.getBinding().setNote("0");
                multiSportSummaryFragment.getBinding().setCaption("0");
                multiSportSummaryFragment.getBinding().setLabel("0");
                multiSportSummaryFragment.getBinding().setTimestamp(0L);
                multiSportSummaryFragment.getBinding().setCaption("0");
                multiSportSummaryFragment.getBinding().setHeaderTitle("--");
                multiSportSummaryFragment.getBinding().clearValues();
                TimeLineBinding emptyBinding = multiSportSummaryFragment.getBinding();
                Context emptyContext = multiSportSummaryFragment.getContext();
                Resources emptyResources = emptyContext != null ? emptyContext.getResources() : null;
                emptyBinding.setFooter(emptyResources != null ? emptyResources.getString(R.string.activities) : null);
                return;
            }
            default: {
                // Other modes expect a non-null Integer string resource id;
                // checkNotNullExpressionValue throws on null.
                Integer num = (Integer) obj;
                int initialValue = MultiSportSummaryFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(multiSportSummaryFragment, "this$0");
                TextView messageView = multiSportSummaryFragment.getBinding().tvEmptyRvText;
                Resources resources = multiSportSummaryFragment.getResources();
                Intrinsics.checkNotNullExpressionValue(num, "it");
                messageView.setText(resources.getString(num.intValue()));
                return;
            }
        }
    }
}
