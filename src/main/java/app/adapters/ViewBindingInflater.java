/*
 * Inflates a data-binding layout with a LayoutInflater taken from the parent view's context. The
 * root, attach flag and binding component are passed straight to DataBindingUtil.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class ViewBindingInflater {
	/**
	 * The inflater comes from parent, while viewGroup is the layout root. Callers here pass the
	 * same view for both and false for attachToParent, because RecyclerView attaches rows itself.
	 */
	public static ViewDataBinding inflate(ViewGroup parent, String parameterName, int layoutId, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent bindingComponent) {
		return DataBindingUtil.inflate(
				LayoutInflater.from(parent.getContext()),
				layoutId,
				viewGroup,
				attachToParent,
				bindingComponent
		);
	}
}
