/*
 * Abstract base binding for a detail screen with header, footer, avatar and badge images, title,
 * subtitle and caption text, three RecyclerViews, a ScrollView and a ConstraintLayout. The
 * constructor only stores each view in a final field, so the set of views is fixed for the
 * binding's life. No observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollableDetailBinding extends ViewDataBinding {
	public static final int DEFAULT_FLAGS;

	public final ImageView headerIcon;

	public final ImageView footerIcon;

	public final ConstraintLayout container;

	public final TextView titleView;

	public final ImageView avatar;

	public final TextView subtitleView;

	public final TextView captionView;

	public final ImageView badgeIcon;

	public final RecyclerView firstList;

	public final RecyclerView secondList;

	public final RecyclerView thirdList;

	public final ScrollView scrollView;

	static {
		DEFAULT_FLAGS = 0;
	}

	public ScrollableDetailBinding(Object _bindingComponent, View _root, ImageView headerIcon, ImageView footerIcon,
			ConstraintLayout container, TextView titleView, ImageView avatar, TextView subtitleView,
			TextView captionView, ImageView badgeIcon, RecyclerView firstList, RecyclerView secondList,
			RecyclerView thirdList, ScrollView scrollView) {
		// The fields are final, so each one must be assigned exactly once, after super returns.
		super(_bindingComponent, _root, 0);
		this.headerIcon = headerIcon;
		this.footerIcon = footerIcon;
		this.container = container;
		this.titleView = titleView;
		this.avatar = avatar;
		this.subtitleView = subtitleView;
		this.captionView = captionView;
		this.badgeIcon = badgeIcon;
		this.firstList = firstList;
		this.secondList = secondList;
		this.thirdList = thirdList;
		this.scrollView = scrollView;
	}

}
