/*
 * Abstract base binding that stores a close button, a container and a RecyclerView for subclasses.
 * It passes an observed-field count of 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    public final ImageButton closeButton;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    public RecyclerBinding2(Object _bindingComponent, View _root
        , android.widget.ImageButton closeButton
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        // DEFAULT_FLAGS is a compile-time constant, so it can be used in the super call before any
        // instance field exists.
        super(_bindingComponent, _root, RecyclerBinding2.DEFAULT_FLAGS);
        this.closeButton = closeButton;
        this.container = container;
        this.recyclerView = recyclerView;
    }
    public static final int DEFAULT_FLAGS = 0;
}
