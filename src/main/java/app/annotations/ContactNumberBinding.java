package app.annotations;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One view binding for two layouts, whose views it holds by position: a contact number row
 * (item_contact_number: root, tick, number, and the horizontal and two vertical dividers) and the
 * daily optimizer's active tasks (view_daily_optimizer_active_tasks: the title, earned points,
 * no-tasks and no-internet messages, task list and total points). Each slot has the name of its
 * view in both layouts.
 */
public final class ContactNumberBinding implements ViewBinding {
    public final View root;

    public final View rootLayout;
    public final View activeTaskTv;

    public final View tick;
    public final View earnedTv;

    public final View numberText;
    public final View noActiveTasks;

    public final View horizontalDivider;
    public final View noInternet;

    public final View firstVerticalDivider;
    public final View targetsViewRv;

    public final View secondVerticalDivider;
    public final View totalPointsTv;

    // The contact row's connectors under the names the contacts list reads: the line above
    // (view_vertical1), the row's marker (view_horizontal) and the line below (view_vertical2).
    public final View topLine;
    public final View firstMarker;
    public final View bottomLine;

    public ContactNumberBinding(View root, View first, View second, View third, View fourth, View fifth, View sixth) {
        this.root = root;
        this.rootLayout = first;
        this.activeTaskTv = first;
        this.tick = second;
        this.earnedTv = second;
        this.numberText = third;
        this.noActiveTasks = third;
        this.horizontalDivider = fourth;
        this.noInternet = fourth;
        this.firstVerticalDivider = fifth;
        this.targetsViewRv = fifth;
        this.secondVerticalDivider = sixth;
        this.totalPointsTv = sixth;
        this.topLine = fifth;
        this.firstMarker = fourth;
        this.bottomLine = sixth;
    }

    /** The message views and list under the names the daily optimizer screen reads them by. */
    public final View getEmptyMessage() {
        return noActiveTasks;
    }

    public final View getOfflineMessage() {
        return noInternet;
    }

    public final View getTasksList() {
        return targetsViewRv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
