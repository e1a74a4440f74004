/*
 * Abstract holder for a NestedScrollView, a LinearLayout and an AppCompatTextView. The constructor
 * stores each view and also assigns the scroll view to container, so scrollView and container
 * always hold the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Each field is final and set once by the constructor.
 */
public abstract class ScrollTextBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatTextView textView;
    public static final int includeId = 0;
    public static final int INIT_FLAG = 0;
    /** The scroll view under the name the badge details screen anchors its sheet to. */
    public final NestedScrollView container;

    public ScrollTextBinding(@NonNull Object v, @NonNull View root,
                             @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout,
                             @NonNull AppCompatTextView textView) {
        // The 0 registers no observable fields, so the binding never rebinds on its own.
        super(v, root, 0);
        this.scrollView = scrollView;
        this.container = scrollView;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }
}
