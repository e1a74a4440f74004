package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

/**
 * Keeps only the root ConstraintLayout. It has no variables, so c() only resets the mask, whatever
 * bits are set.
 */
public final class ReminderDialogBinding2 extends SimpleConstraintBinding {

    @NonNull
    public static final android.util.SparseIntArray indexByViewId;

    public long dirtyFlags = -1L;

    public ReminderDialogBinding2(androidx.databinding.c_2 bindingComponent, View root) {
        // indexByViewId uses slots 1 to 27, so the count must stay at 28 or above to cover them
        // plus root slot 0.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 28, indexByViewId));
    }

    private ReminderDialogBinding2(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        g();
    }

    @Override
    public final void c() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void g() {
        synchronized(this) {
            // Unlike the other bindings here, it sets 0x4. c() ignores which bit is set, so any
            // nonzero value just makes e() true.
            dirtyFlags = 0x4L;
        }
        k();
    }

    static {
        // Each dialog view id has its own slot from 1 to 27. None of these views is kept as a
        // field.
        SparseIntArray kViews = new android.util.SparseIntArray();
        indexByViewId = kViews;
        kViews.put(R.ViewIds.guideline_v_65, 1);
        kViews.put(R.ViewIds.guideline_h_50, 2);
        kViews.put(R.ViewIds.title_view, 3);
        kViews.put(R.ViewIds.closeBtn,4);
        kViews.put(R.ViewIds.tv_start_time,5);
        kViews.put(R.ViewIds.start,6);
        kViews.put(R.ViewIds.tv_end_time, 7);
        kViews.put(R.ViewIds.end, 8);
        kViews.put(R.ViewIds.tv_reminder,9);
        kViews.put(R.ViewIds.start_hour,10);
        kViews.put(R.ViewIds.end_hour, 11);
        kViews.put(R.ViewIds.interval,12);
        kViews.put(R.ViewIds.repeat_tv,13);
        kViews.put(R.ViewIds.sunday,14);
        kViews.put(R.ViewIds.monday,15);
        kViews.put(R.ViewIds.tuesday,16);
        kViews.put(R.ViewIds.wednesday,17);
        kViews.put(R.ViewIds.thursday,18);
        kViews.put(R.ViewIds.friday,19);
        kViews.put(R.ViewIds.saturday,20);
        kViews.put(R.ViewIds.all,21);
        kViews.put(R.ViewIds.errorText,22);
        kViews.put(R.ViewIds.okay_button,23);
        kViews.put(R.ViewIds.delete_button,24);
        kViews.put(R.ViewIds.update_button, 25);
        kViews.put(R.ViewIds.loading_container,26);
        kViews.put(R.ViewIds.loadingIcon,27);
    }
}
