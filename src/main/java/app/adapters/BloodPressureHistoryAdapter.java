/*
 * RecyclerView adapter for blood pressure readings, each shown as a formatted time above a styled
 * "systolic/diastolic mmHg" value. The readings list starts empty and is filled by the caller
 * through the public field. The context is kept only for loading the two fonts on every bind.
 */
package app.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sync2.AppHelpersKt;

import app.media.StyledTypefaceSpan;

import com.titan.smartworld.R;

import caldabex.reflex.sync.BloodPressureModel2;

import app.ui.BindingViewHolder;

import java.util.ArrayList;
import java.util.Date;

import app.databinding.HeaderBinding2;
import androidx.core.content.res.ResourcesCompat;

public final class BloodPressureHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<BloodPressureModel2> readings;

    public BloodPressureHistoryAdapter(Context context) {
        this.context = context;
        this.readings = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.readings.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.item_blood_pressure_reading, viewGroup, false, null);
        return new BindingViewHolder(viewDataBinding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HeaderBinding2 headerBinding2 = (HeaderBinding2) ((BindingViewHolder) viewHolder).binding;
        BloodPressureModel2 t2 = this.readings.get(i);
        View view = headerBinding2.divider;
        // 0 is View.VISIBLE and 8 is View.GONE: with three readings, positions 0 and 1 show the
        // divider and position 2 hides it, so no line trails the last row.
        view.setVisibility(i != this.readings.size() - 1 ? 0 : 8);
        headerBinding2.titleView.setText(AppHelpersKt.formatTime(new Date(t2.timestamp)));
        TextView textView = headerBinding2.subtitleView;
        // For systolic 120 and diastolic 80 this builds "120/80"; the unit goes in a second string
        // so it can be styled on its own.
        String d = t2.systolic + "/" + t2.diastolic;
        SpannableString spannableString = new SpannableString(d);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the reading is drawn at 95% of the view's
        // text size in the medium font.
        spannableString.setSpan(new RelativeSizeSpan(0.95f), 0, spannableString.length(), 33);
        spannableString.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(this.context, R.font.poppins_medium)), 0, d.length(), 33);
        SpannableString spannableString2 = new SpannableString(" mmHg");
        // The unit is drawn at 70% size in the regular font, so the number stands out against it.
        spannableString2.setSpan(new RelativeSizeSpan(0.7f), 0, spannableString2.length(), 33);
        spannableString2.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(this.context, R.font.poppins_regular)), 0, spannableString2.length(), 33);
        // TextUtils.concat keeps each part's spans, giving for example "120/80 mmHg" with two
        // styles in one TextView.
        textView.setText(TextUtils.concat(spannableString, spannableString2));
    }
}
