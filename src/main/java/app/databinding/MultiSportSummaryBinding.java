/*
 * Binds the multi-sport summary layout and pushes six strings and one timestamp into its text
 * views. Each setter stores its value in an inherited field, raises one dirty bit in pendingFlags,
 * notifies observers and requests a rebind. executeBindings later takes and clears the bits and
 * refreshes only the views whose bits are set. invalidateAll raises bit 0x200, which every mask in
 * executeBindings includes, so a full refresh updates all views. The timestamp, read as seconds,
 * is shown in totalLabel as styled hours-and-minutes text.
 */
package app.databinding;

import androidx.core.content.res.ResourcesCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.media.StyledTypefaceSpan;
import app.settings.MiscUtils;
import com.titan.smartworld.R;
import caldabex.reflex.fragment.MultiSportSummaryFragment;
import caldabex.reflex.widget.TimeLineSwitch;

public final class MultiSportSummaryBinding extends TimeLineBinding {
    /**
     * Lists views that carry an id but no binding tag, with the slot each one takes in the
     * mapBindings array; slots 0 to 7 are left for the root and the tagged views, which is why the
     * array has 33 slots.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.back_button, 8);
        VIEWS_WITH_IDS.put(R.id.guide_line_v_8, 9);
        VIEWS_WITH_IDS.put(R.id.guideline_v_45, 10);
        VIEWS_WITH_IDS.put(R.id.line, 11);
        VIEWS_WITH_IDS.put(R.id.icon, 12);
        VIEWS_WITH_IDS.put(R.id.textView3, 13);
        VIEWS_WITH_IDS.put(R.id.tvTimelineLabel, 14);
        VIEWS_WITH_IDS.put(R.id.ivCalender, 15);
        VIEWS_WITH_IDS.put(R.id.timelineSummarySwitch, 16);
        VIEWS_WITH_IDS.put(R.id.lnSummaryHeader, 17);
        VIEWS_WITH_IDS.put(R.id.ms_steps_guideline23, 18);
        VIEWS_WITH_IDS.put(R.id.clChild, 19);
        VIEWS_WITH_IDS.put(R.id.clTotalCal, 20);
        VIEWS_WITH_IDS.put(R.id.ms_steps_guideline, 21);
        VIEWS_WITH_IDS.put(R.id.clTotalSteps, 22);
        VIEWS_WITH_IDS.put(R.id.ms_distance_guideline, 23);
        VIEWS_WITH_IDS.put(R.id.clTotalDistance, 24);
        VIEWS_WITH_IDS.put(R.id.ms_calories_guideline, 25);
        VIEWS_WITH_IDS.put(R.id.clTotalTime, 26);
        VIEWS_WITH_IDS.put(R.id.ms_calories_guideline1, 27);
        VIEWS_WITH_IDS.put(R.id.tvTotalTimeUnit, 28);
        VIEWS_WITH_IDS.put(R.id.view4, 29);
        VIEWS_WITH_IDS.put(R.id.tvHeaderText, 30);
        VIEWS_WITH_IDS.put(R.id.rvMultiSportSummaryList, 31);
        VIEWS_WITH_IDS.put(R.id.tvEmptyRvText, 32);
    }

    /**
     * All bits stay set until invalidateAll overwrites the value with 0x200 at the end of
     * construction.
     */
    public long pendingFlags = -1L;

