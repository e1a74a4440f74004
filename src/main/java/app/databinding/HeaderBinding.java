/*
 * Abstract holder for a header layout's views, plus an Appreciation view model that a subclass
 * receives through setViewModel(). The constructor assigns its arguments by position. The third
 * becomes closeButton, the fourth rootLayout, the fifth both iconImage and imageView, the sixth
 * both actionLayout and levelView, and the last three the title, subtitle and value texts.
 * ViewDataBinding is told to track no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.Appreciation;

public abstract class HeaderBinding extends ViewDataBinding {
    /**
     * Public and non-final. This class never writes it, so it stays null unless a subclass or
     * caller assigns it.
     */
    public Appreciation viewModel;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    public static final int includeId = 0;

    // The same views under the names the appreciation view reads (view_appreciation): the badge
    // image and the level row.
    public final ImageView imageView;
    public final LinearLayout levelView;

    public HeaderBinding(@NonNull Object obj, @NonNull View nullable,
                         @NonNull ImageButton root, @NonNull ConstraintLayout closeButton,
                         @NonNull ImageView rootLayout, LinearLayout iconImage,
                         TextView actionLayout, TextView titleText, TextView subtitleText) {
        // The 0 registers no observable fields, so changes in the view model do not trigger
        // rebinds by themselves.
        super(obj, nullable, 0);
        // Each field takes the argument in its position, so the parameter named root fills
        // closeButton and the one named closeButton fills rootLayout.
        this.closeButton = root;
        this.rootLayout = closeButton;
        this.iconImage = rootLayout;
        this.actionLayout = iconImage;
        // Both aliases are final and copied from the same arguments, so they always refer to the
        // same objects as iconImage and actionLayout.
        this.imageView = rootLayout;
        this.levelView = iconImage;
        this.titleText = actionLayout;
        this.subtitleText = titleText;
        this.valueText = subtitleText;
    }

    /**
     * Nothing in this class calls it; subclasses decide how the Appreciation reaches the views.
     */
    public abstract void setViewModel(@Nullable Appreciation resource);
}
