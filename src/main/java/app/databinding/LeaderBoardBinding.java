/*
 * Base binding for a leaderboard layout: a header with a LeaderBoardSwitch above a content area
 * holding two RecyclerViews. The constructor stores each view once and tracks no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import caldabex.reflex.widget.LeaderBoardSwitch;

public abstract class LeaderBoardBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;
    public final LeaderBoardSwitch leaderBoardSwitch;

    public final LinearLayout contentLayout;
    public final RecyclerView firstList, secondList;
    /** The root layout (headerLayout) under the name the leaderboard anchors its dialogs to. */
    public final LinearLayout container;

    public LeaderBoardBinding(Object _bindingComponent, View _root,
            LinearLayout headerLayout, LeaderBoardSwitch leaderBoardSwitch,
            LinearLayout contentLayout, RecyclerView firstList, RecyclerView secondList) {
        super(_bindingComponent, _root, 0);
        this.headerLayout = headerLayout;
        this.leaderBoardSwitch = leaderBoardSwitch;
        this.contentLayout = contentLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        // container is not a separate view but aliases headerLayout, so both fields point at the
        // same object and changes made through either affect one layout.
        this.container = headerLayout;
    }

}
