/*
 * Holds a device-list row's views for a data binding, with public item, selected and viewModel
 * fields and an abstract setter for each. The constructor stores the views and reuses container as
 * actionView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.SupportedBand;
import app.sync2.WearableDevice;

public abstract class DetailBinding2 extends ViewDataBinding {
   public final ImageView iconView;
   public boolean selected;
   public final TextView subtitleView;
   public final TextView titleView;
   public SupportedBand viewModel;
   public final TextView valueView;
   public WearableDevice item;
   public final ConstraintLayout container;
   public final View dividerView;
   // The row itself, the band list's action view (a tap on it chooses the band).
   public final View actionView;

   public DetailBinding2(Object bindingComponent, View root, ImageView iconView, ConstraintLayout container, TextView titleView, TextView subtitleView, TextView valueView, View dividerView) {
      super(bindingComponent, root, 0);
      this.iconView = iconView;
      this.container = container;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
      this.dividerView = dividerView;
      // actionView and container are one object, so a click listener set on either lands on the
      // row's ConstraintLayout.
      this.actionView = container;
   }

   public abstract void setItem(WearableDevice item);

   public abstract void setSelected(boolean selected);

   public abstract void setViewModel(SupportedBand viewModel);
}
