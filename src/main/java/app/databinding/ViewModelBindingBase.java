/*
 * Holds a title and subtitle view, plus a BpAttentionModel in mViewModel, and leaves setViewModel
 * abstract for subclasses; the 0 passed to ViewDataBinding means no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callbacks.BpAttentionModel;

public abstract class ViewModelBindingBase extends ViewDataBinding {
  public final TextView titleView;
  /**
   * Not final and not set in the constructor, so it is null until assigned.
   */
  public BpAttentionModel mViewModel;
  public final TextView subtitleView;

  public ViewModelBindingBase(Object _bindingComponent, View _root,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(BpAttentionModel viewModel);
}
