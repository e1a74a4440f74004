package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that DialogBatteryOptimizerBindingImpl binds, as its constructor hands them on.
 */
public abstract class DialogBatteryOptimizerBinding extends ViewDataBinding {
    public final ImageButton closeBtn;
    public final Guideline guidelineV50;

    public DialogBatteryOptimizerBinding(Object bindingComponent, View root, ImageButton closeBtn, Guideline guidelineV50) {
        super(bindingComponent, root, 0);
        this.closeBtn = closeBtn;
        this.guidelineV50 = guidelineV50;
    }
}
