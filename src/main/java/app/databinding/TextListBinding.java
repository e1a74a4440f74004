/*
 * Stores a header, a footer, a list and an empty-state text from one layout, and binds no
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TextListBinding
  extends ViewDataBinding
{
  public static final int defaultFlags = 0;
  public final TextView headerView;
  public final TextView footerView;
  public final RecyclerView itemList;
  public final TextView emptyText;
  
  public TextListBinding(Object bindingComponent, View root, TextView headerView, TextView footerView, RecyclerView itemList, TextView emptyText)
  {
    // Zero observable fields, so this binding never rebinds on its own.
    super(bindingComponent, root, 0);
    this.headerView = headerView;
    this.footerView = footerView;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }
}
