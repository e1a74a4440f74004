/*
 * Click listener that opens the owner fragment's rules dialog. The mode set at construction picks
 * a switch case, but case 0 and the default run the same call, so every mode shows the rules
 * dialog.
 */
package app.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import caldabex.reflex.fragment.ReflexGamesFragment;

public final class ReflexGamesClickListener implements View.OnClickListener {
    public final int mode;
    public final ReflexGamesFragment owner;

    @Override 
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ReflexGamesFragment fragment = this.owner;
                // checkNotNullParameter throws if the owner is null, before the dialog call is
                // reached.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showRulesDialog();
                return;
            }
            default: {
                ReflexGamesFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showRulesDialog();
                return;
            }
        }
    }

    public ReflexGamesClickListener(ReflexGamesFragment reflexGamesFragment, int mode) {
        this.mode = mode;
        this.owner = reflexGamesFragment;
    }
}
