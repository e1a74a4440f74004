/*
 * Supplies the pages of a ViewPager2: the page count comes from the list passed in, while each
 * page is created on demand by position. Positions 0, 1 and 2 get a wellbeing, community and
 * rewards fragment, and any later position gets an empty Fragment.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.callbacks.ActiveWellbeingFragment;
import app.callbacks.CommunityFragment;
import app.callbacks.RewardsFragment;

import java.util.ArrayList;
import java.util.List;

public final class CalendarPagerAdapter extends FragmentStateAdapter {
    public List<? extends Fragment> fragments;
    public List<? extends Fragment> initialFragments;

    public CalendarPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> list, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragments = list;
        this.initialFragments = new ArrayList<>();
        this.initialFragments = this.fragments;
    }

    @Override
    public final Fragment createFragment(int i) {
        // Builds a new fragment on each call; the entries of the fragments list are never returned
        // from here.
        return i != 0 ? i != 1 ? i != 2 ? new Fragment() : new RewardsFragment() : new CommunityFragment() : new ActiveWellbeingFragment();
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
