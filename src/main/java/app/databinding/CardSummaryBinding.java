package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the card's nine views for subclasses; no bound variables are declared here.
 */
public abstract class CardSummaryBinding extends ViewDataBinding {
   public final CardView cardContainer;
   public final ImageView iconStart;
   public final ImageView iconMiddle;
   public final ImageView iconEnd;
   public final ImageView iconBadge;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView valueText;
   public final TextView captionText;

   public CardSummaryBinding(Object bindingComponent, View root, CardView cardContainer, ImageView iconStart, ImageView iconMiddle, ImageView iconEnd, ImageView iconBadge, TextView titleText, TextView subtitleText, TextView valueText, TextView captionText) {
      // 0 tells ViewDataBinding this binding observes no fields, so it registers no change
      // listeners.
      super(bindingComponent, root, 0);
      this.cardContainer = cardContainer;
      this.iconStart = iconStart;
      this.iconMiddle = iconMiddle;
      this.iconEnd = iconEnd;
      this.iconBadge = iconBadge;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
      this.captionText = captionText;
   }
}
