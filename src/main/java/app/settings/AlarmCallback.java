/*
 * Listener for an AlarmSet result that hands the result, together with its dialog, to a new
 * AlarmCallbackOnResult1 lambda started through CommonUtils.startCoroutine on the dialog's
 * coroutineScope.
 */
package app.settings;

import app.core.model.AlarmSet;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class AlarmCallback implements ResultListener<AlarmSet> {
    /**
     * Dialog given at construction; every result uses its coroutineScope and its UI methods.
     */
    public final AlarmDialog f;

    @Override
    public final void onResult(Result<AlarmSet> it) {
        AlarmDialog dialog = this.f;
        CommonUtils.startCoroutine(dialog.coroutineScope, null, new AlarmCallbackOnResult1(it, dialog, null), 3);
    }

    public AlarmCallback(AlarmDialog dialog) {
        this.f = dialog;
    }
}
