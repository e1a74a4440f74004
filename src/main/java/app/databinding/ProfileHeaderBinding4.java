/*
 * Holds a profile header's avatar, name and subtitle texts, edit and settings buttons, and root
 * layout, with no variables or observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ProfileHeaderBinding4 extends ViewDataBinding {

    public static final int NONE = 0;

    public final ImageView avatarView;

    public final MaterialButton editButton;

    public final TextView nameText;

    public final ConstraintLayout rootLayout;

    public final ImageButton settingsButton;

    public final TextView subtitleText;

    public ProfileHeaderBinding4(Object obj, View view, ImageView avatarView, ConstraintLayout rootLayout, TextView nameText, MaterialButton editButton, ImageButton settingsButton, TextView subtitleText) {
        // 0: no observable fields are tracked; the constructor only stores the six views it is
        // handed.
        super(obj, view, 0);
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.editButton = editButton;
        this.settingsButton = settingsButton;
        this.subtitleText = subtitleText;
    }
}
