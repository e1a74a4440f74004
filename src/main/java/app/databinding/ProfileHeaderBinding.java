/*
 * Abstract binding for a row with an avatar and name, subtitle and detail texts inside an info
 * layout. The constructor stores each view and also exposes two of them under the names the
 * contacts list reads.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    public final CircleImageView avatarView;
    public final TextView detailText;
    public final LinearLayout infoLayout;
    public final TextView nameText;
    public final TextView subtitleText;
    public final ConstraintLayout contentLayout;

    // The same views under the names the contacts list reads (item_all_contacts): the section
    // letter and the row's numbers.
    public final TextView headerText;
    public final LinearLayout llContactViews;

    /**
     * Callers pass contentLayout second and detailText last, which is not the field order.
     */
    public ProfileHeaderBinding(Object dataBindingComponent, View view, CircleImageView avatarView, ConstraintLayout contentLayout, LinearLayout infoLayout, TextView nameText, TextView subtitleText, TextView detailText) {
        // The 0 tells ViewDataBinding that no fields are observed.
        super(dataBindingComponent, view, 0);
        this.avatarView = avatarView;
        this.detailText = detailText;
        // headerText is the same TextView as detailText, and llContactViews the same LinearLayout
        // as infoLayout, so text set through one name shows through the other.
        this.headerText = detailText;
        this.llContactViews = infoLayout;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }
}
