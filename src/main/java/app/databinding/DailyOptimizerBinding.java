/*
 * Abstract binding for the daily optimizer layout that keeps its views as final fields, plus four
 * variables whose setters the concrete subclass implements. Besides the fields set by the
 * constructor, a few views are found by id at construction and others on every getter call. Many
 * getters and setters expose the same fields under the names other screens use, e.g.
 * getMusicLayout returns bottomLayout and setDailyPoints forwards to setCount.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.request.Music;
import com.titan.smartworld.R;
import caldabex.reflex.view.DailyOptimizerActiveTasks;
import caldabex.reflex.view.DailyOptimizerArticlesView;
import caldabex.reflex.view.DailyOptimizerGoalView;
import caldabex.reflex.view.DailyOptimizerView;

public abstract class DailyOptimizerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    /**
     * Public and non-final; assigning one of these variables directly bypasses its abstract
     * setter.
     */
    public String title;

    public Integer count;

    public Boolean selected;

    public Music profile;

    public final ImageView arrow;

    public final TextView caption;

    public final ImageView icon;

    public final TextView dateText;

    public final ConstraintLayout contentLayout;

    public final DailyOptimizerActiveTasks activeTasksView;

    public final DailyOptimizerArticlesView articlesView;

    public final DailyOptimizerGoalView goalView;

    public final DailyOptimizerView optimizerView;

    public final ImageView checkIcon;

    public final TextView minText;

    public final TextView maxText;

    public final TextView valueText;

    public final ConstraintLayout bottomLayout;

    public final TextView footerText;

    public final ImageView badgeIcon;

    public final LinearLayout listContainer;

    public final ImageView divider;

    public final TextView statusText;

    public final ProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    public final ScrollView scrollView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView subtitle;

    public final TextView timeText;

    // The views under the names the optimizer's listeners (app.callbacks.DailyOptimizer*) read them by.
    public final DailyOptimizerArticlesView dailyOptimizerArticlesView = getRoot().findViewById(R.id.dailyOptimizerArticlesView);
    /**
     * music_for_you, its text and music_play are held as plain View, so callers cast them to use
     * any subtype's methods.
     */
    public final View musicForYou = getRoot().findViewById(R.id.music_for_you);
    public final View musicForYouText = getRoot().findViewById(R.id.music_for_you_text);
    public final View musicPlay = getRoot().findViewById(R.id.music_play);

    static {
        DEFAULT_VALUE = 0;
    }

    public DailyOptimizerBinding(Object _bindingComponent, View _root,
        ImageView arrow, TextView caption,
        ImageView icon, TextView dateText,
        ConstraintLayout contentLayout, DailyOptimizerActiveTasks activeTasksView,
        DailyOptimizerArticlesView articlesView, DailyOptimizerGoalView goalView,
        DailyOptimizerView optimizerView, ImageView checkIcon,
        TextView minText, TextView maxText,
        TextView valueText, ConstraintLayout bottomLayout,
        TextView footerText, ImageView badgeIcon,
        LinearLayout listContainer, ImageView divider,
        TextView statusText, ProgressBar progressBar,
        ConstraintLayout rootLayout, ScrollView scrollView,
        SwipeRefreshLayout refreshLayout, TextView subtitle,
        TextView timeText) {
        // Local field count 0, so none of the variables is observed through ViewDataBinding's
        // field tracking.
        super(_bindingComponent, _root, 0);
        this.arrow = arrow;
        this.caption = caption;
        this.icon = icon;
        this.dateText = dateText;
        this.contentLayout = contentLayout;
        this.activeTasksView = activeTasksView;
        this.articlesView = articlesView;
        this.goalView = goalView;
        this.optimizerView = optimizerView;
        this.checkIcon = checkIcon;
        this.minText = minText;
        this.maxText = maxText;
        this.valueText = valueText;
        this.bottomLayout = bottomLayout;
        this.footerText = footerText;
        this.badgeIcon = badgeIcon;
        this.listContainer = listContainer;
        this.divider = divider;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.subtitle = subtitle;
        this.timeText = timeText;
    }

    public abstract void setTitle(String title);

    public abstract void setSelected(Boolean selected);

    public abstract void setProfile(Music profile);

    public abstract void setCount(Integer count);

    // The views under the names the daily optimizer screen reads them by.
    public final DailyOptimizerActiveTasks getDailyOptimizerActiveTasks() {
        return activeTasksView;
    }

    public final DailyOptimizerArticlesView getDailyOptimizerArticlesView() {
        return articlesView;
    }

    public final DailyOptimizerView getDailyOptimizerGraphView() {
        return optimizerView;
    }

    public final DailyOptimizerGoalView getDailyOptimizerDetailsView() {
        return goalView;
    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        return refreshLayout;
    }

    public final ConstraintLayout getMusicLayout() {
        return bottomLayout;
    }

    public final ConstraintLayout getContainer() {
        return contentLayout;
    }

    /** The now playing card (playerLayout). */
    public final ConstraintLayout getNowPlayingCard() {
        return rootLayout;
    }

    /**
     * The player controls map onto the constructor's views: album art is arrow, the close button
     * is checkIcon, the duration is minText and play/pause is badgeIcon.
     */
    public final ImageView getAlbumArt() {
        return arrow;
    }

    public final ImageView getClosePlayerButton() {
        return checkIcon;
    }

    public final TextView getMusicDuration() {
        return minText;
    }

    public final ImageView getPlayPauseButton() {
        return badgeIcon;
    }

    public final ProgressBar getMusicProgress() {
        return progressBar;
    }

    /** The "music for you" header above the music section. */
    public final TextView getMusicHeader() {
        // maxText doubles as the music header, so text set through either name lands on one
        // TextView.
        return maxText;
    }

    /**
     * Unlike the getters above, these look the view up on every call, so nothing is cached and a
     * missing id yields null each time.
     */
    public final ImageView getBandConnectionIcon() {
        return getRoot().findViewById(R.id.band_connection_icon);
    }

    public final TextView getBandConnectionStatus() {
        return getRoot().findViewById(R.id.band_connection_status);
    }

    public final ImageView getSyncButton() {
        return getRoot().findViewById(R.id.sync_button);
    }

    public final ImageView getPreviousTrackButton() {
        return getRoot().findViewById(R.id.previous_track_button);
    }

    public final ImageView getNextTrackButton() {
        return getRoot().findViewById(R.id.next_track_button);
    }

    /** The now playing track (the profile variable, shown as artist and track name). */
    public final void setTrack(Music track) {
        // Forwards straight to the abstract setProfile; this class keeps no copy of the track.
        setProfile(track);
    }

    public final void setDailyPoints(int points) {
        // The int is autoboxed to Integer, so setCount never receives null from this path.
        setCount(points);
    }

    public final void setActiveTasksTitle(String title) {
        // Same as setTitle, so this and any other caller of setTitle write one variable.
        setTitle(title);
    }
}
