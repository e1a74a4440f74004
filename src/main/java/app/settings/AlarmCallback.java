package app.settings;

import app.core.model.AlarmSet;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.watch.Result;
import app.watch.ResultListener;

/**
 * Forwards every result, of any kind, to a coroutine on the dialog's own coroutineScope.
 */
public final class AlarmCallback implements ResultListener<AlarmSet> {
    public final AlarmDialog f;

    @Override
    public final void onResult(Result<AlarmSet> it) {
        AlarmDialog dialog = this.f;
        BuildersKt.launch(dialog.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlarmCallbackOnResult1(it, dialog, null));
    }

    public AlarmCallback(AlarmDialog dialog) {
        this.f = dialog;
    }
}
