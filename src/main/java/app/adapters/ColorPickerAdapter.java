/*
 * Shows colour swatches from a list of colour resource ids. Each swatch is resolved against the
 * context's theme and painted onto a card. The row at selectedPosition gets a border drawable, and
 * every other row has its background cleared. Each row's root gets a click listener built from the
 * adapter, the position and a numeric code.
 */
package app.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardListBinding;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

public final class ColorPickerAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final ColorSelectListener listener;
	public final Context context;
	/**
	 * Entries are colour resource ids, not colour values. onBindViewHolder resolves each one
	 * through ResourcesCompat.getColor before painting it.
	 */
	public ArrayList<Integer> colors;
	/**
	 * Defaults to 0, so the first swatch shows as selected until this changes. The border only
	 * moves on rows that are bound after the change.
	 */
	public int selectedPosition;

	public interface ColorSelectListener {
		void onColorSelected(int color);
	}

	public ColorPickerAdapter(Context context, ArrayList<Integer> colorsList, ColorSelectListener listener) {
		this.context = context;
		this.listener = listener;
		this.colors = colorsList;
	}

	@Override
	public int getItemCount() {
		return colors.size();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ViewDataBinding cardListBinding = ViewBindingInflater.inflate(parent, "parent", R.layout.font_yawell_color_layout, parent, false, null);
		return new BindingViewHolder(cardListBinding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		CardListBinding cardListBinding = (CardListBinding) ((BindingViewHolder) holder).binding;
		int color = colors.get(position).intValue();
		cardListBinding.getRoot().setOnClickListener(new ItemClickListener(this, position, 8));
		cardListBinding.card.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), color, context.getTheme()));
		cardListBinding.content.setBackground(selectedPosition == position ? ResourcesCompat.getDrawable(context.getResources(), R.drawable.border, context.getTheme()) : null);
		// Applies pending binding changes now, so the row is complete before it is drawn rather
		// than on the next frame.
		cardListBinding.executePendingBindings();
	}
}
