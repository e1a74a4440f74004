/*
 * Fragment that shows only an empty-screen layout, attaches a shared touch listener to its root,
 * and has no views to set up.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapters.TouchHandler;
import base.BaseFragment;
import app.databinding.EmptyScreenBinding;

import java.util.LinkedHashMap;

public final class RewardsFragment extends BaseFragment<EmptyScreenBinding> {
    /**
     * Insertion-ordered view cache. This class only clears it and never fills it.
     */
    public LinkedHashMap viewCache;

    public RewardsFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        EmptyScreenBinding v = EmptyScreenBinding.inflate(inflater, viewGroup, false);
        // Must be assigned before getBinding() is called on the next lines.
        viewBinding = v;
        // The root takes the shared root touch listener.
        getBinding().getRoot().setOnTouchListener(TouchHandler.ROOT_LISTENER);
        View root = getBinding().getRoot();
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied on every view teardown so that no view references outlive the
        // destroyed view.
        clearFindViewByIdCache();
    }

    @Override
    public final void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final void setupViews() {
    }
}
