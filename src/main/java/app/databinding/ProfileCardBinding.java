/*
 * Abstract binding for a profile card with a picture, a rank frame and four text views; five of
 * these are also exposed under a second set of names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.CircleImageView;

public abstract class ProfileCardBinding extends ViewDataBinding {
    public final CardView cardView;
    public final CircleImageView profilePicture;
    public final FrameLayout flProfileRank;
    public final TextView tvName;
    public final TextView tvPoints;
    public final TextView tvRank;
    public final TextView tvRankPosition;
    // The same views under the names the games winners' adapter reads.
    public final FrameLayout frameLayout;
    public final TextView nameText;
    public final TextView pointsText;
    public final TextView rankText;
    public final TextView extraText;
    public ProfileCardBinding(Object _bindingComponent, View _root
            , CardView cardView, CircleImageView profilePicture, FrameLayout flProfileRank
            , TextView tvName, TextView tvPoints, TextView tvRank, TextView tvRankPosition) {
        // The 0 means no observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.profilePicture = profilePicture;
        this.flProfileRank = flProfileRank;
        this.tvName = tvName;
        this.tvPoints = tvPoints;
        this.tvRank = tvRank;
        this.tvRankPosition = tvRankPosition;
        // Each alias is the same object as a field above: frameLayout is flProfileRank, nameText
        // is tvName, pointsText is tvPoints, rankText is tvRank and extraText is tvRankPosition,
        // so a change through either name affects the same view.
        this.frameLayout = flProfileRank;
        this.nameText = tvName;
        this.pointsText = tvPoints;
        this.rankText = tvRank;
        this.extraText = tvRankPosition;
    }
}