    public MultiSportSummaryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 33, null, VIEWS_WITH_IDS));
    }

    /**
     * The constructor passes the views to the superclass and clears the binding tags that
     * mapBindings matched on. The root then carries this binding under R.id.dataBinding, and
     * invalidateAll schedules the first full refresh.
     */
    private MultiSportSummaryBinding(DataBindingComponent component, View root, Object[] os) {
        super(component, root, (ImageView) os[8], (ImageView) os[15],
                 (LinearLayout) os[17], (RecyclerView) os[31],
                (TimeLineSwitch) os[16], (TextView) os[32], (TextView) os[30],
                (TextView) os[7]);
        ((ConstraintLayout) os[0]).setTag(null);

        tvHours = (TextView) os[1]; tvHours.setTag(null);
        tvMinutes = (TextView) os[2]; tvMinutes.setTag(null);
        tvSteps = (TextView) os[3]; tvSteps.setTag(null);
        tvDistance = (TextView) os[4]; tvDistance.setTag(null);
        tvCalories = (TextView) os[5]; tvCalories.setTag(null);
        tvHeader = (TextView) os[6]; tvHeader.setTag(null);
        totalLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /* ------------ START BINDABLE GENERATION --------------- */

    @Override
    public void setCaption(String caption){
        // Stored in note with bit 0x1, which FLAG_NOTE (0x201) picks up to refresh tvDistance.
        this.note = caption;
        synchronized (this) { pendingFlags |= 0x1; }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setHeaderTitle(String headerTitle){
        // Stored in caption with bit 0x10; FLAG_CAPTION (0x210) refreshes tvHeader from it.
        this.caption = headerTitle;
        synchronized (this) { pendingFlags |= 0x10; }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle){
        // Stored in headerTitle with bit 0x2; FLAG_HEADER (0x202) refreshes tvHours from it.
        this.headerTitle = subtitle;
        synchronized (this) { pendingFlags |= 0x2; }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setTimestamp(Long timestamp){
        // Bit 0x4 is matched by FLAG_TSTAMP (0x204), which rebuilds the totalLabel text.
        this.timestamp = timestamp;
        synchronized (this) { pendingFlags |= 0x4; }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setLabel(String label){
        // Bit 0x8 is matched by FLAG_LABEL (0x208), which refreshes tvCalories.
        this.label = label;
        synchronized (this) { pendingFlags |= 0x8; }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setFooter(String footer){
        // Stored in subtitle with bit 0x100; FLAG_SUBTITLE (0x300) refreshes tvMinutes from it.
        this.subtitle = footer;
        synchronized (this) { pendingFlags |= 0x100; }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setNote(String note){
        // Stored in footer with bit 0x80; FLAG_FOOTER (0x280) refreshes tvSteps from it.
        this.footer = note;
        synchronized (this) { pendingFlags |= 0x80; }
        notifyChange();
        requestRebind();
    }

    /**
     * Empty: the stored values and the views are left as they are.
     */
    @Override
    public void clearValues() {
    }

    /* ------------ END BINDABLE GENERATION --------------- */


    @Override
    public void executeBindings() {
        long flags;
        // Taking and zeroing the bits under the lock means a setter running on another thread
        // during the refresh raises a fresh bit, which the next pass handles instead of losing it.
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0L;
        }

        // cache locals with explicit types
        final String noteV        = note;
        final String headerTitleV = headerTitle;
        final Long   timestampV   = timestamp;
        final String labelV       = label;
        final String captionV     = caption;
        final String footerV      = footer;
        final String subtitleV    = subtitle;

        // Each mask combines one setter's bit with 0x200 from invalidateAll.
        final long FLAG_NOTE     = 0x201L;
        final long FLAG_HEADER   = 0x202L;
        final long FLAG_TSTAMP   = 0x204L;
        final long FLAG_LABEL    = 0x208L;
        final long FLAG_CAPTION  = 0x210L;
        final long FLAG_FOOTER   = 0x280L;
        final long FLAG_SUBTITLE = 0x300L;

        long t = 0L;

        if ((flags & FLAG_TSTAMP) != 0) {
            // safeUnbox turns a null timestamp into 0, so an unset value is shown as zero minutes.
            t = ViewDataBinding.safeUnbox(timestampV);
        }

        if ((flags & FLAG_HEADER) != 0) {
            TextViewBindingAdapter.setText(tvHours, headerTitleV);
        }
        if ((flags & FLAG_SUBTITLE) != 0) {
            TextViewBindingAdapter.setText(tvMinutes, subtitleV);
        }
        if ((flags & FLAG_FOOTER) != 0) {
            TextViewBindingAdapter.setText(tvSteps, footerV);
        }
        if ((flags & FLAG_NOTE) != 0) {
            TextViewBindingAdapter.setText(tvDistance, noteV);
        }
        if ((flags & FLAG_LABEL) != 0) {
            TextViewBindingAdapter.setText(tvCalories, labelV);
        }
        if ((flags & FLAG_CAPTION) != 0) {
            TextViewBindingAdapter.setText(tvHeader, captionV);
        }

        if ((flags & FLAG_TSTAMP) != 0) {
            final TextView tv = totalLabel;
            final int base = MultiSportSummaryFragment.INITIAL_VALUE;

            final long SEC_PER_MIN = 60L;
            final long MIN_PER_HR  = 60L;

            // Whole seconds are truncated to minutes and then split. For example, 3720 gives 62
            // minutes, so hours is 1 and minutes is 2, while 59 gives 0 minutes.
            final long totalSeconds = t;
            final long totalMinutes = totalSeconds / SEC_PER_MIN;
            final long hours        = totalMinutes / MIN_PER_HR;
            final long minutes      = totalMinutes % MIN_PER_HR;

            final String hourText = String.valueOf(hours);
            final SpannableString hoursSpannableString = new SpannableString(hourText);

            final SpannableString hoursShort = MiscUtils.applySpan(
                    hoursSpannableString,
                    new RelativeSizeSpan(1f), 0, 33, "hr"
            );
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the 0.4 relative size and the light
            // typeface span the whole of hoursShort, whatever applySpan returned.
            hoursShort.setSpan(new RelativeSizeSpan(0.4f), 0, hoursShort.length(), 33);
            Typeface hrTypeface = ResourcesCompat.getFont(tv.getContext(), R.font.oswald_light);
            hoursShort.setSpan(new StyledTypefaceSpan(hrTypeface), 0, hoursShort.length(), 33);

            final String minText = String.valueOf(minutes);
            SpannableString minutesSpannableString = new SpannableString(minText);

            final SpannableString minutesShort = MiscUtils.applySpan(
                    minutesSpannableString,
                    new RelativeSizeSpan(1f), 0, 33, "min"
            );
            minutesShort.setSpan(new RelativeSizeSpan(0.4f), 0, minutesShort.length(), 33);
            Typeface minTypeface = ResourcesCompat.getFont(tv.getContext(), R.font.oswald_light);
            minutesShort.setSpan(new StyledTypefaceSpan(minTypeface), 0, minutesShort.length(), 33);

            final CharSequence compositeText;
            // With zero hours, only minutes are shown, even 0 minutes for an input under 60
            // seconds. Whole hours show only hours. Every other case shows both parts, such as 1 h
            // 2 min from 3720 seconds.
            if (hours == 0) {
                compositeText = TextUtils.concat(minutesSpannableString, minutesShort);
            } else if (hours > 0 && minutes == 0) {
                compositeText = TextUtils.concat(hoursSpannableString, hoursShort);
            } else {
                compositeText = TextUtils.concat(
                        hoursSpannableString, hoursShort, minutesSpannableString, minutesShort
                );
            }

            tv.setText(compositeText);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return pendingFlags != 0L; }
    }

    @Override
    public void invalidateAll() {
        // 0x200 is in every mask of executeBindings, so the next pass refreshes all seven targets
        // no matter which setters ran.
        synchronized (this) { pendingFlags = 0x200L; }
        requestRebind();
    }

    @NonNull public final TextView tvHours;
    @NonNull public final TextView tvMinutes;
    @NonNull public final TextView tvSteps;
    @NonNull public final TextView tvDistance;
    @NonNull public final TextView tvCalories;
    @NonNull public final TextView tvHeader;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
