/*
 * Renders the cycle dashboard from five nullable values set through typed setters. Each setter
 * stores its value, ORs a bit into dirtyFlags, notifies observers and requests a rebind.
 * executeBindings() then snapshots and zeroes the flags under the lock and reruns only the blocks
 * whose mask shares a bit with the snapshot. The favorite flag switches texts, the info drawable
 * and the visibility of most views between two layouts. The counts and the selected date become
 * SpannableStrings with enlarged numbers and a light font for the rest.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.core.content.res.ResourcesCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

import caldabex.reflex.widget.DotsIndicator;

import java.util.Date;

import app.media.CalendarUtils;
import app.media.StyledTypefaceSpan;
import app.sync2.StringBuilderUtils;
import android.util.Pair;
import app.util2.CommonUtils;

/**
 * Binds the cycle dashboard. Each variable owns one dirty bit: 1 selectedDate, 2 monthCount, 4
 * yearCount, 8 favorite and 16 dayCount. Bit 32 makes every block in executeBindings() run.
 */
public final class CycleDashboardBinding extends HomeSliderBinding {
    public long dirtyFlags;
    /**
     * Id-only views take slots 20 to 41. Slots 0 to 19 are not listed here.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.scroll_view, 20);
        viewIdToIndex.put(R.id.back_button, 21);
        viewIdToIndex.put(R.id.guideline_v_45, 22);
        viewIdToIndex.put(R.id.guideline_v_55, 23);
        viewIdToIndex.put(R.id.line, 24);
        viewIdToIndex.put(R.id.iv_female_icon, 25);
        viewIdToIndex.put(R.id.title, 26);
        viewIdToIndex.put(R.id.view_pager, 27);
        viewIdToIndex.put(R.id.dots_indicator, 28);
        viewIdToIndex.put(R.id.guide_line_v_15, 29);
        viewIdToIndex.put(R.id.guide_line_v_85, 30);
        viewIdToIndex.put(R.id.guide_line_v_7, 31);
        viewIdToIndex.put(R.id.guide_line_v_93, 32);
        viewIdToIndex.put(R.id.iv_share, 33);
        viewIdToIndex.put(R.id.iv_plus, 34);
        viewIdToIndex.put(R.id.tv_my_logs, 35);
        viewIdToIndex.put(R.id.tv_view_all, 36);
        viewIdToIndex.put(R.id.cl_logs, 37);
        viewIdToIndex.put(R.id.tv_no_log, 38);
        viewIdToIndex.put(R.id.tv_add, 39);
        viewIdToIndex.put(R.id.recycler_logs, 40);
        viewIdToIndex.put(R.id.edit_button, 41);
    }

    public CycleDashboardBinding(DataBindingComponent component, View root) {
        // The array length of 42 must exceed the largest index in viewIdToIndex, which is 41.
        this(component, root, mapBindings(component, root, 42, null, viewIdToIndex));
    }

    private CycleDashboardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast must match the superclass parameter type at its position; a slot holding
        // another view type fails here with ClassCastException.
        super(component, root, (ImageView) bindings[21], (ImageView) bindings[4], (ConstraintLayout) bindings[37], (ConstraintLayout) bindings[0], (TextView) bindings[1], (DotsIndicator) bindings[28], (MaterialButton) bindings[41], (ImageView) bindings[34], (ImageView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[2], (RecyclerView) bindings[40], (ImageView) bindings[5], (RecyclerView) bindings[8], (TextView) bindings[39], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[19], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[18], (TextView) bindings[7], (TextView) bindings[35], (TextView) bindings[38], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[36], (ViewPager2) bindings[27]);
        // -1 keeps hasPendingBindings() true until invalidateAll() below replaces it with 32.
        this.dirtyFlags = -1;
        // Every view that executeBindings() writes to, plus headerLayout, has its tag cleared here
        // after mapBindings() has located it.
        this.shareIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.likeIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.menuIcon.setTag(null);
        this.thumbnailIcon.setTag(null);
        this.tagList.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.authorText.setTag(null);
        this.summaryText.setTag(null);
        this.ratingText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        this.labelText.setTag(null);
        this.footnoteText.setTag(null);
        this.infoText.setTag(null);
        this.hintText.setTag(null);
        // Registers this binding on the root under R.id.dataBinding so the library can look it up
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        int txt;
        boolean fav;
        String labelCreated;
        Drawable info;
        int title;
        String description;
        String hint;
        int visibility;
        int showIfFav;
        int showIfNotFav;
        int day;
        String nextPrediction;
        int empty;
        // Taking and zeroing the flags under the lock means that a setter running during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are copied to locals once, so every block in this pass works from the same
        // values.
        Date selectedDate = this.selectedDate;
        Integer monthCount = this.monthCount;
        Integer yearCount = this.yearCount;
        Boolean favorite = this.favorite;
        Integer dayCount = this.dayCount;
        // Each mask is one variable's bit plus 32, so invalidateAll() runs every block. safeUnbox
        // turns a null Integer into 0, so an unset monthCount shows "0 Days".
        if ((flags & 34) != 0) {
            txt = ViewDataBinding.safeUnbox(monthCount);
        } else {
            txt = 0;
        }
        if ((flags & 36) != 0) {
            title = ViewDataBinding.safeUnbox(yearCount);
        } else {
            title = 0;
        }
        if ((flags & 40) != 0) {
            // A null favorite unboxes to false, so the non-favorite texts and visibilities apply
            // until setFavorite(true) is called.
            fav = ViewDataBinding.safeUnbox(favorite);
            if ((flags & 40) != 0) {
                // Mark the dirty bits of the branch chosen by the toggle
                long branchFlags;
                long smokeStart;
                if (fav) {
                    branchFlags = flags | 128 | 512 | 2048 | 8192 | 32768 | 131072 | 524288;
                    smokeStart = 8388608;
                } else {
                    branchFlags = flags | 64 | 256 | 1024 | 4096 | 16384 | 65536 | 262144;
                    smokeStart = 4194304;
                }
                flags = branchFlags | smokeStart;
            }
            // Each text and the info drawable are loaded through the view they go to, choosing the
            // favorite or the non-favorite resource.
            description = this.priceText.getResources().getString(fav ? R.string.last_period : R.string.avg_period_cycle);
            labelCreated = this.authorText.getResources().getString(fav ? R.string.next_period : R.string.avg_cycle_length);
            info = AppCompatResources.getDrawable(this.infoText.getContext(), fav ? R.drawable.ovulation_period_indicator : R.drawable.ic_cycle_length);
            nextPrediction = this.infoText.getResources().getString(fav ? R.string.ovulation_period : R.string.cycle_length);
            // Visibility codes follow View: 0 is VISIBLE, 4 INVISIBLE and 8 GONE. When fav is
            // true, empty and showIfNotFav are 0, visibility is 4 and showIfFav is 8. When fav is
            // false, empty is 4, showIfNotFav is 8, visibility is 0 and showIfFav is 0.
            empty = fav ? 0 : 4;
            showIfNotFav = fav ? 0 : 8;
            hint = this.hintText.getResources().getString(fav ? R.string.period : R.string.period_cycle);
            visibility = fav ? 4 : 0;
            boolean notFav = !fav;
            if ((flags & 40) != 0) {
                flags |= notFav ? 2097152 : 1048576;
            }
            showIfFav = notFav ? 0 : 8;
        } else {
            // These defaults apply only when bits 8 and 32 are both clear. The view block below is
            // then skipped, so they are never written.
            visibility = 0;
            empty = 0;
            showIfNotFav = 0;
            labelCreated = null;
            hint = null;
            info = null;
            nextPrediction = null;
            showIfFav = 0;
            description = null;
        }
        // dayCount, which setYearCount() stores, drives the summaryText block.
        if ((flags & 48) != 0) {
            day = ViewDataBinding.safeUnbox(dayCount);
        } else {
            day = 0;
        }
        // Only this block applies the favorite-driven values, so views keep their last settings
        // when only a count or the date changed.
        if ((flags & 40) != 0) {
            this.shareIcon.setVisibility(empty);
            this.titleText.setVisibility(empty);
            this.likeIcon.setVisibility(showIfFav);
            this.closeIcon.setVisibility(empty);
            this.menuIcon.setVisibility(empty);
            this.thumbnailIcon.setVisibility(showIfNotFav);
            this.tagList.setVisibility(showIfNotFav);
            this.dateText.setVisibility(visibility);
            this.timeText.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.authorText, labelCreated);
            this.summaryText.setVisibility(empty);
            this.ratingText.setVisibility(showIfNotFav);
            TextViewBindingAdapter.setText(this.priceText, description);
            this.countText.setVisibility(empty);
            this.statusText.setVisibility(showIfNotFav);
            this.labelText.setVisibility(showIfNotFav);
            this.footnoteText.setVisibility(showIfNotFav);
            TextView infoView = this.infoText;
            // The start drawable and the text of infoText come from the same favorite choice.
            TextViewBindingAdapter.setDrawableStart(infoView, info);
            TextViewBindingAdapter.setText(this.infoText, nextPrediction);
            TextViewBindingAdapter.setText(this.hintText, hint);
        }
        // Builds "N Days" for dateText from yearCount, which setDayCount() stores. For example, 7
        // gives "7 Days" with 2.5x size on [0,1) and the light font from 1. A value of 25 gives
        // "25 Days" with 2.5x on [0,2) and the light font from 2.
        if ((flags & 36) != 0) {
            TextView dateView = this.dateText;
            SpannableString spannable = new SpannableString(title + " Days");
            if (title < 10) {
                spannable.setSpan(new RelativeSizeSpan(2.5F), 0, 1, 18);
                spannable.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(dateView.getContext(), R.font.oswald_extra_light)),
                        1, spannable.length(), 33);
            } else {
                spannable.setSpan(new RelativeSizeSpan(2.5F), 0, 2, 18);
                spannable.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(dateView.getContext(), R.font.oswald_extra_light)),
                        2, spannable.length(), 33);
            }
            // The 0.7x size and the light font always start at index 2. That is the "D" for a
            // one-digit value and the space for a two-digit value. A three-digit value such as 120
            // puts its third digit inside this smaller range.
            spannable.setSpan(new RelativeSizeSpan(0.7F), 2, spannable.length(), 18);
            spannable.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(dateView.getContext(), R.font.oswald_extra_light)), 2,
                    spannable.length(), 33);
            dateView.setText(spannable);
        }
        if ((flags & 34) != 0) {
            TextView timeView = this.timeText;
            // Same layout as dateText but driven by monthCount. For example, 14 gives "14 Days"
            // with "14" enlarged.
            SpannableString spannable = new SpannableString(txt + " Days");
            if (txt < 10) {
                spannable.setSpan(new RelativeSizeSpan(2.5F), 0, 1, 18);
                spannable.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(timeView.getContext(), R.font.oswald_extra_light)),
                        1, spannable.length(), 33);
            } else {
                spannable.setSpan(new RelativeSizeSpan(2.5F), 0, 2, 18);
                spannable.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(timeView.getContext(), R.font.oswald_extra_light)),
                        2, spannable.length(), 33);
            }
            spannable.setSpan(new RelativeSizeSpan(0.7F), 2, spannable.length(), 18);
            spannable.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(timeView.getContext(), R.font.oswald_extra_light)), 2,
                    spannable.length(), 33);
            timeView.setText(spannable);
        }
        if ((flags & 48) != 0) {
            TextView summaryView = this.summaryText;
            // For day 5 the text is "In 5 days": "In " is 0.7x on [0,3), the digit is 2.5x on
            // [3,4) and the light font runs from 4. Day 12 enlarges [3,5) instead.
            SpannableString spannable = new SpannableString("In " + day + " days");
            spannable.setSpan(new RelativeSizeSpan(0.7F), 0, 3, 18);
            if (day < 10) {
                spannable.setSpan(new RelativeSizeSpan(2.5F), 3, 4, 18);
                spannable.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(summaryView.getContext(), R.font.oswald_extra_light)),
                        4, spannable.length(), 33);
            } else {
                spannable.setSpan(new RelativeSizeSpan(2.5F), 3, 5, 18);
                spannable.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(summaryView.getContext(), R.font.oswald_extra_light)),
                        5, spannable.length(), 33);
            }
            // Index 5 is the space before "days" for two digits and the "d" for one digit, so the
            // tail is 0.7x in both cases. The light font is also applied to "In" at [0,2).
            spannable.setSpan(new RelativeSizeSpan(0.7F), 5, spannable.length(), 18);
            spannable.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(summaryView.getContext(), R.font.oswald_extra_light)), 0, 2,
                    33);
            summaryView.setText(spannable);
        }
        // Mask 33 reruns this block when selectedDate changes or after invalidateAll().
        if ((flags & 33) != 0) {
            TextView countView = this.countText;
            Pair datePair;
            // With no date the text falls back to "00th" and " Jan", which fits the span indices
            // used below.
            if (selectedDate == null) {
                datePair = new Pair<>("00th", " Jan");
            } else {
                CalendarUtils calendarUtils = CalendarUtils.INSTANCE;
                // Calendar.DAY_OF_MONTH runs from 1 to 31.
                int dayOfMonth = Integer.parseInt(String.valueOf(CommonUtils.toCalendar(selectedDate).get(java.util.Calendar.DAY_OF_MONTH)));
                Pair dayWithSuffix;
                // 11th to 13th always take "th", otherwise the last digit picks the suffix
                if (11 <= dayOfMonth && dayOfMonth < 14) {
                    dayWithSuffix = new Pair<>(calendarUtils.formatTwoDigits(dayOfMonth), "th");
                } else {
                    // For example, 1, 21 and 31 take "st", 2 and 22 take "nd", and 3 and 23 take
                    // "rd". 12 was already caught by the range check above.
                    int lastDigit = dayOfMonth % 10;
                    if (lastDigit != 1) {
                        if (lastDigit != 2) {
                            if (lastDigit != 3) {
                                dayWithSuffix = new Pair<>(calendarUtils.formatTwoDigits(dayOfMonth), "th");
                            } else {
                                dayWithSuffix = new Pair<>(calendarUtils.formatTwoDigits(dayOfMonth), "rd");
                            }
                        } else {
                            dayWithSuffix = new Pair<>(calendarUtils.formatTwoDigits(dayOfMonth), "nd");
                        }
                    } else {
                        dayWithSuffix = new Pair<>(calendarUtils.formatTwoDigits(dayOfMonth), "st");
                    }
                }
                // Calendar.MONTH is zero-based, so adding 1 passes 1 for January through 12 for
                // December to getMonthShortName().
                datePair = new Pair<>(StringBuilderUtils.appendThenBuild(new StringBuilder().append((String) dayWithSuffix.first), (String) dayWithSuffix.second, ' '),
                        calendarUtils.getMonthShortName(CommonUtils.toCalendar(selectedDate).get(java.util.Calendar.MONTH) + 1));
            }
            SpannableString spannable = new SpannableString((String) datePair.first + (String) datePair.second);
            // The spans assume four characters of day and suffix before the month. [0,4) is 2.5x,
            // the suffix at [2,4) is raised and halved, and from index 5 the text is 0.7x in the
            // light font. In "00th Jan" these ranges are "00", "th" and "Jan".
            spannable.setSpan(new RelativeSizeSpan(2.5F), 0, 4, 34);
            spannable.setSpan(new SuperscriptSpan(), 2, 4, 18);
            spannable.setSpan(new RelativeSizeSpan(0.5F), 2, 4, 34);
            spannable.setSpan(new RelativeSizeSpan(0.7F), 5, spannable.length(), 18);
            spannable.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(countView.getContext(), R.font.oswald_extra_light)), 5,
                    spannable.length(), 33);
            countView.setText(spannable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains, including the -1 set in the constructor.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is part of every block mask in executeBindings(), so the next pass rebuilds every
            // view.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void setDayCount(Integer count) {
        // Stores into yearCount and marks bit 4, so this value appears in the dateText "N Days"
        // text.
        this.yearCount = count;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // notifyChange() tells observers of this binding that its properties changed.
        // requestRebind() schedules executeBindings() instead of running it at once.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setMonthCount(Integer count) {
        // Marks bit 2, which drives the timeText block.
        this.monthCount = count;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setYearCount(Integer count) {
        // Stores into dayCount and marks bit 16, which drives the summaryText "In N days" text.
        this.dayCount = count;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSelectedDate(Date selectedDate) {
        // Marks bit 1 so the countText date block runs on the next pass. A null date shows the
        // fallback text.
        this.selectedDate = selectedDate;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setFavorite(Boolean isFavorite) {
        // Marks bit 8, which reruns the block for texts, the drawable and visibilities.
        this.favorite = isFavorite;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyChange();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Values are set only through the typed setters, so every id here is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never triggers a rebind.
    return false;
  }
}
