/*
 * Holds a card row's five views and exposes each one a second time under the names the leaderboard
 * adapter reads.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.CircleImageView;

public abstract class CircleCardBinding extends ViewDataBinding {

    public final CircleImageView avatarView;

    public final CardView cardView;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    // The same views under the names the leaderboard's row adapter reads (item_top_relative: the
    // card, picture, name, points and rank).
    public final CardView materialCardView;
    public final CircleImageView profilePicture;
    public final TextView userNameTextView, pointsTextView, rankTextView;

    /**
     * Each alias is the same object as its original, so anything set through pointsTextView also
     * shows on subtitleText. The pairing is by position: title to user name, subtitle to points,
     * value to rank.
     */
    public CircleCardBinding(Object obj, View view, CardView cardView, CircleImageView avatarView, TextView titleText, TextView subtitleText, TextView valueText) {
        // 0: no observable fields are tracked.
        super(obj, view, 0);
        this.cardView = cardView;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.materialCardView = cardView;
        this.profilePicture = avatarView;
        this.userNameTextView = titleText;
        this.pointsTextView = subtitleText;
        this.rankTextView = valueText;
    }
}
