package app.adapters;

import app.callbacks.SettingsDetailsDisplayModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each constructor fills only its own field, so settingsChild is null on parent rows and
 * settingsParent is null on child rows.
 */
public final class SettingsNavigation {
   // 1 for a parent row, 2 for a child row
   public int viewType;
   public SettingsDetailsDisplayModel.SettingsDisplayModel settingsChild;
   public boolean expanded;
   public SettingsDetailsDisplayModel settingsParent;

   /**
    * Throws UninitializedPropertyAccessException for a child row, whose parent is never set.
    */
   public final SettingsDetailsDisplayModel getSettingsParent() {
      SettingsDetailsDisplayModel parent = this.settingsParent;
      if (parent == null) {
         Intrinsics.throwUninitializedPropertyAccessException("settingsParent");
      }

      return parent;
   }

   public SettingsNavigation(SettingsDetailsDisplayModel.SettingsDisplayModel settingsChild) {
      this.viewType = 2;
      this.settingsChild = settingsChild;
      this.expanded = false;
   }

   public SettingsNavigation(SettingsDetailsDisplayModel settingsParent) {
      this.viewType = 1;
      this.settingsParent = settingsParent;
      this.expanded = false;
   }
}
