/*
 * Abstract view binding that holds a list screen's views: a button, a check box, the root
 * constraint layout, a recycler view and an empty-state text, all assigned once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {
    public final Button button;
    public final CheckBox checkBox;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;


    /**
     * Passes 0 as the local field count to ViewDataBinding, so the binding observes no variables;
     * the five view references are final and set only here.
     */
    public ButtonListBinding(@Nullable Object component, @NonNull View root, Button button, CheckBox checkBox, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView emptyText
    ) {super(component, root, 0);
        this.button = button;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;

    }

    public static final int layoutId  = 0;

}
