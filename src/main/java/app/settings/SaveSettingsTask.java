package app.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.chart.ChartStyler;

/**
 * AppNotificationAlert.saveSettings on the sheet's main-thread scope: with value true the apps
 * picked in the list are saved as the blocked set, as the sheet's save button does; with false
 * the sheet only closes, as its back button does (SettingsSaveListener kinds 0 and 1).
 */
public final class SaveSettingsTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean value;
    public final AppNotificationAlert alert;

    public SaveSettingsTask(boolean value, AppNotificationAlert alert, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.alert = alert;
    }

    @Override
    public final Continuation<Unit> create(Object input, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveSettingsTask(this.value, this.alert, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveSettingsTask) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ChartStyler.throwIfFailure(result);
        new SettingsSaveListener(this.alert, this.value ? 0 : 1).onClick(null);
        return Unit.INSTANCE;
    }
}
