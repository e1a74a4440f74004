/*
 * Base binding that keeps a divider view and a message text view, and leaves it to subclasses to
 * apply a SummarySettingsDisplayModel through setData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callbacks.SummarySettingsDisplayModel;

public abstract class AbstractSelectorBinding extends ViewDataBinding {
  public AbstractSelectorBinding(Object _bindingComponent, View _root,
      View divider, TextView messageView
  ) {
    // The count of 0 registers no observable fields with ViewDataBinding.
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.messageView = messageView;
  }

  public abstract void setData(SummarySettingsDisplayModel data);



public final View divider;
public final TextView messageView;
public SummarySettingsDisplayModel data;
}
