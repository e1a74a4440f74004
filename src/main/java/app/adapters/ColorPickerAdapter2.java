/*
 * Shows one colour swatch per entry of colorsList, where each entry is a colour resource id
 * resolved against the context theme when its row is bound. A tap on a swatch passes the resource
 * id itself, not the row position, to ItemClickListener in mode 2 with this adapter.
 * ColorSelectListener is the callback type the adapter holds for a chosen colour resource.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import app.databinding.LinearLayoutBinding;
import androidx.core.content.res.ResourcesCompat;

public final class ColorPickerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ColorPickerAdapter2.ColorSelectListener listener;
    /**
     * Holds resource ids such as R.color entries, not ARGB values.
     */
    public ArrayList<Integer> colorsList;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayoutBinding binding = (LinearLayoutBinding) ((BindingViewHolder) holder).binding;
        Object item = colorsList.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "mList[position]");
        int colorRes = ((Number) item).intValue();
        View container = binding.container;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // ResourcesCompat.getColor resolves the id with the current theme; an id that is not a
        // colour resource throws Resources.NotFoundException.
        container.setBackgroundColor(ResourcesCompat.getColor(resources, colorRes, theme));
        // The second argument is the colour resource id, unlike the position that the other
        // adapters pass.
        binding.getRoot().setOnClickListener(new ItemClickListener(this, colorRes, 2));
        binding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.font_multi_color_layout, viewGroup, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "viewDataBinding");
        return new BindingViewHolder(binding);
    }

    /**
     * colorSelectListener is not null-checked, unlike context and colorsList.
     */
    public ColorPickerAdapter2(Context context, ArrayList<Integer> colorsList, ColorPickerAdapter2.ColorSelectListener colorSelectListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorsList, "colorsList");
        this.context = context;
        this.listener = colorSelectListener;
        this.colorsList = colorsList;
    }

    @Override
    public final int getItemCount() {
        return this.colorsList.size();
    }

    public interface ColorSelectListener {
        void onColorSelected(int colorRes);
    }
}
