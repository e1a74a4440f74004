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

  public RecyclerBinding(Object bindingComponent, View view,
      ImageView icon,
      RecyclerView recyclerView,
      TextView title) {
    super(bindingComponent, view, resource);
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.title = title;
  }
}
