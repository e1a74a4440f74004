/*
 * Abstract holder for the three onboarding views, with a static inflate that builds the concrete
 * subclass from the onboarding layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.titan.smartworld.R;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as its local field count. 0 means the binding observes no fields.
     */
    public static final int DEFAULT_FLAG;

    public final FragmentContainerView onboardingFragment;
    public final ConstraintLayout mainLayout;
    public final ProgressBar progressHorizontal;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Subclasses must pass the views in this order: mainLayout, onboardingFragment, progressHorizontal.
     */
    public FragmentContainerBinding(Object bindingComponent, View root, ConstraintLayout mainLayout,
            FragmentContainerView onboardingFragment, ProgressBar progressHorizontal) {
        super(bindingComponent, root, DEFAULT_FLAG);
        this.mainLayout = mainLayout;
        this.onboardingFragment = onboardingFragment;
        this.progressHorizontal = progressHorizontal;
    }

    /**
     * Built without the app's mapper, like the launcher's binding, so onboarding opens on its own.
     */
    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller has to attach the returned
        // root itself. A null binding component is passed.
        return new ActivityOnboardingBinding(null, inflater.inflate(R.layout.activity_onboarding, null, false));
    }
}
