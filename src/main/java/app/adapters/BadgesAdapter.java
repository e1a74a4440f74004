/*
 * Lists badges with data binding and fades the ones with no achieved time. Each badge image comes
 * from a local bitmap when one exists, and from the network otherwise. setBadges replaces the
 * whole list and refreshes every row. A tap on a row goes to ItemActionClickListener with kind 3.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.titan.smartworld.R;

import api.request.Badge2;
import app.callbacks.CountryCodeClickBinder;
import app.databinding.ViewModelBinding;
import app.listeners.ItemActionClickListener;
import app.util2.CommonUtils;
import app.ui.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class BadgesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Badge2> badges;
    public final Context context;
    public final SelectionCallback listener;

    public BadgesAdapter(Context context, SelectionCallback selectionCallback) {
        this.context = context;
        this.listener = selectionCallback;
        this.badges = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.badges.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_badges, viewGroup, false, null);
        return new BindingViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        float f;
        ViewModelBinding viewModelBinding = (ViewModelBinding) ((BindingViewHolder) holder).binding;
        Badge2 badge2 = this.badges.get(i);
        viewModelBinding.setViewModel(badge2);
        // badges not yet earned are drawn faded
        Long earnedAt = badge2.achievedTime;
        // A null achievedTime counts as 0, so null, zero and negative times all get the faded
        // look. For example, a time of 0 gives alpha 0.4 on both the image and the text.
        if ((earnedAt != null ? earnedAt.longValue() : 0L) > 0L) {
            viewModelBinding.imageView.setAlpha(1.0f);
            f = 1.0f;
        } else {
            viewModelBinding.imageView.setAlpha(0.4f);
            f = 0.4f;
        }
        // The text takes the same alpha as the image so the row fades as a whole. Alpha is set in
        // both branches, so a recycled row never keeps an old value.
        viewModelBinding.textView.setAlpha(f);
        Bitmap loadBadgeBitmap = CommonUtils.loadBadgeBitmap(this.context, String.valueOf(badge2.id));
        // With no stored bitmap, downloadBadge is started and Glide loads the remote image into
        // the view for this bind.
        if (loadBadgeBitmap == null) {
            Context context = this.context;
            CommonUtils.downloadBadge(context, String.valueOf(badge2.id));
            Glide.with(context).load(CountryCodeClickBinder.appendAndJoin(new StringBuilder().append("https://cdn.example/badges/"), badge2.id, ".png")).into(viewModelBinding.imageView);
        } else {
            viewModelBinding.imageView.setImageBitmap(loadBadgeBitmap);
        }
        viewModelBinding.linearLayout.setOnClickListener(new ItemActionClickListener(this, badge2, 3));
        viewModelBinding.executePendingBindings();
    }

    public final void setBadges(List<Badge2> list) {
        // addAll copies the given elements into the adapter's own list, so later changes to the
        // caller's list do not show until setBadges is called again.
        this.badges.clear();
        this.badges.addAll(list);
        notifyDataSetChanged();
    }
}
