/*
 * Fragment screen that inflates the community layout through data binding and hands the binding to
 * BaseFragment. It returns the binding's root with a touch listener attached, and setupViews does
 * nothing here.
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
import app.databinding.EmptyBinding;
import androidx.databinding.DataBindingUtil;

public final class CommunityFragment extends BaseFragment<EmptyBinding> {

	public LinkedHashMap $_$_cachedViews = new LinkedHashMap();

	public CommunityFragment() {
		super();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
		// The binding must be stored with setBinding before getBinding is read on the lines below;
		// a null result from inflate makes the Kotlin check below throw.
		EmptyBinding emptyBinding = (EmptyBinding) DataBindingUtil.inflate(inflater, com.titan.smartworld.R.layout.fragment_community, container, false,
				null);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyBinding, "inflate(inflater, container, false)");
		setBinding(emptyBinding);
		View root = getBinding().getRoot();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
		root.setOnTouchListener(TouchHandler.TOUCH_HANDLER_B);
		return getBinding().getRoot();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Clearing after super.onDestroyView drops any view references still held in the map once
		// the view is gone.
		$_$_cachedViews.clear();
	}

	@Override
	public final void _$_clearFindViewByIdCache() {
		$_$_cachedViews.clear();
	}

	@Override
	public final void setupViews() {
	}
}
