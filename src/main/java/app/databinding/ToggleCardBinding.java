/*
 * Abstract binding for a card with an icon, a badge, an action button, title and body texts, a
 * footer row and two Boolean toggles that subclasses set through the abstract setters. The
 * constructor assigns each view once and adds two aliases for the watch-face preview code. The
 * toggles are public and not final, and they start as null until a setter or a direct write gives
 * them a value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ToggleCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public Boolean primaryToggle;
    public Boolean secondaryToggle;
    public final ImageView icon;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView badgeIcon;
    public final MaterialButton actionButton;
    public final ImageView trailingIcon;
    public final TextView titleText;
    public final TextView bodyText;
    public final LinearLayout footerLayout;
    /** The watch-face preview's names for the root (the install sheet's parent) and the installed face. */
    public final ConstraintLayout container;
    public final ImageView installedWatchface;

    static {
        DEFAULT_VALUE = 0;
    }

    public ToggleCardBinding(Object _bindingComponent, View _root, ImageView icon, ConstraintLayout rootLayout, ConstraintLayout contentLayout, ImageView badgeIcon, MaterialButton actionButton, ImageView trailingIcon, TextView titleText, TextView bodyText, LinearLayout footerLayout) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.badgeIcon = badgeIcon;
        this.actionButton = actionButton;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerLayout = footerLayout;
        // container refers to contentLayout, not rootLayout, and installedWatchface refers to
        // trailingIcon, so a change made through either alias changes the card's own view.
        this.container = contentLayout;
        this.installedWatchface = trailingIcon;
    }

    public abstract void setPrimaryToggle(Boolean primaryToggle);

    public abstract void setSecondaryToggle(Boolean secondaryToggle);
}
