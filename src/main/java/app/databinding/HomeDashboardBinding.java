/*
 * Binds the home dashboard layout. It shows a profile's name and time in two text views and hides
 * a badge image while loading. setProfile and setLoading each store their value, set dirty bit 0x1
 * or 0x2, and request a rebind, while invalidateAll sets 0x4. executeBindings takes and clears the
 * bits under the lock. It updates the texts when 0x1 or 0x4 is set and the badge when 0x2 or 0x4
 * is set, so each setter touches only its own views.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.titan.smartworld.R;

import caldabex.reflex.view.DailyOptimizerArticlesView;
import caldabex.reflex.view.TitanDailyOptimizerActiveTasks;
import caldabex.reflex.view.TitanMyGoalsView;

import model.Profile;

public final class HomeDashboardBinding extends DailyOptimizerGoalsBinding {
    /**
     * Fills slots 4 to 28 by id; the constructor also reads slots 0 to 3, which this table does
     * not list.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.app_icon, 5);
        sViewsWithIds.put(R.id.connecting_text, 6);
        sViewsWithIds.put(R.id.swipe_container, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.my_goal_view, 9);
        sViewsWithIds.put(R.id.dailyOptimizerActiveTasks, 10);
        sViewsWithIds.put(R.id.my_health, 11);
        sViewsWithIds.put(R.id.edit_button, 12);
        sViewsWithIds.put(R.id.my_health_cards, 13);
        sViewsWithIds.put(R.id.dailyOptimizerArticlesView, 14);
        sViewsWithIds.put(R.id.music_for_you, 15);
        sViewsWithIds.put(R.id.music_card_view, 16);
        sViewsWithIds.put(R.id.music_for_you_text, 17);
        sViewsWithIds.put(R.id.music_play_text, 18);
        sViewsWithIds.put(R.id.music_play_icon, 19);
        sViewsWithIds.put(R.id.playerLayout, 20);
        sViewsWithIds.put(R.id.guideline_v_34, 21);
        sViewsWithIds.put(R.id.guideline_v_68, 22);
        sViewsWithIds.put(R.id.guideline_v_84, 23);
        sViewsWithIds.put(R.id.music_progress_bar, 24);
        sViewsWithIds.put(R.id.musicClose, 25);
        sViewsWithIds.put(R.id.album_art, 26);
        sViewsWithIds.put(R.id.musicDuration, 27);
        sViewsWithIds.put(R.id.musicPause, 28);
    }

    public HomeDashboardBinding(DataBindingComponent bindingComponent, View root) {
        // Uses 29 slots, one more than the highest slot in the id table, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private HomeDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((ImageView) bindings[26]),
                ((ImageView) bindings[5]),
                ((TextView) bindings[3]),
                ((TextView) bindings[6]),
                ((ImageView) bindings[1]),
                ((ConstraintLayout) bindings[0]),
                ((TitanDailyOptimizerActiveTasks) bindings[10]),
                ((DailyOptimizerArticlesView) bindings[14]),
                ((TextView) bindings[12]),
                ((ImageView) bindings[25]),
                ((TextView) bindings[27]),
                ((TextView) bindings[15]),
                ((TextView) bindings[17]),
                ((TextView) bindings[2]),
                ((ImageView) bindings[28]),
                ((ImageView) bindings[19]),
                ((TextView) bindings[18]),
                ((ProgressBar) bindings[24]),
                ((TitanMyGoalsView) bindings[9]),
                ((RecyclerView) bindings[13]),
                ((ConstraintLayout) bindings[20]),
                ((NestedScrollView) bindings[8]),
                ((SwipeRefreshLayout) bindings[7]));
        // invalidateAll below overwrites this value, replacing it with 0x4.
        this.mDirtyFlags = -1;
        this.nameText.setTag(null);
        this.badgeImage.setTag(null);
        this.rankText.setTag(null);
        this.timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs the first pass with bit 0x4, which hits both masks. A null profile gives null
        // texts, and a null loading leaves the badge visible.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both fields once, so the whole pass uses one consistent pair of values.
        Profile profile = this.profile;
        java.lang.Boolean isLoading = this.mLoading;
        java.lang.String timeText = null;
        java.lang.String nameText;

        // If profile is null, both texts stay null. For example, setProfile(null) gives flags 0x1,
        // and both text views are cleared.
        if ((dirtyFlags & 0x5L) != 0 && profile != null) {
            timeText = profile.time;
            nameText = profile.name;
        } else {
            nameText = null;
        }

        // Mask 0x6 matches the loading bit or the invalidate bit.
        long loadingDirtyFlags = dirtyFlags & 0x6L;
        // Starts at 0, which is View.VISIBLE, and keeps that value unless loading is true.
        int badgeVisibility = 0;
        if (loadingDirtyFlags != 0) {
            // safeUnbox turns a null Boolean into false, so a null loading leaves the badge shown.
            boolean loading = ViewDataBinding.safeUnbox(isLoading);
            if (loadingDirtyFlags != 0) {
                dirtyFlags |= loading ? 0x10L : 0x8L;
            }
            // the badge is hidden while loading
            if (loading) {
                badgeVisibility = View.GONE;
            }
        }

        // Skips the texts when only loading changed. For example, setLoading(true) gives 0x2, and
        // 0x2 & 0x5 = 0, so only the badge becomes GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameText);
            TextViewBindingAdapter.setText(this.timeText, timeText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.badgeImage.setVisibility(badgeVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setProfile(Profile profile) {
        this.profile = profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        // Bits from several setter calls before the scheduled pass are ORed together. For example,
        // 0x1 | 0x2 = 0x3, so one executeBindings updates both the texts and the badge.
        super.requestRebind();
    }

    @Override
    public final void setLoading(java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending 0x1 or 0x2, but 0x4 lies in both masks, so every bound
            // view is refreshed anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): Profile
        flag 1 (0x2L): Loading
        flag 2 (0x4L): null
        flag 3 (0x8L): Loading false
        flag 4 (0x10L): Loading true
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so profile and loading can only be set through their own
    // setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
