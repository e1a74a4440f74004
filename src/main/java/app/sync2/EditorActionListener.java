/*
 * Runs a callback when one specific IME action arrives and reports that event as handled. For any
 * other action it returns false, which lets the text view apply its default handling.
 */
package app.sync2;

import android.view.KeyEvent;
import android.widget.TextView;

// Mode 0 reacts to IME action 6 (done), any other mode to IME action 5 (next).
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int actionId;
    public final kotlin.jvm.functions.Function0 callback;

    public EditorActionListener(kotlin.jvm.functions.Function0 $callback, int i) {
        this.actionId = i;
        this.callback = $callback;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.actionId;
        kotlin.jvm.functions.Function0 $callback = this.callback;
        if (i2 != 0) {
            // The null check runs on every event, before the action is compared, so a null
            // callback fails even for actions that would be ignored.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($callback, "$callback");
            if (i != 5) {
                return false;
            }
            $callback.invoke();
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($callback, "$callback");
            if (i != 6) {
                return false;
            }
            $callback.invoke();
        }
        return true;
    }
}
