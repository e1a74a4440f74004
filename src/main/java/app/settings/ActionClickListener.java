/*
 * Click handler for a BandDisconnectAlert: whichever mode it was built with, a click dismisses the
 * alert at once through dismissNow.
 */
package app.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final BandDisconnectAlert owner;

    public ActionClickListener(BandDisconnectAlert owner, int save) {
        this.mode = save;
        this.owner = owner;
    }

    public final int mode;

    @Override
    public final void onClick(View it) {
        // Mode 0 and every other mode run the same steps, so the mode given to the constructor
        // does not change the outcome.
        switch (this.mode) {
            case 0: {
                BandDisconnectAlert owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismissNow();
                break;
            }
            default: {
                BandDisconnectAlert owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismissNow();
                break;
            }
        }
    }

}
