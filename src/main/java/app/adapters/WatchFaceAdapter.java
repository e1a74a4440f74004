/*
 * Shows watch faces from a list that updateWatchFaces replaces as a whole. Each row shows the
 * face's name and either a loading indicator or an image loaded from the base URL plus the face id
 * and ".png". A face with an empty id counts as not yet loaded. Online, its row starts the
 * indicator and asks the listener to retry at the loadingPosition given to the constructor.
 * Offline, the indicator is hidden. The row and its first image each get a click listener that
 * holds the adapter and the face.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.WatchFaceModelBinding;

import listeners.ClickDispatcher;

import com.titan.smartworld.R;

import app.sync2.AppHelpersKt;

import app.settings.MultiTypeDialog;

import caldabex.reflex.WatchFaceModel;
import caldabex.reflex.api.router.WatchfacesApi;

import app.ui.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class WatchFaceAdapter
		extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final Context context;
	@Nullable
	public MultiTypeDialog dialog;
	public final WatchFaceListener listener;
	public final ArrayList<WatchFaceModel> watchFaces;
	/**
	 * Not final, so updateWatchFaces can replace it. A null argument there keeps the current
	 * value.
	 */
	public String imageBaseUrl;
	/**
	 * Fixed at construction. Every retry request passes this value, not the position of the row
	 * being bound.
	 */
	public final int loadingPosition;
	public final WatchfacesApi watchfacesApi;

	public interface WatchFaceListener {
		void onRefresh();

		void onRetry(int position);

		void onWatchFaceClick(WatchFaceModel watchFaceModel);
	}

	public WatchFaceAdapter(Context context, WatchFaceListener clickListener, int loadingPosition, String imageBaseUrl) {
		this.context = context;
		this.listener = clickListener;
		this.loadingPosition = loadingPosition;
		this.imageBaseUrl = imageBaseUrl;
		this.watchFaces = new ArrayList<>();

		this.watchfacesApi = new WatchfacesApi();
	}

	@Override
	public int getItemCount() {
		return this.watchFaces.size();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(parent, "parent", R.layout.adapter_watch_face, parent, false, null);
		return new BindingViewHolder(viewDataBinding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		BindingViewHolder bindingHolder = (BindingViewHolder) holder;
		final WatchFaceModel watchFaceModel = (WatchFaceModel) this.watchFaces.get(position);
		WatchFaceModel watchFace = watchFaceModel;
		WatchFaceModelBinding binding = (WatchFaceModelBinding) bindingHolder.binding;
		binding.setWatchFaceModel(watchFace);
		// An empty id marks a placeholder. While online, each bind of such a row calls onRetry
		// again.
		if (watchFace.getId().length() == 0) {
			if (AppHelpersKt.isNetworkConnected(this.context)) {
				binding.loadingIcon.setVisibility(View.VISIBLE);
				binding.loadingIcon.startLoading();
				this.listener.onRetry(this.loadingPosition);
			} else {
				binding.loadingIcon.setVisibility(View.GONE);
				binding.loadingIcon.stopLoading();
			}
			binding.firstImage.setVisibility(View.GONE);
		} else {
			binding.loadingIcon.stopLoading();
			binding.loadingIcon.setVisibility(View.GONE);
			binding.firstImage.setVisibility(View.VISIBLE);
			ImageView imageView = binding.secondImage;
			// The image address is the base URL, then the id, then ".png". For an id "abc", that
			// is imageBaseUrl + "abc.png".
			AppHelpersKt.loadWatchFaceImage(imageView, this.imageBaseUrl + watchFace.getId() + ".png");
		}
		binding.textView.setText(watchFace.getName());
		holder.itemView.setOnClickListener(new ClickDispatcher(this, watchFace, 10));
		binding.firstImage.setOnClickListener(new WatchFaceClickListener(this, watchFace, position, binding));
		binding.executePendingBindings();
	}

	/**
	 * Returning the position gives each row its own view type. RecyclerView only reuses holders
	 * within a view type, so a holder is never reused for a different position.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	public void updateWatchFaces(List<WatchFaceModel> map, String imageBaseUrl) {
		// Clears and then copies, so the adapter keeps its own list instance. notifyDataSetChanged
		// then rebinds every row.
		this.watchFaces.clear();
		this.watchFaces.addAll(map);
		if (imageBaseUrl != null) {
			this.imageBaseUrl = imageBaseUrl;
		}
		notifyDataSetChanged();
	}
}
