/*
 * Sets up a three-page walkthrough pager with a dots indicator and an action button whose label
 * follows the selected page. onCreateView inflates the data-bound layout and setupViewPager builds
 * the page list and adapter. attachListeners and detachListeners add and remove one page callback,
 * PageChangeListener, which rewrites the button text on each selection. viewCache is emptied when
 * the view is destroyed.
 */
package caldabex.reflex.fragment;

import app.adapters.CalendarPagerAdapter;
import app.adapters.TouchHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseFragment;

import caldabex.reflex.callbacks.ClickHandler;

import app.databinding.DotsPagerBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.callbacks.ActiveWellbeingFragment;
import app.callbacks.CommunityFragment;
import app.callbacks.RewardsFragment;

public final class WalkThroughFragment extends BaseFragment<DotsPagerBinding> {

    /**
     * Created empty in the constructor and cleared both in onDestroyView and by
     * _$_clearFindViewByIdCache, so its entries never outlive the view.
     */
    public LinkedHashMap viewCache;

    /**
     * One final instance serves both register and unregister, so detachListeners removes exactly
     * the callback that attachListeners added.
     */
    public final PageChangeListener pageChangeListener = new PageChangeListener();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false; the root is returned to the framework, which adds it
        // to the container itself.
        viewBinding = DataBindingUtil.inflate(inflater, com.titan.smartworld.R.layout.fragment_walk_through, container, false, null);
        View root = getBinding().getRoot();
        root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER);
        return getBinding().getRoot();
    }

    @Override
    public final void setupViewPager() {
        // Page order matters: CommunityFragment lands at index 2, the index onPageSelected treats
        // as the last page.
        ArrayList fragments = new ArrayList();
        fragments.add(new ActiveWellbeingFragment());
        fragments.add(new RewardsFragment());
        fragments.add(new CommunityFragment());
        ViewPager2 vp = getBinding().viewPager;
        FragmentActivity activity = getActivity();
        FragmentManager fm;
        CalendarPagerAdapter cpa;
        // With no attached activity the adapter stays null, so the pager is given a null adapter
        // and shows no pages.
        if (activity != null && (fm = activity.getSupportFragmentManager()) != null) {
            Lifecycle l = getLifecycle();
            cpa = new CalendarPagerAdapter(fm, fragments, l);
        } else {
            cpa = null;
        }
        vp.setAdapter(cpa);
        getBinding().dotsIndicator.setViewPager(getBinding().viewPager);
        getBinding().actionButton.setOnClickListener(new ClickHandler(this, 22));
    }

    public WalkThroughFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public final void detachListeners() {
        getBinding().viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public final void attachListeners() {
        getBinding().viewPager.registerOnPageChangeCallback(pageChangeListener);
    }

    final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // The last page offers sign up instead of skipping to it
            if (position == 2) {
                getBinding().actionButton.setText(WalkThroughFragment.this.getString(com.titan.smartworld.R.string.sign_up));
                return;
            }

            // Reached for every index except 2, so swiping back from the last page restores the
            // skip label.
            getBinding().actionButton.setText(WalkThroughFragment.this.getString(com.titan.smartworld.R.string.skip_to_sign_up));
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }
}
