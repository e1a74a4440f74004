/*
 * Turns each Resource delivered to this androidx Observer into updates on a ReflexGamesFragment,
 * and the kind given at construction fixes which branch runs. Both branches follow one pattern.
 * LOADING turns loading on. A failure, or a SUCCESS without data, logs the resource as JSON,
 * stores a request key in the fragment's pendingRequestKey and shows a generic error message. A
 * SUCCESS with data clears pendingRequestKey and renders it. The event-details branch picks one of
 * three layouts from the selected date and the results string, then rebuilds the fragment's
 * rewardItems and statsItems lists and pushes them to its two adapters.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.titan.smartworld.R;

import kotlin.jvm.internal.Intrinsics;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;
import app.adapters.RewardsAdapter;
import app.adapters.WinnersAdapter;
import caldabex.reflex.api.model.GameConcludedStatsResponse;
import caldabex.reflex.api.model.ServerGameEventDetails;
import caldabex.reflex.fragment.ReflexGamesFragment;
import app.datasave.Resource;
import kotlin.ranges.IntRange;
import base.BaseFragment;
import kotlin.text.StringsKt;
import app.databinding.DashboardBinding;
import app.logging.Logger2;
import kotlin.Unit;
import app.dashboard.data.SecurePrefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Observes the games screen data: kind 0 handles the concluded stats, any other kind the game event details.
 */
public final class GameEventObserver implements Observer {

    /**
     * Fixed at construction. onChanged switches on it: 0 takes the GameConcludedStatsResponse
     * path, and every other value falls to the default path, which reads a ServerGameEventDetails.
     */
    public final int kind;
    /**
     * Fragment whose binding, strings, request keys and list fields both branches read and write.
     */
    public final ReflexGamesFragment fragment;


