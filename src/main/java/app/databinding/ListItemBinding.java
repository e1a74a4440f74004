/*
 * Abstract binding for the fragment_un_pair_data_sync layout, holding an icon, a container and a
 * label. inflate builds it through DataBindingUtil, and the constructor just stores the three
 * views.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView labelText;

    public ListItemBinding(Object _bindingComponent, View _root,
        ImageView iconView, ConstraintLayout containerLayout, TextView labelText) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.labelText = labelText;
    }

  /**
   * With attachToParent true, the inflated root is added to parent. The generic result is cast to
   * ListItemBinding on return and throws ClassCastException if that layout binds to another type.
   */
  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_un_pair_data_sync, parent, attachToParent);
  }
}
