/*
 * Shows leaderboard cards from GamesWinnerList entries held in a list the adapter creates empty.
 * Each card shows the score, rank, profile picture and name. The current user's card gets a
 * raised, highlighted style, and ranks 1 to 3 get matching badge and ring drawables. Callers fill
 * winners in place, and as with any RecyclerView adapter they must call a notify method before the
 * new rows appear.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sync2.AppHelpersKt;

import com.titan.smartworld.R;

import caldabex.reflex.widget.CircleImageView;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import app.databinding.ProfileCardBinding;

import app.callbacks.GamesWinnerList;
import androidx.core.content.ContextCompat;

public final class WinnersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Starts empty and is never replaced, so updates are made by changing this list's contents.
     */
    public final ArrayList<GamesWinnerList> winners;

    public WinnersAdapter(Context context) {
        this.context = context;
        this.winners = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.winners.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.winners.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "detailsList[position]");
        GamesWinnerList winner = (GamesWinnerList) item;
        ProfileCardBinding profileCardBinding = (ProfileCardBinding) ((BindingViewHolder) holder).binding;
        // The (int) cast drops any fraction, so a score of 12.9 is shown as "12".
        profileCardBinding.pointsText.setText(String.valueOf((int) winner.score));
        profileCardBinding.rankText.setText(String.valueOf(winner.rank));
        // extraText shows the rank too and serves as the badge for the top three.
        profileCardBinding.extraText.setText(String.valueOf(winner.rank));
        CircleImageView profilePicture = profileCardBinding.profilePicture;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profilePicture, "itemBinding.profilePicture");
        AppHelpersKt.loadProfilePicture(profilePicture, winner.url);
        int rankColorRes;
        int pointsColor;
        // For the current user, the name becomes the "you" string and the card gets elevation 3
        // and the colorWhite theme background. Name, rank and points all use
        // switch_track_primary_color. Other players get their decoded name, a flat card,
        // colorBackground, leader_board_rank_3 for name and rank, and leader_board_points_color
        // for points.
        if (winner.isYou) {
            profileCardBinding.nameText.setText(this.context != null ? this.context.getString(R.string.you) : null);
            profileCardBinding.cardView.setCardElevation(3.0F);
            profileCardBinding.cardView.setCardBackgroundColor(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.colorWhite));
            rankColorRes = R.color.switch_track_primary_color;
            profileCardBinding.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.switch_track_primary_color));
            pointsColor = ContextCompat.getColor(this.context, R.color.switch_track_primary_color);
        } else {
            profileCardBinding.nameText.setText(AppHelpersKt.decodeUserName(winner.name));
            profileCardBinding.cardView.setCardElevation(0.0F);
            profileCardBinding.cardView.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.colorBackground));
            rankColorRes = R.color.leader_board_rank_3;
            profileCardBinding.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.leader_board_rank_3));
            pointsColor = ContextCompat.getColor(this.context, R.color.leader_board_points_color);
        }
        profileCardBinding.pointsText.setTextColor(pointsColor);
        profileCardBinding.rankText.setTextColor(ContextCompat.getColor(this.context, rankColorRes));
        // The rank is truncated to int before matching, so 2.0 selects the rank-2 drawables. Any
        // rank outside 1 to 3 clears both backgrounds and hides extraText, which a recycled holder
        // needs after showing a medal for another row.
        int rank = (int) winner.rank;
        if (rank != 1) {
            if (rank != 2) {
                if (rank != 3) {
                    profileCardBinding.frameLayout.setBackground(null);
                    profileCardBinding.extraText.setBackground(null);
                    profileCardBinding.extraText.setVisibility(View.GONE);
                } else {
                    profileCardBinding.extraText.setVisibility(View.VISIBLE);
                    profileCardBinding.extraText.setBackgroundResource(R.drawable.background_games_rank_3);
                    profileCardBinding.frameLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.circle_background_rank_3));
                }
            } else {
                profileCardBinding.extraText.setVisibility(View.VISIBLE);
                profileCardBinding.extraText.setBackgroundResource(R.drawable.background_games_rank_2);
                profileCardBinding.frameLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.circle_background_rank_2));
            }
        } else {
            profileCardBinding.extraText.setVisibility(View.VISIBLE);
            profileCardBinding.extraText.setBackgroundResource(R.drawable.background_games_rank_1);
            profileCardBinding.frameLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.circle_background_rank_1));
            profileCardBinding.extraText.setVisibility(View.VISIBLE);
        }
        profileCardBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_item_games_winner, viewGroup, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "viewDataBinding");
        return new BindingViewHolder(binding);
    }
}
