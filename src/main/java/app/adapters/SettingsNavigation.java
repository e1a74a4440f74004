/*
 * Wraps either a settings parent model or a settings child model; mode records which constructor
 * ran, and handled starts false in both. getSettingsParent throws an uninitialized-property
 * exception when no parent was given, so call it only on a mode 1 instance.
 */
package app.adapters;

import app.callbacks.SettingsDetailsDisplayModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsNavigation {
   // 1 for a parent row, 2 for a child row
   public int mode;
   public SettingsDetailsDisplayModel.SettingsDisplayModel settingsChild;
   public boolean handled;
   public SettingsDetailsDisplayModel settingsParent;

   public final SettingsDetailsDisplayModel getSettingsParent() {
      SettingsDetailsDisplayModel parent = this.settingsParent;
      if (parent == null) {
         Intrinsics.throwUninitializedPropertyAccessException("settingsParent");
      }

      return parent;
   }

   /**
    * The child form leaves settingsParent null, so getSettingsParent throws on such an instance.
    */
   public SettingsNavigation(SettingsDetailsDisplayModel.SettingsDisplayModel settingsChild) {
      this.mode = 2;
      this.settingsChild = settingsChild;
      this.handled = false;
   }

   public SettingsNavigation(SettingsDetailsDisplayModel settingsParent) {
      this.mode = 1;
      this.settingsParent = settingsParent;
      this.handled = false;
   }
}
