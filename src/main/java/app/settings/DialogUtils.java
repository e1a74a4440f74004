/*
 * Two small helpers: one colours a TextView from a colour resource and returns the dialog's
 * binding, the other logs a message with an int appended.
 */
package app.settings;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.util2.CommonUtils;

public final class DialogUtils {
    public static ViewDataBinding bindWithColor(Context context, int color, TextView view, MyCycleLogsDialog dialog) {
        view.setTextColor(context.getColor(color));
        return dialog.getBinding();
    }

    public static void logInfo(String message, int value) {
        CommonUtils.logInfo(message + value);
    }
}
