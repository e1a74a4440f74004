/*
 * Holds one avatar row's four views, a circular image, its frame and two text lines, handed in by
 * a concrete subclass, and publishes each of them under a second name as well. Both names of each
 * pair refer to the same view object, so a change made through one is seen through the other.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.CircleImageView;

public abstract class AvatarBinding2 extends ViewDataBinding {
    public final CircleImageView avatar;
    public final FrameLayout container;
    public final TextView nameView;
    public final TextView subtitleView;
    // The same views under the names the top-ten adapter reads (item_top_ten: nameView is
    // tvPoints, subtitleView tvRank).
    public final CircleImageView profilePicture;
    public final FrameLayout rankLayout;
    public final TextView scoreTextView;
    public final TextView rankTextView2;


    /**
     * The super call passes 0 local fields, so nothing in this binding is observed for changes.
     */
    public AvatarBinding2(Object _bindingComponent, View _root
        , CircleImageView avatar, FrameLayout container, TextView nameView, TextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.container = container;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.profilePicture = avatar;
        this.rankLayout = container;
        this.scoreTextView = nameView;
        this.rankTextView2 = subtitleView;
    }
}
