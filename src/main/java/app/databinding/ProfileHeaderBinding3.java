/*
 * Holds a profile header's name, subtitle and level texts, its stats layout, a circular avatar,
 * the header layout and a badge icon, all as a subclass passes them. It also looks up a watch face
 * image and a top text by id from the root at construction. Those two fields are fixed from then
 * on, and they are null when the inflated layout lacks those ids.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.CircleImageView;

public abstract class ProfileHeaderBinding3 extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final TextView nameText;

    public final LinearLayout statsLayout;

    public final CircleImageView avatar;

    public final TextView subtitleText;

    public final ConstraintLayout headerLayout;

    public final TextView levelText;

    public final ImageView badgeIcon;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    // The watch face preview's views by id (the watch face image and its text lines), as the
    // preview layouts of app/dashboard read them.
    public final ImageView watchface;
    public final TextView topText;

    public ProfileHeaderBinding3(Object _bindingComponent, View _root
        , TextView nameText
        , LinearLayout statsLayout
        , CircleImageView avatar
        , TextView subtitleText
        , ConstraintLayout headerLayout
        , TextView levelText
        , ImageView badgeIcon
    ) {
        super(_bindingComponent, _root, 0);
        // Runs after super(), so _root is already the binding's root. findViewById searches the
        // whole tree under _root and returns the first view with that id, or null.
        this.watchface = _root.findViewById(com.titan.smartworld.R.id.watchface);
        this.topText = _root.findViewById(com.titan.smartworld.R.id.top);
        this.nameText = nameText;
        this.statsLayout = statsLayout;
        this.avatar = avatar;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.levelText = levelText;
        this.badgeIcon = badgeIcon;
    }

}
