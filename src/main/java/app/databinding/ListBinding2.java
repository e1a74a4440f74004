/*
 * Base binding for a list layout with a root ConstraintLayout, a RecyclerView and a TextView for
 * the empty state. Callers get an instance through the static inflate, which lets DataBindingUtil
 * choose the concrete binding for the layout resource.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final RecyclerView listView;
    public final TextView emptyStateView;

    public ListBinding2(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, RecyclerView listView, TextView emptyStateView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.emptyStateView = emptyStateView;
    }

  /**
   * attachToParent has the usual inflater meaning: true adds the view to parent, while false only
   * uses parent for layout parameters.
   */
  public static ListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_multisport_settings, parent, attachToParent);
  }
}
