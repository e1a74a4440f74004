/*
 * Keeps, for data binding, a back button, a container and a list from the layout, and offers
 * inflate to build the binding for fragment_about_reflex.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that RecyclerScreenBinding binds, as its constructor hands them on.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {
    public final ImageView backButton;
    public final ConstraintLayout container;
    public final RecyclerView recycleView;
    /** The list under the name the About screen reads. */
    public final RecyclerView recyclerView;

    public RecyclerBindingBase(Object bindingComponent, View root, ImageView backButton, ConstraintLayout container, RecyclerView recycleView) {
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.container = container;
        this.recycleView = recycleView;
        // recyclerView is the same object as recycleView, so an adapter or layout manager set
        // through either name applies to the one list.
        this.recyclerView = recycleView;
    }

  public static RecyclerBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The result is cast to RecyclerBindingBase on return, which throws ClassCastException if the
    // layout's binding has another type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_about_reflex, parent, attachToParent);
  }
}
