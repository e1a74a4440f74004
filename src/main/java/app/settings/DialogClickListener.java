/*
 * Serves the buttons of an InfoDialogHolder, with which choosing the reaction. 0 calls the
 * handler's onNeutralClick, 1 calls onNegativeClick and any other value calls onPositiveClick. On
 * every path the handler is skipped if null, and dismissDialog runs after it.
 */
package app.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.InfoDialogListener;

public final class DialogClickListener
implements View.OnClickListener {
    /**
     * Button code: 0 is neutral, 1 is negative, and any other value, for example 2, is positive.
     */
    public final int which;
    public final InfoDialogHolder owner;

    public DialogClickListener(InfoDialogHolder infoDialogHolder, int n) {
        this.which = n;
        this.owner = infoDialogHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            // Written first but only reached for values other than 0 and 1.
            default: {
                InfoDialogHolder infoDialogHolder = this.owner;
                Intrinsics.checkNotNullParameter(infoDialogHolder, "this$0");
                InfoDialogListener infoDialogListener = (InfoDialogListener)infoDialogHolder.handler;
                if (infoDialogListener != null) {
                    infoDialogListener.onPositiveClick();
                }
                // Dismissal comes after the handler, so the handler runs while the dialog is still
                // open.
                infoDialogHolder.dismissDialog();
                return;
            }
            case 1: {
                InfoDialogHolder infoDialogHolder = this.owner;
                Intrinsics.checkNotNullParameter(infoDialogHolder, "this$0");
                InfoDialogListener infoDialogListener = (InfoDialogListener)infoDialogHolder.handler;
                if (infoDialogListener != null) {
                    infoDialogListener.onNegativeClick();
                }
                infoDialogHolder.dismissDialog();
                return;
            }
            // This case is empty, so it leaves the switch and runs the neutral-click code below.
            case 0: 
        }
        InfoDialogHolder infoDialogHolder = this.owner;
        Intrinsics.checkNotNullParameter(infoDialogHolder, "this$0");
        InfoDialogListener infoDialogListener = (InfoDialogListener)infoDialogHolder.handler;
        if (infoDialogListener != null) {
            infoDialogListener.onNeutralClick();
        }
        infoDialogHolder.dismissDialog();
    }
}
