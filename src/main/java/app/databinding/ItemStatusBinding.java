/*
 * Abstract holder for a row's views, plus a nullable AboutModel that subclasses receive through
 * setModel(). Arguments are stored by position: the third fills rootLayout, the fourth divider,
 * the fifth iconImage, and the last two the title and subtitle texts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callbacks.AboutModel;

public abstract class ItemStatusBinding extends ViewDataBinding {
    public final View divider;
    @Nullable
    public AboutModel model;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    public final ConstraintLayout rootLayout;

    public ItemStatusBinding(@NonNull Object c, @NonNull View constraintLayout,
                             ConstraintLayout titleText, @NonNull View textView, @NonNull ImageView view,
                             @NonNull TextView aboutModel, TextView model) {
        // The 0 means no observable fields are tracked.
        super(c, constraintLayout, 0);
        // rootLayout is declared @Nullable, so code using it must check for null first.
        this.rootLayout = titleText;
        this.divider = textView;
        this.iconImage = view;
        this.titleText = aboutModel;
        this.subtitleText = model;
    }

    public abstract void setModel(@Nullable AboutModel resource);
}
