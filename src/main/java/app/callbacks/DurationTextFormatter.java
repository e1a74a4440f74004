/*
 * Writes a minute count into a TextView as styled hours and minutes. It builds separate spans for
 * the number and unit parts and then joins them.
 */
package app.callbacks;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.titan.smartworld.R;

import androidx.core.content.res.ResourcesCompat;
import app.media.StyledTypefaceSpan;
import app.settings.MiscUtils;

public final class DurationTextFormatter {
    public static final void setDurationText(TextView textView, int minutes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<this>");
        // Zero or negative minutes show "--" instead of a duration.
        if (minutes <= 0) {
            textView.setText("--");
            return;
        }
        // Example: 125 minutes gives hours 2 and mins 5; 45 minutes gives hours 0 and mins 45.
        int hours = minutes / 60;
        int mins = minutes % 60;
        // With no whole hours the hour number is empty and its unit part is only a newline, so the
        // minutes still start on a second line.
        SpannableString spannableString = new SpannableString(hours > 0 ? String.valueOf(hours) : "");
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the spans do not grow when text is
        // inserted at their edges.
        spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, spannableString.length(), 33);
        SpannableString spannableString2 = new SpannableString(hours > 0 ? "hr\n" : "\n");
        spannableString2.setSpan(new RelativeSizeSpan(0.5f), 0, spannableString2.length(), 33);
        spannableString2.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(textView.getContext(), R.font.oswald_light)), 0, spannableString2.length(), 33);
        SpannableString spannableString3 = new SpannableString(String.valueOf(mins));
        // minutes value followed by a half-size "m" unit suffix
        SpannableString spannableString4 = MiscUtils.applySpan(spannableString3, new RelativeSizeSpan(1.0f), 0, 33, "m");
        spannableString4.setSpan(new RelativeSizeSpan(0.5f), 0, spannableString4.length(), 33);
        spannableString4.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(textView.getContext(),
                R.font.oswald_light)), 0, spannableString4.length(), 33);
        // Only whole hours with zero minutes, such as 120, drop the minute parts; every other
        // positive input, including the hours == 0 case, joins all four pieces.
        CharSequence charSequence = hours == 0 ? TextUtils.concat(spannableString, spannableString2, spannableString3, spannableString4) : hours > 0 && mins == 0
                ? TextUtils.concat(spannableString, spannableString2) : TextUtils.concat(spannableString, spannableString2, spannableString3, spannableString4);

        textView.setText((CharSequence) charSequence);
    }
}
