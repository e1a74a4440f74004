package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Always 0 here.
     */
    public static final int includeId = 0;

    /**
     * Title comes before subtitle, and both are plain TextViews, so a swap still compiles.
     */
    public TitleSubtitleBinding(@NonNull Object c, @NonNull View root, @NonNull TextView titleText,
                                TextView subtitleText) {
        super(c, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
