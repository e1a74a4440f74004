/*
 * Fragment that inflates its layout into a binding, stores it through setBinding and attaches the
 * shared TouchHandler listener to the root view. setupViews does no work. The fragment owns an
 * entries map that is emptied when the view is destroyed and when the view cache is cleared.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.LinkedHashMap;

import app.adapters.TouchHandler;
import base.BaseFragment;
import app.databinding.NoViewBinding;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;

public final class ActiveWellbeingFragment extends BaseFragment<NoViewBinding> {
    /**
     * Raw map created in the constructor. This class only clears it and never adds to it.
     */
    public LinkedHashMap entries;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the root is not added to group here. The fragment framework
        // adds the returned view itself.
        NoViewBinding binding = (NoViewBinding) DataBindingUtil.inflate(inflater, com.titan.smartworld.R.layout.fragment_active_wellbeing, group, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        // This must run before the getBinding calls below, which read the binding stored here.
        setBinding(binding);
        getBinding().getRoot().setOnTouchListener(TouchHandler.TOUCH_LISTENER);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        entries.clear();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        entries.clear();
    }

    @Override
    public final void setupViews() {
    }

    public ActiveWellbeingFragment() {
        super();
        entries = new LinkedHashMap();
    }
}
