package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding exposing an icon, a list and a title. resource is 0, the observable field count
 * given to ViewDataBinding, so none are tracked.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

  public static final int resource = 0;
  public final ImageView icon;
  public final RecyclerView recyclerView;
  public final TextView title;
  /** The views under the names the health-tiles edit screen reads (its close icon and its title). */
  public final ImageView iconView;
  public final TextView titleView;
  /** The layout index the edit screen passes when it inflates this binding (unused: 0). */
  public static final int defaultViewIndex = 0;

  public RecyclerBinding(Object bindingComponent, View view,
      ImageView icon,
      RecyclerView recyclerView,
      TextView title) {
    super(bindingComponent, view, resource);
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.title = title;
    this.iconView = icon;
    this.titleView = title;
  }
}
