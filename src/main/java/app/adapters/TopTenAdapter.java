package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.databinding.AvatarBinding2;
import app.sync2.AppHelpersKt;
import androidx.core.content.ContextCompat;
import caldabex.reflex.api.model.LeaderBoardResponse;
import caldabex.reflex.widget.CircleImageView;
import app.ui.BindingViewHolder;

import java.util.List;
import java.util.Objects;

/**
 * An adapter for displaying top ten leaderboard entries.
 */
public final class TopTenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating rows and for loading the rank background drawables.
     */
    public final Context context;

    public final AsyncListDiffer<LeaderBoardResponse.LeaderBoardEntry> differ;

    /**
     * @param context The context used for inflating views and loading drawables.
     */
    public TopTenAdapter(Context context) {
        this.context = context;
        // Diffing runs off the main thread. Rows must be read through the differ's current list.
        differ = new AsyncListDiffer<>(this, new DiffCallback());
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * Binds data from a leaderboard entry to an item view.
     *
     * @param holder   The {@link RecyclerView.ViewHolder} for the item view.
     * @param position The position of the item in the data set.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaderBoardResponse.LeaderBoardEntry itemData = differ.getCurrentList().get(position);
        AvatarBinding2 itemTopTenBinding = (AvatarBinding2) ((BindingViewHolder) holder).binding;
        Double score = itemData.getScore();
        // The score is truncated toward zero, so 92.6 shows as "92". A null score shows as "null".
        itemTopTenBinding.scoreTextView.setText(
                String.valueOf(score != null ? Integer.valueOf((int) score.doubleValue()) : null));
        itemTopTenBinding.rankTextView2.setText(String.valueOf(itemData.getRank()));

        // Set the profile picture
        CircleImageView profilePictureView = itemTopTenBinding.profilePicture;
        AppHelpersKt.loadProfilePicture(profilePictureView, itemData.getImageUrl());

        // Only ranks 1 to 3 get a rank background and a visible rank label. Any other rank,
        // including a null rank, clears both, so a recycled holder does not keep a previous
        // top-three style.
        Integer rank = itemData.getRank();
        if (rank != null && rank.intValue() == 1) {
            itemTopTenBinding.rankTextView2.setVisibility(View.VISIBLE);
            itemTopTenBinding.rankLayout.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.circle_background_rank_1));
        } else if (rank != null && rank.intValue() == 2) {
            itemTopTenBinding.rankTextView2.setVisibility(View.VISIBLE);
            itemTopTenBinding.rankLayout.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.circle_background_rank_2));
        } else if (rank != null && rank.intValue() == 3) {
            itemTopTenBinding.rankTextView2.setVisibility(View.VISIBLE);
            itemTopTenBinding.rankLayout.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.circle_background_rank_3));
        } else {
            itemTopTenBinding.rankLayout.setBackground(null);
            itemTopTenBinding.rankTextView2.setVisibility(View.GONE);
        }

        // Applies the binding now, so a recycled row is not drawn with stale values.
        itemTopTenBinding.executePendingBindings();
    }

    /**
     * Inflates the item layout resource and creates a new {@link RecyclerView.ViewHolder}.
     *
     * @param parent   The parent ViewGroup that this ViewHolder's viewRoot will be attached to.
     * @param viewType The view type of the new ViewHolder.
     * @return A new instance of {@link RecyclerView.ViewHolder}.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_top_ten,
                parent,
                false,
                null
        );

        return new BindingViewHolder(viewDataBinding);
    }

    /**
     * A custom DiffUtil.ItemCallback implementation for calculating differences between two lists of entries.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<LeaderBoardResponse.LeaderBoardEntry> {
        /**
         * Equal hash codes count as the same entry, so a colliding hash makes two different
         * entries look like one item.
         */
        @Override
        public final boolean areItemsTheSame(
                LeaderBoardResponse.LeaderBoardEntry oldItemData,
                LeaderBoardResponse.LeaderBoardEntry newItemData
        ) {
            // Two items are the same when their hash codes match
            return oldItemData.hashCode() == newItemData.hashCode();
        }

        /**
         * Only the rank is compared, so a score or picture change at an unchanged rank is not
         * rebound.
         */
        @Override
        public final boolean areContentsTheSame(
                LeaderBoardResponse.LeaderBoardEntry oldItemData,
                LeaderBoardResponse.LeaderBoardEntry newItemData
        ) {
            // Contents are the same when the ranks match
            return Objects.equals(oldItemData.getRank(), newItemData.getRank());
        }
    }

    /**
     * Submits a new list of leaderboard entries to the adapter, and calculates the differences
     * with the previous list using DiffUtil.
     *
     * @param list The new list of leaderboard entries to be displayed.
     */
    public final void submitList(List<LeaderBoardResponse.LeaderBoardEntry> list) {
        // The diff is computed in the background. Resubmitting the same list instance is ignored
        // by AsyncListDiffer, so a list changed in place shows no update. A null list clears the
        // adapter.
        differ.submitList(list);
    }
}
