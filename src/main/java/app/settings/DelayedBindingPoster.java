/*
 * Runnable that restores one picker in the owner's binding: index 0 sets the first picker to
 * periodDays, any other index sets the second picker to cycleDayOffset, both with false passed as
 * the second argument.
 */
package app.settings;

import app.databinding.SettingsPickerBinding;

public final class DelayedBindingPoster implements Runnable {
   public final int index;
   public final MyCycleDialog owner;

   public DelayedBindingPoster(MyCycleDialog owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   public void run() {
      switch(this.index) {
      case 0:
         this.owner.getBinding().firstPicker.setSelectedItemPosition(this.owner.periodDays, false);
         return;
      default:
         this.owner.getBinding().secondPicker.setSelectedItemPosition(this.owner.cycleDayOffset, false);
         return;
      }
   }
}
