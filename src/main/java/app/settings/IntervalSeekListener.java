/*
 * Seek-bar listener for the auto heart-rate dialog that snaps each progress change to an allowed
 * interval and shows the result in the dialog's frequency text.
 */
package app.settings;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.titan.smartworld.R;

import java.util.Arrays;

import app.databinding.WatchfaceDetailBinding;

public final class IntervalSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final AutoHeartRateDialog owner;

   public IntervalSeekListener(AutoHeartRateDialog dialog) {
      this.owner = dialog;
   }

   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Snap the progress up to the supported intervals of 5, 10, 15 or 30 minutes
      boolean inRange;
      // Ranges: 0–5 become 5, 6–10 become 10, 11–15 become 15, 16–30 become 30, and anything above
      // 30 is left as is. Each target lies in its own range, so a callback that setProgress may
      // trigger maps it to itself and the snapping settles; for example 12 becomes 15 and 15 stays
      // 15.
      if (progress >= 0 && progress < 6) {
         inRange = true;
      } else {
         inRange = false;
      }

      if (inRange) {
         seekBar.setProgress(5);
      } else {
         if (6 <= progress && progress < 11) {
            inRange = true;
         } else {
            inRange = false;
         }

         if (inRange) {
            seekBar.setProgress(10);
         } else {
            if (11 <= progress && progress < 16) {
               inRange = true;
            } else {
               inRange = false;
            }

            if (inRange) {
               seekBar.setProgress(15);
            } else {
               if (16 <= progress && progress < 31) {
                  inRange = true;
               } else {
                  inRange = false;
               }

               if (inRange) {
                  seekBar.setProgress(30);
               }
            }
         }
      }

      AutoHeartRateDialog dialog = this.owner;
      Context context = dialog.context;
      TextView intervalText = dialog.getBinding().frequency;
      String text = context.getString(R.string.every_x_min);
      // The text uses the binding's seek bar progress read after snapping, so a drag to 12 shows
      // 15 in the every_x_min format.
      text = String.format(text, Arrays.copyOf(new Object[]{dialog.getBinding().seekBar.getProgress()}, 1));
      intervalText.setText(text);
   }

   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
