/*
 * Holds the view references and data variables of the fragment_my_cycle_dashboard layout, which
 * inflate builds through DataBindingUtil. The constructor only stores each view passed to it in
 * the field of the same role, and nothing is bound here. The five nullable variables are plain
 * fields with abstract setters, so a concrete subclass decides how setting one updates the views.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.DotsIndicator;

import java.util.Date;

public abstract class HomeSliderBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Data variables such as this one are not final and stay null until assigned, unlike the final
     * view fields set once in the constructor.
     */
    @Nullable
    public Integer yearCount;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final DotsIndicator pageIndicator;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView bookmarkIcon;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final ImageView thumbnailIcon;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;
    @Nullable
    public Date selectedDate;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView priceText;
    @Nullable
    public Integer dayCount;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView footnoteText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ViewPager2 pager;
    @Nullable
    public Boolean favorite;
    @Nullable
    public Integer monthCount;

    public HomeSliderBinding(Object _bindingComponent, View _root,
        ImageView backIcon, ImageView shareIcon, ConstraintLayout headerLayout,
        ConstraintLayout footerLayout, TextView titleText, DotsIndicator pageIndicator,
        MaterialButton actionButton, ImageView bookmarkIcon, ImageView likeIcon,
        ImageView closeIcon, ImageView menuIcon, RecyclerView itemList, ImageView thumbnailIcon,
        RecyclerView tagList, TextView subtitleText, TextView dateText, TextView timeText,
        TextView authorText, TextView summaryText, TextView ratingText, TextView priceText,
        TextView countText, TextView statusText, TextView labelText, TextView detailText,
        TextView captionText, TextView footnoteText, TextView infoText, TextView hintText,
        TextView errorText, ViewPager2 pager) {
        // The zero tells ViewDataBinding there are no observable fields to watch. Changes inside
        // the variables therefore do not trigger a rebind on their own.
        super(_bindingComponent, _root, 0);
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.pageIndicator = pageIndicator;
        this.actionButton = actionButton;
        this.bookmarkIcon = bookmarkIcon;
        this.likeIcon = likeIcon;
        this.closeIcon = closeIcon;
        this.menuIcon = menuIcon;
        this.itemList = itemList;
        this.thumbnailIcon = thumbnailIcon;
        this.tagList = tagList;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.authorText = authorText;
        this.summaryText = summaryText;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.countText = countText;
        this.statusText = statusText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.footnoteText = footnoteText;
        this.infoText = infoText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.pager = pager;
    }

    /**
     * Abstract, like the four setters after it. What setting a value does to the views is decided
     * entirely by the concrete subclass.
     */
    public abstract void setFavorite(@Nullable Boolean favorite);

    public abstract void setMonthCount(@Nullable Integer monthCount);

    public abstract void setSelectedDate(@Nullable Date selectedDate);

    public abstract void setDayCount(@Nullable Integer dayCount);

    public abstract void setYearCount(@Nullable Integer yearCount);

  /**
   * DataBindingUtil.inflate is generic, so its result is cast to HomeSliderBinding on return, and
   * the cast throws ClassCastException if fragment_my_cycle_dashboard binds to another type. With
   * attachToParent true, the inflated root is added to parent.
   */
  public static HomeSliderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_my_cycle_dashboard, parent, attachToParent);
  }
}
