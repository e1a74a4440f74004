/*
 * Holds a root ConstraintLayout and a FragmentContainerView. The container can also be reached as
 * womenHealth, and both names refer to the same object.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ContainerFragmentBinding extends ViewDataBinding {

    public final ConstraintLayout layoutContainer;

    public final FragmentContainerView fragmentContainer;

    /** The nav host under the name the women's health steps navigate from. */
    public final FragmentContainerView womenHealth;

    public ContainerFragmentBinding(Object bindingComponent,
        View root,
        ConstraintLayout layoutContainer,
        FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, BINDING_VERSION);
        this.layoutContainer = layoutContainer;
        this.fragmentContainer = fragmentContainer;
        this.womenHealth = fragmentContainer;
    }


    /**
     * This value is passed to ViewDataBinding as the observed local field count, and zero means no
     * fields are watched.
     */
    public static final int BINDING_VERSION = 0;
}
