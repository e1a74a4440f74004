/*
 * Abstract holder for a card layout's views: one CardView, four ImageViews and four TextViews,
 * each a public final field that the constructor sets once from views a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardSummaryBinding extends ViewDataBinding {
   public final CardView in;
   public final ImageView saveImg;
   public final ImageView favImg;
   public final ImageView shareButton;
   public final ImageView ivTitle;
   public final TextView newBadge;
   public final TextView category;
   public final TextView date;
   public final TextView artTitle;

   /**
    * Arguments map to fields by position, so cardContainer becomes in, iconStart becomes saveImg
    * and titleText becomes newBadge; the zero passed up means no observed local fields.
    */
   public CardSummaryBinding(Object bindingComponent, View root, CardView cardContainer, ImageView iconStart, ImageView iconMiddle, ImageView iconEnd, ImageView iconBadge, TextView titleText, TextView subtitleText, TextView valueText, TextView captionText) {
      super(bindingComponent, root, 0);
      this.in = cardContainer;
      this.saveImg = iconStart;
      this.favImg = iconMiddle;
      this.shareButton = iconEnd;
      this.ivTitle = iconBadge;
      this.newBadge = titleText;
      this.category = subtitleText;
      this.date = valueText;
      this.artTitle = captionText;
   }
}
