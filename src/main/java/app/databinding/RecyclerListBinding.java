/*
 * Abstract holder for a ConstraintLayout container, a RecyclerView and a TextView kept as
 * emptyView. The constructor stores each one once in a final field. Passing 0 to ViewDataBinding
 * registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    public static final int includeId = 0;

    public RecyclerListBinding(@NonNull Object v, @NonNull View root, ConstraintLayout container,
                               RecyclerView recyclerView, TextView emptyView) {
        super(v, root, 0);
        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
