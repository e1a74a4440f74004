/*
 * Lists temperature records, one row per record, each showing the record's time. When the record's
 * highest reading reaches a fever threshold, the row also shows that reading and a fever label.
 * The unit flag is read once from the shared preferences when the adapter is built, so this
 * instance does not pick up a later change to that preference. With the flag set, the thresholds
 * are 37.5 and 39.0. Otherwise they are 99.5 and 100.0.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StatsSummaryBinding;

import java.util.Collections;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;
import java.util.Collection;

import api.request.Temperature;

import app.dashboard.data.ReflexPreferences;

import app.util2.CommonUtils;

public final class TemperatureAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final ArrayList<Temperature> items;
	public final Context context;
	/**
	 * Set once, in the constructor. True selects the 37.5 and 39.0 thresholds.
	 */
	public boolean celsius;

	public TemperatureAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<>();
		this.celsius = ReflexPreferences.INSTANCE.isWeatherPreference();
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(parent, "parent", R.layout.item_abnormal_temperature, parent, false, null);
		return new BindingViewHolder(viewDataBinding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		StatsSummaryBinding binding = (StatsSummaryBinding) ((BindingViewHolder) holder).binding;
		Temperature temp = this.items.get(position);
		binding.refreshViews();

		View view = binding.dividerView;
		// The divider is hidden on the last row only
		int visibility = position == this.items.size() - 1 ? 0 : 1;
		view.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
		// Takes the highest value in the record's details map. An empty map gives 0, which is
		// below every threshold, so that row shows no reading and no label.
		Collection<Float> values = this.items.get(position).details.values();
		Float num = values.isEmpty() ? null : Collections.max(values);
		float max = num != null ? num.floatValue() : 0.0f;
		binding.unitText.setText(CommonUtils.timeFormat().format(this.items.get(position).date));
		// Clears both texts first, so a recycled row does not keep a previous record's fever
		// reading.
		binding.valueText.setText("");
		binding.titleText.setText("");
		if (this.celsius) {
			// The high-grade threshold is checked first. So 39.2 is labelled high grade, 38.0 is
			// labelled low grade and 37.4 gets no label.
			if (max >= 39.0f) {
				binding.valueText.setText(String.valueOf(max));
				binding.titleText.setText(this.context.getString(R.string.high_grade_fever));
			} else if (max >= (double) 37.5f) {
				binding.valueText.setText(String.valueOf(max));
				binding.titleText.setText(this.context.getString(R.string.low_grade_fever));
			}
		} else if (max >= (float) 100.0f) {
			binding.valueText.setText(String.valueOf(max));
			binding.titleText.setText(this.context.getString(R.string.high_grade_fever));
		} else if (max >= (double) 99.5f) {
			binding.valueText.setText(String.valueOf(max));
			binding.titleText.setText(this.context.getString(R.string.low_grade_fever));
		}
	}
}
