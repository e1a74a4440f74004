package app.ui;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.c0_2 {
    public ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        // binding.C goes to the superclass; the binding itself is kept for later updates.
        super(binding.C);
        this.binding = binding;
    }
}
