package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.skydoves.balloon.Balloon;
import com.titan.smartworld.R;

import app.dashboard.data.ReflexPreferences;
import app.databinding.CircleCardBinding;
import app.sync2.AppHelpersKt;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import caldabex.reflex.api.model.LeaderBoardResponse;
import caldabex.reflex.utils.TutorialLeaderboard;
import caldabex.reflex.utils.Tutorials;
import caldabex.reflex.widget.CircleImageView;
import helpers.TutorialBalloonFactory;
import kotlin.text.StringsKt;
import tutorial.ArrowAlignment;
import tutorial.BalloonPosition;
import tutorial.OverlayShape;
import tutorial.TutorialBalloon;
import tutorial.TutorialBalloonOverlay;
import tutorial.TutorialManager;
import app.sync.CommonUtils;
import app.ui.BindingViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * A custom {@link RecyclerView.Adapter} for displaying a list of leaderboard entries.
 */
public final class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both for inflating rows and for resolving strings, colors and theme attributes during
     * binding.
     */
    public final Context context;

    public final TutorialManager tutorialController;

    /**
     * Stays -1 until a caller sets it. The leaderboard tutorial is considered only while it holds
     * an index inside the current list.
     */
    public int selectedPosition;

    public final AsyncListDiffer<LeaderBoardResponse.LeaderBoardEntry> differ;

    /**
     * @param context The context used for inflating views and accessing resources.
     */
    public LeaderboardAdapter(Context context) {
        this.context = context;
        tutorialController = TutorialManager.instance;
        selectedPosition = -1;
        // AsyncListDiffer works out list changes off the main thread and then sends the update
        // events to this adapter. Rows must therefore be read through getSelectedLeaderboard(),
        // never from a separately held list.
        differ = new AsyncListDiffer<>(this, new DiffCallback());
    }

    /**
     * Binds the data from a leaderboard entry to an item view.
     * This method is responsible for updating the UI elements of a leaderboard item
     * with the relevant data from the entry.
     *
     * @param holder   The {@link RecyclerView.ViewHolder} for the item view.
     * @param position The position of the item in the data set.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Reads from the differ's current list, so the position matches the last update dispatched
        // to the RecyclerView.
        LeaderBoardResponse.LeaderBoardEntry itemData = getSelectedLeaderboard().get(position);
        CircleCardBinding itemTopRelativeBinding = (CircleCardBinding) ((BindingViewHolder) holder).binding;
        Double score = itemData.getScore();
        // The score is truncated toward zero, so 87.9 shows as "87". A null score goes through
        // String.valueOf(Object) and shows as "null".
        itemTopRelativeBinding.pointsTextView.setText(
                String.valueOf(score != null ? Integer.valueOf((int) score.doubleValue()) : null));
        itemTopRelativeBinding.rankTextView.setText(String.valueOf(itemData.getRank()));
        itemTopRelativeBinding.userNameTextView.setText(AppHelpersKt.decodeUserName(itemData.getUserName()));
        // Set the profile picture
        CircleImageView profilePictureView = itemTopRelativeBinding.profilePicture;
        AppHelpersKt.loadProfilePicture(profilePictureView, itemData.getImageUrl());

        // Every view attribute changed in this branch is reset in the else branch, because view
        // holders are recycled between rows.
        if (itemData.isCurrentUser) {

            if (selectedPosition != -1 && (selectedPosition < getSelectedLeaderboard().size())) {
                // Collect the leaderboard tutorial if it was not shown yet and applies to the current product
                ArrayList<String> pendingTutorials = new ArrayList<>();
                HashSet<String> shownTutorials = ReflexPreferences.INSTANCE.getShownTutorials();
                Tutorials tutorials = tutorialController.tutorials;
                if (tutorials != null) {
                    TutorialLeaderboard leaderboard = tutorials.getLeaderboard();
                    if (leaderboard != null) {
                        ArrayList<String> order = leaderboard.getOrder();
                        if (order != null) {
                            // Only the id "leaderboard" qualifies. It must be missing from the
                            // shown set, and the current product code must be listed for the
                            // tutorial. A duplicate id in the order list adds it twice, but only
                            // emptiness is checked below.
                            for (String tutorialId : order) {
                                if (!shownTutorials.contains(tutorialId) && Objects.equals(tutorialId, "leaderboard")
                                        && CollectionsKt.contains(
                                                tutorialController.tutorials.getLeaderboard().getLeaderboard().getProducts(),
                                                tutorialController.getProductCode())) {
                                    pendingTutorials.add(tutorialId);
                                }
                            }
                        }
                    }
                }
                if (pendingTutorials.size() != 0) {
                    // Show the leaderboard tutorial balloon on the profile picture
                    tutorialController.currentId = "leaderboard";
                    String message = context.getString(R.string.tutorial_leaderboard);
                    TutorialBalloonOverlay overlay = new TutorialBalloonOverlay(OverlayShape.CIRCLE, 0.0F);
                    Balloon balloon = TutorialBalloonFactory.create(context,
                            new TutorialBalloon(BalloonPosition.TOP, ArrowAlignment.ALIGN_ANCHOR, message, 0.23F, 25, 25,
                                    true, true, true, false, overlay));
                    ((MaterialButton) balloon.getContentView().findViewById(R.id.next_button)).setVisibility(View.GONE);
                    ((MaterialButton) balloon.getContentView().findViewById(R.id.prev_button)).setVisibility(View.GONE);
                    ((MaterialButton) balloon.getContentView().findViewById(R.id.skip_button)).setVisibility(View.GONE);
                    ((TextView) balloon.getContentView().findViewById(R.id.message_view))
                            .setText(context.getString(R.string.tutorial_leaderboard));
                    // Reported as shown before the balloon is attached to the profile picture.
                    tutorialController.markCompleted(tutorialController.currentId);
                    CommonUtils.postBalloonAtTop(itemTopRelativeBinding.profilePicture, balloon);
                    // The id "leaderboard" is added only while iterating a stored entry for which
                    // StringsKt.equals returns false, so an empty stored set is saved back
                    // unchanged.
                    HashSet<String> updatedTutorials = ReflexPreferences.INSTANCE.getShownTutorials();
                    Iterator<String> iterator = ReflexPreferences.INSTANCE.getShownTutorials().iterator();
                    while (iterator.hasNext()) {
                        if (!StringsKt.equals(iterator.next(), "leaderboard", false)) {
                            updatedTutorials.add("leaderboard");
                        }
                    }
                    ReflexPreferences.INSTANCE.setShownTutorials(updatedTutorials);
                }
            }

            // Replaces the decoded user name set above, so the current user's own row reads as the
            // "you" string.
            itemTopRelativeBinding.userNameTextView.setText(context.getString(R.string.you));
            itemTopRelativeBinding.materialCardView.setCardElevation(4.0f);
            itemTopRelativeBinding.materialCardView.setCardBackgroundColor(
                    AppHelpersKt.resolveThemeAttribute(context, R.attr.colorWhite));
            itemTopRelativeBinding.userNameTextView.setTextColor(
                    ContextCompat.getColor(context, R.color.switch_track_primary_color));
            itemTopRelativeBinding.pointsTextView.setTextColor(
                    ContextCompat.getColor(context, R.color.switch_track_primary_color));
        } else {
            itemTopRelativeBinding.materialCardView.setCardElevation(0f);
            // A null color clears the highlight background set for the current user's row.
            itemTopRelativeBinding.materialCardView.setCardBackgroundColor(null);
            itemTopRelativeBinding.userNameTextView.setTextColor(
                    ContextCompat.getColor(context, R.color.leader_board_rank_3));
            itemTopRelativeBinding.pointsTextView.setTextColor(
                    ContextCompat.getColor(context, R.color.leader_board_points_color));
        }

        // Rank color follows the same current-user rule as the two branches above.
        itemTopRelativeBinding.rankTextView.setTextColor(ContextCompat.getColor(context,
                itemData.isCurrentUser ? R.color.switch_track_primary_color : R.color.leader_board_rank_3));

        // Applies the binding immediately, so a recycled row does not show the previous entry's
        // values until the next frame.
        itemTopRelativeBinding.executePendingBindings();

    }

    /**
     * Inflates a layout resource and creates a new {@link RecyclerView.ViewHolder} for the item view.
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
                R.layout.item_top_relative,
                parent,
                false,
                null
        );

        return new BindingViewHolder(viewDataBinding);
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items.
     */
    @Override
    public final int getItemCount() {
        return getSelectedLeaderboard().size();
    }

    /**
     * Returns the position of the item as its view type.
     *
     * @param position The position of the item.
     * @return The position of the item.
     */
    @Override
    public final int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }

    /**
     * Submits a new list of leaderboard entries to the adapter for diffing.
     *
     * @param list The new list of leaderboard entries.
     */
    public final void submitList(List<LeaderBoardResponse.LeaderBoardEntry> list) {
        differ.submitList(list);
    }

    /**
     * Returns the currently displayed leaderboard entries on the screen.
     *
     * @return The list of leaderboard entries to be displayed.
     */
    public final List<LeaderBoardResponse.LeaderBoardEntry> getSelectedLeaderboard() {
        return differ.getCurrentList();
    }

    /**
     * A custom DiffUtil.ItemCallback implementation for calculating differences between two lists of entries.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<LeaderBoardResponse.LeaderBoardEntry> {
        /**
         * Equal hash codes count as the same entry. Two different entries with colliding hashes
         * are treated as one item that moved or changed.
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
         * Only the rank is compared, so a changed score, name or picture at an unchanged rank is
         * not rebound.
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
}
