/*
 * Abstract holder for a list row's views, kept as public final fields set once in the constructor,
 * plus a Music value that a subclass receives through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import api.request.Music;

public abstract class StatusItemBinding extends ViewDataBinding {
   public final ImageView leadingIcon;
   public final TextView titleText;
   public final ImageView trailingIcon;
   public final ConstraintLayout contentContainer;
   public final TextView subtitleText;
   public final ConstraintLayout actionContainer;
   public final TextView actionText;
   public final TextView captionText;
   public final ImageView statusIcon;
   public final ProgressBar loadingProgress;
   public final ImageView badgeIcon;
   // The same views under the names the playlist's row holder reads (item_music_details): the
   // album art and the row's card (cardViewLayout), which turns grey while it is dragged.
   public final ImageView albumArt;
   public final View itemContainer;
   /**
    * Not assigned anywhere in this class; it stays null unless a subclass or caller writes it.
    */
   public Music viewModel;

   public StatusItemBinding(Object bindingComponent, View root, ImageView leadingIcon, TextView titleText, ImageView trailingIcon, ConstraintLayout contentContainer, TextView subtitleText, ConstraintLayout actionContainer, TextView actionText, TextView captionText, ImageView statusIcon, ProgressBar loadingProgress, ImageView badgeIcon) {
      super(bindingComponent, root, 0);
      this.leadingIcon = leadingIcon;
      this.titleText = titleText;
      this.trailingIcon = trailingIcon;
      this.contentContainer = contentContainer;
      this.subtitleText = subtitleText;
      this.actionContainer = actionContainer;
      this.actionText = actionText;
      this.captionText = captionText;
      this.statusIcon = statusIcon;
      this.loadingProgress = loadingProgress;
      this.badgeIcon = badgeIcon;
      // albumArt and leadingIcon refer to the same ImageView object, so a change made through one
      // name shows through the other.
      this.albumArt = leadingIcon;
      // findViewById searches root and its descendants and returns null when no view has that ID,
      // so itemContainer is null for a layout without cardViewLayout; it is looked up once, here.
      this.itemContainer = root.findViewById(com.titan.smartworld.R.id.cardViewLayout);
   }

   public abstract void setViewModel(Music viewModel);
}
