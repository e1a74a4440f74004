/*
 * Shows a static screen from the fragment_no_band layout with two clickable views, an icon and an
 * action button, each wired to its own instance of one shared click listener class. Apart from the
 * binding, its only state is a cache map that is emptied when the view is destroyed.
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

import app.databinding.ActionButtonBinding;

import app.callbacks.NoBandClickListener;
import androidx.databinding.DataBindingComponent;

public final class NoBandFragment extends BaseFragment<ActionButtonBinding> {
    public static final int INITIAL_VALUE = 0;
    /**
     * Created in the constructor so the clear calls in onDestroyView and clearFindViewByIdCache
     * never see null.
     */
    public LinkedHashMap cache;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // These reads only force class initialization.
        int initTrigger = ActionButtonBinding.DEFAULT_VALUE;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        ActionButtonBinding inflated = (ActionButtonBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_no_band, container, false, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.viewBinding = inflated;
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // Every screen here gives its root the same shared touch listener.
        root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER);
        return this.getBinding().getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cache.clear();
    }

    @Override
    public final void setupViews() {
        // The integer passed with the fragment is the only thing that tells the icon's listener
        // from the button's.
        this.getBinding().iconImage.setOnClickListener(new NoBandClickListener(this, 0));
        this.getBinding().actionButton.setOnClickListener(new NoBandClickListener(this, 1));
    }

    @Override
    public final void clearFindViewByIdCache() {
        this.cache.clear();
    }

    public NoBandFragment() {
        super();
        this.cache = new LinkedHashMap();
    }
}
