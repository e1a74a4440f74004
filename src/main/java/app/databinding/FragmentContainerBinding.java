package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    /**
     * Passed as the binding's local field count. Zero means no observable fields are tracked.
     */
    public static final int DEFAULT_FLAG;

    public final FragmentContainerView fragmentContainer;
    public final ConstraintLayout mainLayout;
    public final ProgressBar progressBar;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Subclasses must pass the views in this order: mainLayout, fragmentContainer, progressBar.
     */
    public FragmentContainerBinding(Object bindingComponent, View root, ConstraintLayout mainLayout,
            FragmentContainerView fragmentContainer, ProgressBar progressBar) {
        super(bindingComponent, root, DEFAULT_FLAG);
        this.mainLayout = mainLayout;
        this.fragmentContainer = fragmentContainer;
        this.progressBar = progressBar;
    }
}
