/*
 * Abstract binding for a profile layout with a header, an avatar and a list. Its bound values are
 * a name, an email and a verified flag, set only through abstract setters that the subclass
 * implements. Two views are also published under the names the settings screen reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import caldabex.reflex.widget.CircleImageView;

public abstract class ProfileBinding2 extends ViewDataBinding {
    public final TextView titleView;
    public final ConstraintLayout headerLayout;
    public final ImageView iconView;
    public final TextView nameView;
    public final ImageView badgeView;
    public final TextView subtitleView;
    public final ConstraintLayout listLayout;
    public final CircleImageView avatarView;
    public final RecyclerView recyclerView;
    public final TextView footerText;
    public final TextView emptyText;
    // The same views under the names the settings screen reads: its root and the notification
    // state line.
    public final ConstraintLayout container;
    public final TextView notificationToggleText;
    /**
     * Backing fields for the bound values; as reference fields they are null until assigned.
     */
    public String mName;
    public String mEmail;
    public Boolean mVerified;
    public static final int DEFAULT_INDEX = 0;



    public abstract void setName(String name);

    public abstract void setEmail(String email);

    public abstract void setVerified(Boolean verified);

    /**
     * container aliases headerLayout and notificationToggleText aliases subtitleView, so both
     * names of each pair reach the same view. 0 local fields are passed to super.
     */
    public ProfileBinding2(Object _bindingComponent, View _root
        , TextView titleView, ConstraintLayout headerLayout, ImageView iconView, TextView nameView, ImageView badgeView, TextView subtitleView, ConstraintLayout listLayout
        , CircleImageView avatarView, RecyclerView recyclerView, TextView footerText, TextView emptyText) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.nameView = nameView;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.listLayout = listLayout;
        this.avatarView = avatarView;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.emptyText = emptyText;
        this.container = headerLayout;
        this.notificationToggleText = subtitleView;
    }

    /**
     * Returns the boxed value as stored, which is null while unset, so a caller that unboxes it to
     * boolean must check for null first or get a NullPointerException.
     */
    public Boolean getVerified() {
        return mVerified;
    }
}
