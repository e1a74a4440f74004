/*
 * Runs one of two actions on a DataActivity, chosen by taskId: 0 calls autoConnect, and any other
 * value clicks the binding's action button through performClick, which fires its click listener.
 */
package caldabex.reflex.callbacks;

import caldabex.reflex.activity.DataActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DataActivityTask implements Runnable {
    public final DataActivity activity;
    /**
     * WatchFaceDeleteCallback posts this with 1 to click the action button after a delay.
     */
    public final int taskId;

    public DataActivityTask(DataActivity dataActivity, int taskId) {
        this.taskId = taskId;
        this.activity = dataActivity;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        if (i != 0) {
            DataActivity dataActivity = this.activity;
            Intrinsics.checkNotNullParameter(dataActivity, "this$0");
            dataActivity.getBinding().actionButton.performClick();
            return;
        }
        DataActivity dataActivity2 = this.activity;
        Intrinsics.checkNotNullParameter(dataActivity2, "this$0");
        dataActivity2.autoConnect();
    }
}