    public GameEventObserver(ReflexGamesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Casts the emitted object to Resource without a check, so any other value type throws
     * ClassCastException. The resource's status then decides between showing loading, rendering
     * data and showing an error.
     */
    @Override
    public final void onChanged(Object obj) {
        // Holds the note text in the event-details layouts until it is set on noteView.
        String checkForEventList;
        // Set to Unit.INSTANCE once a selected date has been rendered. It stays null only when
        // selectedDate is null.
        Unit unit;
        String status;
        // status and constraintLayout are filled by the failure cases, which break out of the
        // inner switch so that a single showMessage call after it displays the message.
        ConstraintLayout constraintLayout;
        switch (this.kind) {
            case 0:
                ReflexGamesFragment reflexGamesFragment = this.fragment;
                Resource resource = (Resource) obj;
                // Throws NullPointerException if the fragment reference is null, before the
                // resource is touched.
                Intrinsics.checkNotNullParameter(reflexGamesFragment, "this$0");
                switch (resource.status) {
                    // Turns loading on and returns, with no log entry and no message.
                    case LOADING:
                        reflexGamesFragment.toggleLoading(true);
                        return;
                    case SUCCESS:
                        // A SUCCESS with no payload is treated like ERROR. This path shows the
                        // message itself and returns, instead of breaking to the shared call
                        // below.
                        if (resource.data == null) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("Error in fetching Concluded stats, result=");
                            Gson gson = new Gson();
                            sb2.append(gson.toJson(resource));
                            Logger2.log(sb2.toString(), null, 6);
                            reflexGamesFragment.toggleLoading(false);
                            // Failure paths copy statsRequestKey into pendingRequestKey. The
                            // success path below resets it to an empty string.
                            reflexGamesFragment.pendingRequestKey = reflexGamesFragment.statsRequestKey;
                            ConstraintLayout constraintLayout2 = reflexGamesFragment.getBinding().summaryLayout;
                            // This text only appears in the exception thrown if summaryLayout is
                            // null.
                            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.container");
                            String string = reflexGamesFragment.getString(R.string.something_went_wrong);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.something_went_wrong)");
                            reflexGamesFragment.showMessage(constraintLayout2, string);
                            return;
                        } else {
                            reflexGamesFragment.pendingRequestKey = "";
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("Success in fetching Concluded stats, result=");
                            Gson gson2 = new Gson();
                            sb3.append(gson2.toJson(resource));
                            Logger2.log(sb3.toString(), null, 6);
                            // tagView gets the server message, a blank line, and then the
                            // concluded description string read through the fragment's context.
                            TextView textView = ((DashboardBinding) reflexGamesFragment.getBinding()).tagView;
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append(((GameConcludedStatsResponse) resource.data).getMessage());
                            sb4.append("\n\n");
                            Context context = reflexGamesFragment.getContext();
                            sb4.append(context == null ? null : context.getString(R.string.reflex_games_concluded_desc));
                            textView.setText(sb4.toString());
                            // Loading is turned off only after the text has been set.
                            reflexGamesFragment.toggleLoading(false);
                            return;
                        }
                    // Same logging and pending-key handling as the null-data case. It then breaks,
                    // so the shared showMessage call after the switch runs.
                    case ERROR:
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("Error in fetching Concluded stats, result=");
                        Gson gson3 = new Gson();
                        sb5.append(gson3.toJson(resource));
                        Logger2.log(sb5.toString(), null, 6);
                        reflexGamesFragment.toggleLoading(false);
                        reflexGamesFragment.pendingRequestKey = reflexGamesFragment.statsRequestKey;
                        constraintLayout = reflexGamesFragment.getBinding().summaryLayout;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.container");
                        status = reflexGamesFragment.getString(R.string.something_went_wrong);
                        Intrinsics.checkNotNullExpressionValue(status, "getString(R.string.something_went_wrong)");
                        break;
                    // Any other status is ignored.
                    default:
                        return;
                }
                // In this branch, only ERROR reaches this call.
                reflexGamesFragment.showMessage(constraintLayout, status);
                return;
            // Every kind other than 0 lands here.
            default:
                ReflexGamesFragment reflexGamesFragment2 = this.fragment;
                Resource resource2 = (Resource) obj;
                Intrinsics.checkNotNullParameter(reflexGamesFragment2, "this$0");
                switch (resource2.status) {
                    // The success line is logged before data is checked, so a null payload
                    // produces both a success entry and an error entry in the log.
                    case SUCCESS:
                        StringBuilder sb7 = new StringBuilder();
                        sb7.append("Success in fetching game event for date= ");
                        sb7.append(new Date());
                        sb7.append(" result=");
                        Gson gson5 = new Gson();
                        sb7.append(gson5.toJson(resource2));
                        Logger2.log(sb7.toString(), null, 6);
                        Object obj2 = resource2.data;
                        // Null data fails the same way as ERROR but records detailsRequestKey as
                        // pending. It then breaks to the shared showMessage call after the switch.
                        if (obj2 == null) {
                            StringBuilder sb6 = new StringBuilder();
                            sb6.append("Error in fetching game eventlist date= ");
                            sb6.append(new Date());
                            sb6.append(", result=");
                            Gson gson4 = new Gson();
                            sb6.append(gson4.toJson(resource2));
                            Logger2.log(sb6.toString(), null, 6);
                            reflexGamesFragment2.toggleLoading(false);
                            reflexGamesFragment2.pendingRequestKey = reflexGamesFragment2.detailsRequestKey;
                            constraintLayout = reflexGamesFragment2.getBinding().summaryLayout;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.container");
                            status = reflexGamesFragment2.getString(R.string.something_went_wrong);
                            Intrinsics.checkNotNullExpressionValue(status, "getString(R.string.something_went_wrong)");
                            break;
                        } else {
                            // The details are kept in eventDetails2 on the fragment before any
                            // view is touched.
                            reflexGamesFragment2.pendingRequestKey = "";
                            // Cast without a check, so the resource's data must be a
                            // ServerGameEventDetails.
                            ServerGameEventDetails serverGameEventDetails = (ServerGameEventDetails) obj2;
                            reflexGamesFragment2.eventDetails2 = serverGameEventDetails;
                            Date date = reflexGamesFragment2.selectedDate;
                            // Without a selected date nothing is rendered. unit stays null, and
                            // loading is turned off further down.
                            if (date == null) {
                                unit = null;
                            } else {
                                // Chooses among three layouts. A date that is not today, or any
                                // date whose results equals CONCLUDED ignoring case, enters this
                                // branch, which then splits on INPROGRESS. Today's date with any
                                // other results goes to the final else. For example, today with
                                // results inprogress fails this test and shows the live layout.
                                // Yesterday with INPROGRESS shows the in-progress layout. Today
                                // with Concluded shows the rank-based layout.
                                if (!CommonUtils.isToday(date) || StringsKt.equals(serverGameEventDetails.getResults(), "CONCLUDED", true)) {
                                    // In-progress layout: topPanel, contentFrame and rightPanel
                                    // become visible (0), footerPanel becomes gone (8), and
                                    // bodyPanel becomes invisible (4), so it still keeps its
                                    // space.
                                    if (StringsKt.equals(serverGameEventDetails.getResults(), "INPROGRESS", true)) {
                                        ((DashboardBinding) reflexGamesFragment2.getBinding()).iconView.setBackgroundResource(0);
                                        View view = reflexGamesFragment2.getBinding().topPanel;
                                        Intrinsics.checkNotNullExpressionValue(view, "binding.previousDaySyncTimeReminderContainer");
                                        view.setVisibility(0);
                                        View view2 = reflexGamesFragment2.getBinding().contentFrame;
                                        Intrinsics.checkNotNullExpressionValue(view2, "binding.syncUpStatusContainer");
                                        view2.setVisibility(0);
                                        View view3 = reflexGamesFragment2.getBinding().footerPanel;
                                        Intrinsics.checkNotNullExpressionValue(view3, "binding.userActivityContainer");
                                        view3.setVisibility(8);
                                        View view4 = reflexGamesFragment2.getBinding().rightPanel;
                                        Intrinsics.checkNotNullExpressionValue(view4, "binding.leaderBoardContainer");
                                        view4.setVisibility(0);
                                        ((DashboardBinding) reflexGamesFragment2.getBinding()).bodyPanel.setVisibility(4);
                                        TextView textView2 = ((DashboardBinding) reflexGamesFragment2.getBinding()).noteView;
                                        Context context2 = reflexGamesFragment2.getContext();
                                        // Falls back to an empty string when the fragment has no
                                        // context or getString returns null.
                                        if (context2 == null || (checkForEventList = context2.getString(R.string.sync_up)) == null) {
                                            checkForEventList = "";
                                        }
                                        textView2.setText(checkForEventList);
                                        ((DashboardBinding) reflexGamesFragment2.getBinding()).countView.setText(reflexGamesFragment2.formatStatText(serverGameEventDetails.getScore(), serverGameEventDetails.getStext(), 0.9f));
                                        ((DashboardBinding) reflexGamesFragment2.getBinding()).avatarView.setBackgroundResource(reflexGamesFragment2.getStatIcon(serverGameEventDetails.getType()));
                                        // rewardItems is cleared and refilled with every entry of
                                        // rewards, in order, so the adapter shows the whole list.
                                        reflexGamesFragment2.rewardItems.clear();
                                        for (GamesRewardItem gamesRewardItem : reflexGamesFragment2.rewards) {
                                            reflexGamesFragment2.rewardItems.add(gamesRewardItem);
                                        }
                                        RewardsAdapter statsAdapter = reflexGamesFragment2.getStatsAdapter();
                                        if (statsAdapter != null) {
                                            statsAdapter.setItems(reflexGamesFragment2.rewardItems);
                                        }
                                        // The scroll runs only when there is more than one item.
                                        // Any exception it throws is printed and swallowed, so the
                                        // labels and containers below are still set.
                                        try {
                                            if (reflexGamesFragment2.rewardItems.size() > 1) {
                                                reflexGamesFragment2.getBinding().eventList.smoothScrollToPosition(0);
                                            }
                                        } catch (Exception e10) {
                                            e10.printStackTrace();
                                        }
                                        // Labels for the full rewards view: dateView gets
                                        // games_rewards, timeView is shown, infoView gets
                                        // leader_board and bottomPanel is shown.
                                        TextView textView7 = ((DashboardBinding) reflexGamesFragment2.getBinding()).dateView;
                                        Context context8 = reflexGamesFragment2.getContext();
                                        textView7.setText(context8 == null ? null : context8.getString(R.string.games_rewards));
                                        View view5 = reflexGamesFragment2.getBinding().timeView;
                                        Intrinsics.checkNotNullExpressionValue(view5, "binding.rewardsLabelStartTv");
                                        view5.setVisibility(0);
                                        TextView textView3 = ((DashboardBinding) reflexGamesFragment2.getBinding()).infoView;
                                        Context context3 = reflexGamesFragment2.getContext();
                                        textView3.setText(context3 == null ? null : context3.getString(R.string.leader_board));
                                        View view17 = reflexGamesFragment2.getBinding().bottomPanel;
                                        Intrinsics.checkNotNullExpressionValue(view17, "binding.rewardsContainer");
                                        view17.setVisibility(0);
                                    } else {
                                        ((DashboardBinding) reflexGamesFragment2.getBinding()).iconView.setBackgroundResource(0);
                                        View view6 = reflexGamesFragment2.getBinding().topPanel;
                                        Intrinsics.checkNotNullExpressionValue(view6, "binding.previousDaySyncTimeReminderContainer");
                                        view6.setVisibility(8);
                                        View view7 = reflexGamesFragment2.getBinding().contentFrame;
                                        Intrinsics.checkNotNullExpressionValue(view7, "binding.syncUpStatusContainer");
                                        view7.setVisibility(0);
                                        View view8 = reflexGamesFragment2.getBinding().footerPanel;
                                        Intrinsics.checkNotNullExpressionValue(view8, "binding.userActivityContainer");
                                        view8.setVisibility(8);
                                        TextView textView4 = ((DashboardBinding) reflexGamesFragment2.getBinding()).noteView;
                                        Collection leaderboard = serverGameEventDetails.getLeaderboard();
                                        // The user's reward is shown only if the leaderboard has
                                        // entries, score and rank are present, and rank is at most
                                        // 100. A rank of 101, a null score or an empty leaderboard
                                        // each hide bodyPanel and bottomPanel and use the
                                        // ninjas_dont_give_up text instead.
                                        if (leaderboard == null || leaderboard.isEmpty() || serverGameEventDetails.getScore() == null || serverGameEventDetails.getRank() == null || serverGameEventDetails.getRank().intValue() > 100) {
                                            ((DashboardBinding) reflexGamesFragment2.getBinding()).bodyPanel.setVisibility(4);
                                            View view9 = reflexGamesFragment2.getBinding().bottomPanel;
                                            Intrinsics.checkNotNullExpressionValue(view9, "binding.rewardsContainer");
                                            view9.setVisibility(8);
                                            Context context4 = reflexGamesFragment2.getContext();
                                            String string2 = context4 == null ? null : context4.getString(R.string.ninjas_dont_give_up);
                                            checkForEventList = string2;
                                        } else {
                                            // Reward view for a ranked user: dateView shows
                                            // your_reward and timeView is removed.
                                            TextView textView8 = ((DashboardBinding) reflexGamesFragment2.getBinding()).dateView;
                                            Context context9 = reflexGamesFragment2.getContext();
                                            textView8.setText(context9 == null ? null : context9.getString(R.string.your_reward));
                                            View view10 = reflexGamesFragment2.getBinding().timeView;
                                            Intrinsics.checkNotNullExpressionValue(view10, "binding.rewardsLabelStartTv");
                                            view10.setVisibility(8);
                                            // rewardItems ends up with at most one entry, picked
                                            // from rewards by rank.
                                            reflexGamesFragment2.rewardItems.clear();
                                            Integer rank = serverGameEventDetails.getRank();
                                            // The reward shown depends on the rank bracket.
                                            if (rank != null && rank.intValue() == 1) {
                                                reflexGamesFragment2.rewardItems.add(reflexGamesFragment2.rewards.get(0));
                                            } else if (rank != null && rank.intValue() == 2) {
                                                reflexGamesFragment2.rewardItems.add(reflexGamesFragment2.rewards.get(1));
                                            } else if (rank != null && rank.intValue() == 3) {
                                                reflexGamesFragment2.rewardItems.add(reflexGamesFragment2.rewards.get(2));
                                            } else if (new IntRange(4, 10).contains(rank)) {
                                                reflexGamesFragment2.rewardItems.add(reflexGamesFragment2.rewards.get(3));
                                            } else if (new IntRange(11, 50).contains(rank)) {
                                                reflexGamesFragment2.rewardItems.add(reflexGamesFragment2.rewards.get(4));
                                            } else if (new IntRange(51, 100).contains(rank)) {
                                                reflexGamesFragment2.rewardItems.add(reflexGamesFragment2.rewards.get(5));
                                            }
                                            // The adapter receives the one-entry list, or an empty
                                            // one.
                                            RewardsAdapter statsAdapter2 = reflexGamesFragment2.getStatsAdapter();
                                            if (statsAdapter2 != null) {
                                                statsAdapter2.setItems(reflexGamesFragment2.rewardItems);
                                            }
                                            // In the rank-based layout, bottomPanel and bodyPanel
                                            // are shown only in this ranked case.
                                            View view11 = reflexGamesFragment2.getBinding().bottomPanel;
                                            Intrinsics.checkNotNullExpressionValue(view11, "binding.rewardsContainer");
                                            view11.setVisibility(0);
                                            ((DashboardBinding) reflexGamesFragment2.getBinding()).bodyPanel.setVisibility(0);
                                            Context context5 = reflexGamesFragment2.getContext();
                                            String string3 = context5 == null ? null : context5.getString(R.string.smashed_it_like_a_pro);
                                            // Empty string when the fragment has no context.
                                            checkForEventList = string3 == null ? "" : string3;
                                        }
                                        // Either branch's note text lands here. The score line and
                                        // the stat icon are then set the same way for both
                                        // branches.
                                        textView4.setText(checkForEventList);
                                        ((DashboardBinding) reflexGamesFragment2.getBinding()).countView.setText(reflexGamesFragment2.formatStatText(serverGameEventDetails.getScore(), serverGameEventDetails.getStext(), 0.8f));
                                        ((DashboardBinding) reflexGamesFragment2.getBinding()).avatarView.setBackgroundResource(reflexGamesFragment2.getStatIcon(serverGameEventDetails.getType()));
                                        TextView textView5 = ((DashboardBinding) reflexGamesFragment2.getBinding()).infoView;
                                        Context context6 = reflexGamesFragment2.getContext();
                                        // This layout labels infoView with winner_board, where the
                                        // other two use leader_board.
                                        textView5.setText(context6 == null ? null : context6.getString(R.string.winner_board));
                                    }
                                } else {
                                    ((DashboardBinding) reflexGamesFragment2.getBinding()).iconView.setBackgroundResource(0);
                                    ((DashboardBinding) reflexGamesFragment2.getBinding()).iconView.setBackgroundResource(reflexGamesFragment2.getStatIcon(serverGameEventDetails.getType()));
                                    View view12 = reflexGamesFragment2.getBinding().topPanel;
                                    Intrinsics.checkNotNullExpressionValue(view12, "binding.previousDaySyncTimeReminderContainer");
                                    view12.setVisibility(8);
                                    View view13 = reflexGamesFragment2.getBinding().contentFrame;
                                    Intrinsics.checkNotNullExpressionValue(view13, "binding.syncUpStatusContainer");
                                    view13.setVisibility(8);
                                    View view14 = reflexGamesFragment2.getBinding().footerPanel;
                                    Intrinsics.checkNotNullExpressionValue(view14, "binding.userActivityContainer");
                                    view14.setVisibility(0);
                                    View view15 = reflexGamesFragment2.getBinding().rightPanel;
                                    Intrinsics.checkNotNullExpressionValue(view15, "binding.leaderBoardContainer");
                                    view15.setVisibility(0);
                                    ((DashboardBinding) reflexGamesFragment2.getBinding()).bodyPanel.setVisibility(4);
                                    ((DashboardBinding) reflexGamesFragment2.getBinding()).valueView.setText(serverGameEventDetails.getTitle());
                                    ((DashboardBinding) reflexGamesFragment2.getBinding()).captionView.setText(reflexGamesFragment2.formatStatText(serverGameEventDetails.getScore(), serverGameEventDetails.getStext(), 0.6f));
                                    ((DashboardBinding) reflexGamesFragment2.getBinding()).titleView.setText(serverGameEventDetails.getDescription());
                                    // Same full rewards list, scroll and labels as the in-progress
                                    // layout.
                                    reflexGamesFragment2.rewardItems.clear();
                                    for (GamesRewardItem gamesRewardItem2 : reflexGamesFragment2.rewards) {
                                        reflexGamesFragment2.rewardItems.add(gamesRewardItem2);
                                    }
                                    RewardsAdapter statsAdapter3 = reflexGamesFragment2.getStatsAdapter();
                                    if (statsAdapter3 != null) {
                                        statsAdapter3.setItems(reflexGamesFragment2.rewardItems);
                                    }
                                    try {
                                        if (reflexGamesFragment2.rewardItems.size() > 1) {
                                            reflexGamesFragment2.getBinding().eventList.smoothScrollToPosition(0);
                                        }
                                    } catch (Exception e11) {
                                        e11.printStackTrace();
                                    }
                                    TextView textView9 = ((DashboardBinding) reflexGamesFragment2.getBinding()).dateView;
                                    Context context10 = reflexGamesFragment2.getContext();
                                    textView9.setText(context10 == null ? null : context10.getString(R.string.games_rewards));
                                    View view16 = reflexGamesFragment2.getBinding().timeView;
                                    Intrinsics.checkNotNullExpressionValue(view16, "binding.rewardsLabelStartTv");
                                    view16.setVisibility(0);
                                    TextView textView6 = ((DashboardBinding) reflexGamesFragment2.getBinding()).infoView;
                                    Context context7 = reflexGamesFragment2.getContext();
                                    textView6.setText(context7 == null ? null : context7.getString(R.string.leader_board));
                                    View view20 = reflexGamesFragment2.getBinding().bottomPanel;
                                    Intrinsics.checkNotNullExpressionValue(view20, "binding.rewardsContainer");
                                    view20.setVisibility(0);
                                }
                                // Runs after whichever layout was chosen. An empty or missing
                                // leaderboard hides rightPanel. Otherwise rightPanel is shown, and
                                // statsItems is rebuilt and handed to the winners adapter,
                                // overriding the rightPanel visibility the layout set.
                                Collection leaderboard2 = serverGameEventDetails.getLeaderboard();
                                if (leaderboard2 == null || leaderboard2.isEmpty()) {
                                    View view18 = reflexGamesFragment2.getBinding().rightPanel;
                                    Intrinsics.checkNotNullExpressionValue(view18, "binding.leaderBoardContainer");
                                    view18.setVisibility(8);
                                } else {
                                    View view19 = reflexGamesFragment2.getBinding().rightPanel;
                                    Intrinsics.checkNotNullExpressionValue(view19, "binding.leaderBoardContainer");
                                    view19.setVisibility(0);
                                    // Cleared first, so repeated emissions do not stack rows left
                                    // over from earlier results.
                                    reflexGamesFragment2.statsItems.clear();
                                    // A null rank adds no row of the user's own.
                                    Number rank2 = serverGameEventDetails.getRank();
                                    if (rank2 != null) {
                                        int intValue = rank2.intValue();
                                        // A user outside the top 100 is listed first with their own entry.
                                        if (intValue > 100) {
                                            Integer score;
                                            // The user's own row has no URL, the user's rank, the
                                            // decoded name from SecurePrefs, the score (or 0 when
                                            // it is null), and true as the last field. The
                                            // leaderboard rows below set that field only for a
                                            // matching entry. For rank 150 and a null score, the
                                            // row is (null, 150, name, 0, true).
                                            reflexGamesFragment2.statsItems.add(new GamesWinnerList(null, intValue, AppHelpersKt.decodeUserName(SecurePrefs.INSTANCE.getUserInfo().getName()), (score = serverGameEventDetails.getScore()) == null ? 0L : score.intValue(), true));
                                        }
                                    }
                                    // Each leaderboard entry becomes a row, in server order, with
                                    // a missing rank or score replaced by 0.
                                    Iterable leaderboard3 = serverGameEventDetails.getLeaderboard();
                                    if (leaderboard3 != null) {
                                        Iterator it3 = leaderboard3.iterator();
                                        while (it3.hasNext()) {
                                            ServerGameEventDetails.ServerGameLeaderBoard serverGameLeaderBoard = (ServerGameEventDetails.ServerGameLeaderBoard) it3.next();
                                            StringBuilder sb8 = new StringBuilder();
                                            sb8.append("PROFILE_URL ");
                                            String url = serverGameLeaderBoard.getUrl();
                                            sb8.append(url);
                                            String sb9 = sb8.toString();
                                            // Writes each entry's URL to standard output.
                                            System.out.println((Object) sb9);
                                            Integer boardRank;
                                            Integer boardScore;
                                            // The last argument is true only when the user's rank
                                            // and score are both non-null and equal the entry's,
                                            // and the decoded names match. With the user at rank 3
                                            // and score 900, an entry at rank 3 with score 900 and
                                            // the same name gets true. The same numbers under
                                            // another name give false.
                                            reflexGamesFragment2.statsItems.add(new GamesWinnerList(serverGameLeaderBoard.getUrl(), (boardRank = serverGameLeaderBoard.getRank()) == null ? 0L : boardRank.intValue(), AppHelpersKt.decodeUserName(serverGameLeaderBoard.getName()), (boardScore = serverGameLeaderBoard.getScore()) == null ? 0L : boardScore.intValue(), (serverGameEventDetails.getRank() == null || serverGameEventDetails.getScore() == null || !Intrinsics.areEqual(serverGameEventDetails.getRank(), serverGameLeaderBoard.getRank()) || !Intrinsics.areEqual(serverGameEventDetails.getScore(), serverGameLeaderBoard.getScore()) || !Intrinsics.areEqual(AppHelpersKt.decodeUserName(SecurePrefs.INSTANCE.getUserInfo().getName()), AppHelpersKt.decodeUserName(serverGameLeaderBoard.getName()))) ? false : true));
                                        }
                                    }
                                    // If the fragment has a winners adapter, its winners list is
                                    // emptied and refilled from statsItems, and
                                    // notifyDataSetChanged redraws the whole list.
                                    WinnersAdapter value = reflexGamesFragment2.getRewardsAdapter();
                                    if (value != null) {
                                        ArrayList<GamesWinnerList> arrayList3 = reflexGamesFragment2.statsItems;
                                        // Throws if statsItems is null.
                                        Intrinsics.checkNotNullParameter(arrayList3, "list");
                                        value.winners.clear();
                                        value.winners.addAll(arrayList3);
                                        value.notifyDataSetChanged();
                                    }
                                }
                                // Loading is turned off after the leaderboard, for all three
                                // layouts.
                                reflexGamesFragment2.toggleLoading(false);
                                unit = Unit.INSTANCE;
                            }
                            // Only the null-selectedDate case gets here with unit null. Both paths
                            // return.
                            if (unit == null) {
                                reflexGamesFragment2.toggleLoading(false);
                                return;
                            }
                            return;
                        }
                    // Logs with the current time, records detailsRequestKey as pending and turns
                    // loading off. It then breaks to the shared message call.
                    case ERROR:
                        StringBuilder sb10 = new StringBuilder();
                        sb10.append("Error in fetching game eventlist date= ");
                        sb10.append(new Date());
                        sb10.append(", result=");
                        Gson gson6 = new Gson();
                        sb10.append(gson6.toJson(resource2));
                        Logger2.log(sb10.toString(), null, 6);
                        reflexGamesFragment2.toggleLoading(false);
                        reflexGamesFragment2.pendingRequestKey = reflexGamesFragment2.detailsRequestKey;
                        constraintLayout = reflexGamesFragment2.getBinding().summaryLayout;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.container");
                        status = reflexGamesFragment2.getString(R.string.something_went_wrong);
                        Intrinsics.checkNotNullExpressionValue(status, "getString(R.string.something_went_wrong)");
                        break;
                    // Turns loading on and returns without a message.
                    case LOADING:
                        reflexGamesFragment2.toggleLoading(true);
                        return;
                    default:
                        return;
                }
                // Reached from ERROR and from a SUCCESS with null data.
                reflexGamesFragment2.showMessage(constraintLayout, status);
                return;
        }
    }
}
