/*
 * Runs one of several follow-ups for a WallpaperUploadDialog, chosen by kind. Kinds 0 and 1 only
 * show a toast with the dialog's context. Kind 2 and any other value close the dialog and then
 * send a back press to the dashboard activity.
 */
package app.settings;

import android.content.Context;

import com.titan.smartworld.R;

import app.sync2.ToastAndListUtils;
import caldabex.reflex.activity.TitanDashboardActivity;

public final class DelayedAction implements Runnable {
    public final WallpaperUploadDialog target;
    public final int kind;

    public DelayedAction(WallpaperUploadDialog target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WallpaperUploadDialog dialog = target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                Context context = dialog.context;
                ToastAndListUtils.showToast(context, R.string.sync_in_progress_try_after_sync, context, 1);
                return;
            }
            case 1: {
                WallpaperUploadDialog dialog = target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                Context context = dialog.context;
                ToastAndListUtils.showToast(context, R.string.band_not_connected, context, 1);
                return;
            }
            case 2: {
                WallpaperUploadDialog dialog = target;
                // The dialog is closed before the back press is handled. The dialog's context must
                // be a TitanDashboardActivity, or the cast below throws ClassCastException.
                dialog.close();
                Context context2 = dialog.context;
                ((TitanDashboardActivity) context2).onBackPressed();
                return;
            }
            default: {
                WallpaperUploadDialog dialog = target;
                dialog.close();
                Context context2 = dialog.context;
                ((TitanDashboardActivity) context2).onBackPressed();
                return;
            }
        }
    }
}
