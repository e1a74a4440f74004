package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that StressLevelBinding binds, as its constructor hands them on.
 */
public abstract class StressLevelBindingBase extends ViewDataBinding {
    public final ImageButton closeBtn;
    public final TextView noteTv;

    public StressLevelBindingBase(Object bindingComponent, View root, ImageButton closeBtn, TextView noteTv) {
        super(bindingComponent, root, 0);
        this.closeBtn = closeBtn;
        this.noteTv = noteTv;
    }
}
