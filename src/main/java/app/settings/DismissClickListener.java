/*
 * Handles clicks on MultiTypeDialog's buttons: each click dismisses the dialog first, then type 0
 * calls the callback's onCancel and any other type calls onConfirm, skipping the call when no
 * actionListener is set.
 */
package app.settings;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   /**
    * Fixed at construction; 0 means cancel and anything else means confirm.
    */
   public final int type;
   public final MultiTypeDialog dialog;

   public DismissClickListener(MultiTypeDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0: {
         MultiTypeDialog multiTypeDialog = this.dialog;
         multiTypeDialog.dismissDialog();
         SettingsCallback callback = multiTypeDialog.actionListener;
         if (callback != null) {
            callback.onCancel();
         }

         return;
      }
      default: {
         MultiTypeDialog multiTypeDialog = this.dialog;
         multiTypeDialog.dismissDialog();
         SettingsCallback callback = multiTypeDialog.actionListener;
         if (callback != null) {
            callback.onConfirm();
         }

         return;
      }
      }
   }
}
