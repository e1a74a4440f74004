package app.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that AlexaSetupBinding binds, as its constructor hands them on.
 */
public abstract class BaseAlexaSetupBinding extends ViewDataBinding {
    public final ConstraintLayout alexaView;
    public final ConstraintLayout rootLayout;

    public BaseAlexaSetupBinding(Object bindingComponent, View root, ConstraintLayout alexaView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.alexaView = alexaView;
        this.rootLayout = rootLayout;
    }
}
