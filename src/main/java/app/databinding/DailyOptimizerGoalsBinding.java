/*
 * Abstract binding for the goals variant of the daily optimizer layout: the constructor stores the
 * views passed by its concrete subclass, then stores a second set of names that point at some of
 * those same views, plus one button found by id. The loading flag and the profile go through
 * abstract setters, and setIsLoading forwards to setLoading.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import model.Profile;
import caldabex.reflex.view.DailyOptimizerArticlesView;
import caldabex.reflex.view.TitanDailyOptimizerActiveTasks;
import caldabex.reflex.view.TitanMyGoalsView;

public abstract class DailyOptimizerGoalsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView chevronIcon;

    public final ImageView avatarImage;

    public final TextView nameText;

    public final TextView levelText;

    public final ImageView badgeImage;

    public final ConstraintLayout headerLayout;

    public final TitanDailyOptimizerActiveTasks activeTasksView;

    public final DailyOptimizerArticlesView articlesView;

    public final TextView scoreText;

    public final ImageView trophyIcon;

    public final TextView rankText;

    public final TextView pointsText;

    public final TextView streakText;

    public final TextView timeText;

    public final ImageView startIcon;

    public final ImageView endIcon;

    public final TextView emptyText;

    public final ProgressBar loadingBar;

    public final TitanMyGoalsView goalsView;

    public final RecyclerView goalsList;

    public final ConstraintLayout contentLayout;

    public final NestedScrollView scrollView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Public, non-final and boxed, so each can be null, and assigning one directly skips the
     * abstract setters.
     */
    public Boolean isLoading;

    public Profile profile;

    /** Boxed like isLoading; the concrete binding keeps the loading flag here. */
    public Boolean mLoading;

    // The same views under their layout ids' names, as the home screen's code reads them.
    public final TextView musicForYou;
    public final TextView musicForYouText;
    public final ImageView musicPlayIcon;
    public final ImageView playButton;
    public final ImageView nextButton;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final DailyOptimizerArticlesView dailyOptimizerArticlesView;
    public final ConstraintLayout container;

    static {
        DEFAULT_VALUE = 0;
    }

    public DailyOptimizerGoalsBinding(Object _bindingComponent, View _root,
        ImageView chevronIcon, ImageView avatarImage,
        TextView nameText, TextView levelText,
        ImageView badgeImage,
        ConstraintLayout headerLayout,
        TitanDailyOptimizerActiveTasks activeTasksView,
        DailyOptimizerArticlesView articlesView, TextView scoreText,
        ImageView trophyIcon, TextView rankText,
        TextView pointsText, TextView streakText,
        TextView timeText, ImageView startIcon,
        ImageView endIcon, TextView emptyText,
        ProgressBar loadingBar, TitanMyGoalsView goalsView,
        RecyclerView goalsList,
        ConstraintLayout contentLayout,
        NestedScrollView scrollView,
        SwipeRefreshLayout refreshLayout) {
        // Local field count 0: none of these variables is observed for field changes.
        super(_bindingComponent, _root, 0);
        this.chevronIcon = chevronIcon;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.badgeImage = badgeImage;
        this.headerLayout = headerLayout;
        this.activeTasksView = activeTasksView;
        this.articlesView = articlesView;
        this.scoreText = scoreText;
        this.trophyIcon = trophyIcon;
        this.rankText = rankText;
        this.pointsText = pointsText;
        this.streakText = streakText;
        this.timeText = timeText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.emptyText = emptyText;
        this.loadingBar = loadingBar;
        this.goalsView = goalsView;
        this.goalsList = goalsList;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        // Each of these names reuses a view stored above: musicForYou is pointsText,
        // musicForYouText is streakText, musicPlayIcon is endIcon and playButton is startIcon, so
        // text or listeners set through one name apply to the same view.
        this.musicForYou = pointsText;
        this.musicForYouText = streakText;
        this.musicPlayIcon = endIcon;
        this.playButton = startIcon;
        // The one view looked up here rather than passed in; findViewById searches _root and
        // returns null if it holds no music_next, so callers must handle a null nextButton.
        this.nextButton = _root.findViewById(com.titan.smartworld.R.id.music_next);
        // swipeRefreshLayout, dailyOptimizerArticlesView and container are the same objects as
        // refreshLayout, articlesView and headerLayout.
        this.swipeRefreshLayout = refreshLayout;
        this.dailyOptimizerArticlesView = articlesView;
        this.container = headerLayout;
    }

    public void setIsLoading(Boolean isLoading) {
        setLoading(isLoading);
    }

    public abstract void setLoading(Boolean loading);

    /**
     * Takes model.Profile; both setters are the subclass's to implement, and of the two this class
     * calls only setLoading.
     */
    public abstract void setProfile(Profile profile);
}
