/*
 * Page-change callback that switches the cycle dashboard binding between two modes as the pager
 * scrolls. At position 1 it turns favorite off, fills the day and month counts from the stored
 * average-info model, and hides the header, detail, error and bookmark views. At any other
 * position it turns favorite on and refreshes the fragment from its cycle list.
 */
package app.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.dashboard.data.SecurePrefs;
import app.databinding.HomeSliderBinding;

import caldabex.reflex.api.model.GetAvgPeriodLengthAndCycleLengthModel;
import caldabex.reflex.fragment.MyCycleDashBoardFragment;

public final class MyCycleDashBoardPageCallback extends ViewPager2.OnPageChangeCallback {
    public final MyCycleDashBoardFragment fragment;

    public MyCycleDashBoardPageCallback(MyCycleDashBoardFragment myCycleDashBoardFragment) {
        this.fragment = myCycleDashBoardFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled fires repeatedly during a drag, and position is the leftmost visible
        // page, so these updates run many times per swipe.
        if (position == 1) {
            this.fragment.getBinding().setFavorite(Boolean.FALSE);
            HomeSliderBinding binding = this.fragment.getBinding();
            GetAvgPeriodLengthAndCycleLengthModel womenHealthAvgInfo = SecurePrefs.INSTANCE.getWomenHealthAvgInfo();
            Integer num = null;
            // dayCount takes avg_cl and monthCount takes avg_pl. When no info is stored, both are
            // set to null.
            binding.setDayCount(womenHealthAvgInfo != null ? Integer.valueOf(womenHealthAvgInfo.getAvg_cl()) : null);
            HomeSliderBinding binding2 = this.fragment.getBinding();
            GetAvgPeriodLengthAndCycleLengthModel womenHealthAvgInfo2 = SecurePrefs.INSTANCE.getWomenHealthAvgInfo();
            if (womenHealthAvgInfo2 != null) {
                num = Integer.valueOf(womenHealthAvgInfo2.getAvg_pl());
            }
            binding2.setMonthCount(num);
            this.fragment.getBinding().headerLayout.setVisibility(View.GONE);
            this.fragment.getBinding().detailText.setVisibility(View.GONE);
            this.fragment.getBinding().errorText.setVisibility(View.GONE);
            this.fragment.getBinding().bookmarkIcon.setVisibility(View.GONE);
            return;
        }
        this.fragment.getBinding().setFavorite(Boolean.TRUE);
        MyCycleDashBoardFragment myCycleDashBoardFragment = this.fragment;
        myCycleDashBoardFragment.updateCycleData(myCycleDashBoardFragment.getCycleList());
    }
}
