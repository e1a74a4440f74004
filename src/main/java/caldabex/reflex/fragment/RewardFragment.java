/*
 * Shows a static rewards screen inflated from fragment_reward, with the shared root touch
 * listener. The constructor sets the base class screen name to "rewards". Apart from the binding,
 * its only state is a cache map that is emptied when the view is destroyed.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import app.adapters.TouchHandler;

import base.BaseFragment;

import java.util.LinkedHashMap;

import app.databinding.EmptyStateBinding;
import androidx.databinding.DataBindingComponent;

public final class RewardFragment extends BaseFragment<EmptyStateBinding> {
    /**
     * Created in the constructor and emptied in both onDestroyView and clearFindViewByIdCache;
     * nothing here adds entries.
     */
    public LinkedHashMap cache;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // These reads only force class initialization.
        int initTrigger = EmptyStateBinding.DEFAULT_FLAGS;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        EmptyStateBinding inflated = (EmptyStateBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_reward, container, false, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.viewBinding = inflated;
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // Gives the root the same shared touch listener as the other screens.
        root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER);
        View rootView = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cache.clear();
    }

    @Override
    public final void clearFindViewByIdCache() {
        this.cache.clear();
    }

    public RewardFragment() {
        super();
        this.cache = new LinkedHashMap();
        // Set at construction, so the name is present before any lifecycle callback of the base
        // class runs.
        this.screenName = "rewards";
    }
}
