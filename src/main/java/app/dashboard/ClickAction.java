/*
 * Runnable that shows a toast on the owning CustomWatchfaceView's context, choosing the message
 * from an integer action code.
 */
package app.dashboard;

import android.content.Context;

import app.sync2.ToastAndListUtils;
import com.titan.smartworld.R;
import kotlin.jvm.internal.Intrinsics;

public final class ClickAction implements Runnable {

    /**
     * Codes 0 and 2 select the sync-in-progress message. Code 1 and every other value select the
     * band-not-connected message.
     */
    public final int actionType;

    public final CustomWatchfaceView view;

    @Override
    public final void run() {
        // Each branch reads the view and its context at run time, so the toast uses whatever
        // context the view has when the runnable executes.
        switch (actionType) {
            case 0: {
                CustomWatchfaceView view = this.view;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Context context = view.getContext();
                ToastAndListUtils.showToast(context, R.string.sync_in_progress_try_after_sync, context, 1);
                return;
            }
            case 1: {
                CustomWatchfaceView view = this.view;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Context context = view.getContext();
                ToastAndListUtils.showToast(context, R.string.band_not_connected, context, 1);
                return;
            }
            case 2: {
                CustomWatchfaceView view = this.view;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Context context = view.getContext();
                ToastAndListUtils.showToast(context, R.string.sync_in_progress_try_after_sync, context, 1);
                return;
            }
            default: {
                CustomWatchfaceView view = this.view;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Context context = view.getContext();
                ToastAndListUtils.showToast(context, R.string.band_not_connected, context, 1);
                return;
            }
        }
    }

    /**
     * Nothing is checked here. A null view fails only when run() reaches the Kotlin non-null
     * check.
     */
    public ClickAction(final CustomWatchfaceView view, final int actionType) {
        this.actionType = actionType;
        this.view = view;
    }
}
