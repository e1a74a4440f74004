/*
 * Keeps eight views of a dialog layout as public final fields, each assigned once in the
 * constructor from what the implementation subclass passes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that DialogStressScoreInfoBindingImpl binds, as its constructor hands them on.
 */
public abstract class DialogStressScoreInfoBinding extends ViewDataBinding {
    public final ImageButton closeBtn;
    public final Guideline guidelineV35;
    public final TextView messageView;
    public final TextView titleView;
    public final TextView tvHigh;
    public final TextView tvMedium;
    public final TextView tvNormal;
    public final TextView tvRelax;

    public DialogStressScoreInfoBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeBtn, Guideline guidelineV35, TextView messageView, TextView titleView, TextView tvHigh, TextView tvMedium, TextView tvNormal, TextView tvRelax) {
        // localFieldCount goes to ViewDataBinding; the implementation passes 0, so no observable
        // fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.closeBtn = closeBtn;
        this.guidelineV35 = guidelineV35;
        this.messageView = messageView;
        this.titleView = titleView;
        this.tvHigh = tvHigh;
        this.tvMedium = tvMedium;
        this.tvNormal = tvNormal;
        this.tvRelax = tvRelax;
    }
}
