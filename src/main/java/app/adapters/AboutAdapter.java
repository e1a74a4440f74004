/*
 * Shows a list of about entries, one row per entry. Each row binds its entry and gets a click
 * listener built from the adapter and the row position. A row whose model id is 1 shows a fixed
 * version string as its subtitle. A row with id 2 shows the firmware version read from the shared
 * preferences object. Every other row shows its icon and hides the subtitle. The list is kept by
 * reference, so changes to it appear on the next bind once the adapter is notified.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemStatusBinding;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;
import java.util.Locale;

import app.dashboard.data.ReflexPreferences;


import kotlin.text.StringsKt;

import app.callbacks.AboutItemListener;
import app.callbacks.AboutModel;

public final class AboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final ArrayList<AboutModel> items;
	public final AboutItemListener listener;

	public AboutAdapter(ArrayList<AboutModel> items, AboutItemListener listener) {
		this.items = items;
		this.listener = listener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ViewDataBinding binding = ViewBindingInflater.inflate(parent, "parent", R.layout.adapter_about_reflex, parent, false, null);
		return new BindingViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		ItemStatusBinding binding = (ItemStatusBinding) ((BindingViewHolder) holder).binding;
		AboutModel data = this.items.get(position);
		binding.setModel(data);
		// Every row but the last shows a divider. The last row uses INVISIBLE rather than GONE, so
		// it keeps the divider's space.
		if (position != this.items.size() - 1) {
			binding.divider.setVisibility(View.VISIBLE);
		} else {
			binding.divider.setVisibility(View.INVISIBLE);
		}
		binding.rootLayout.setOnClickListener(new ItemClickListener(this, position, 0));
		// Picks the row layout by model id. Any id other than 1 or 2 takes the default branch and
		// shows the icon.
		switch (this.items.get(position).id) {
			case 1:
				binding.iconImage.setVisibility(View.INVISIBLE);
				binding.subtitleText.setVisibility(View.VISIBLE);
				binding.subtitleText.setText("1.0.8");
				break;
			case 2:
				binding.iconImage.setVisibility(View.INVISIBLE);
				binding.subtitleText.setVisibility(View.VISIBLE);
				TextView textView = binding.subtitleText;
				ReflexPreferences sPref = ReflexPreferences.INSTANCE;
				String firmwareVersion = sPref.getFirmwareVersion();
				String versionText;
				// A null firmware version, or one that is empty or only whitespace, is shown as
				// "--".
				if (firmwareVersion == null || StringsKt.isBlank(firmwareVersion)) {
					versionText = "--";
				} else {
					String version = sPref.getFirmwareVersion();
					// The version is lower-cased first, so the check below catches both "v" and
					// "V". For example, "V2.1" is shown unchanged, while "2.1" becomes "v2.1".
					String lowerVersion = version != null ? version.toLowerCase(Locale.ROOT) : null;
					// Prefix the firmware version with "v" unless it already starts with one
					versionText = StringsKt.startsWith(String.valueOf(lowerVersion), "v", false) ? String.valueOf(sPref.getFirmwareVersion()) : new StringBuilder().append('v').append(sPref.getFirmwareVersion()).toString();
				}
				textView.setText(versionText);
				break;
			default:
				binding.iconImage.setVisibility(View.VISIBLE);
				binding.subtitleText.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
