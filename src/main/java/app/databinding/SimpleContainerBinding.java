/*
 * Holds the single container of the unpaired screen's layout and inflates that layout through
 * DataBindingUtil.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleContainerBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ConstraintLayout container;

    public SimpleContainerBinding(Object obj, View view, ConstraintLayout container) {
        super(obj, view, 0);
        this.container = container;
    }

  public static SimpleContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // If the binding class registered for fragment_unpaired is not this type, the cast at this
    // return throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_unpaired, parent, attachToParent);
  }
}
