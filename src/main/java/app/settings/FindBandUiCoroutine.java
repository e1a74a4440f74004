/*
 * Coroutine body that puts FindBandDialog into its searching state once a find-band request is
 * accepted. It hides the first loading indicator, refreshes the start text and disables the
 * confirm button. It then shows and starts the loading icon and posts the dialog's layoutListener
 * on its main handler. The delay depends on the product code of the saved band. There is no
 * suspension point, so invokeSuspend runs straight through in one step.
 */
package app.settings;

import android.view.View;

import app.chart.ChartStyler;
import app.dashboard.data.ReflexPreferences;
import app.sync.CommonUtils;
import app.sync2.WearableDevice;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "caldabex.reflex.alert.FindBandAlert$performOperation$1$onResult$1", f = "FindBandAlert.kt", l = {}, m = "invokeSuspend")
public final class FindBandUiCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FindBandDialog owner;

    public FindBandUiCoroutine(FindBandDialog findBandDialog, Continuation<? super FindBandUiCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.owner = findBandDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FindBandUiCoroutine(this.owner, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        FindBandDialog.hideLoadingIndicator(this.owner);
        this.owner.updateStartText();
        // Half alpha together with setEnabled(false) makes the confirm button look and act
        // disabled while the search runs.
        this.owner.getBinding().confirmButton.setAlpha(0.5f);
        this.owner.getBinding().confirmButton.setEnabled(false);
        View view = this.owner.getBinding().buttonRow;
        Intrinsics.checkNotNullExpressionValue(view, "binding.loadingContainer");
        view.setVisibility(0);
        View view2 = this.owner.getBinding().loadingIcon;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingIcon");
        view2.setVisibility(0);
        this.owner.getBinding().loadingIcon.startLoading();
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        // With no saved band the product code is null, and that null is what isSpecialCategory
        // receives.
        String productCode = reflexBand != null ? reflexBand.productCode : null;
        // Bands in the special category get a longer timeout
        if (CommonUtils.isSpecialCategory(productCode)) {
            FindBandDialog findBandDialog = this.owner;
            // The layoutListener runs 10000 ms later for special-category bands and 5000 ms later
            // for all others. For example, a special band waits ten seconds before it fires.
            findBandDialog.mainHandler.postDelayed(findBandDialog.layoutListener, 10000);
        } else {
            FindBandDialog findBandDialog2 = this.owner;
            findBandDialog2.mainHandler.postDelayed(findBandDialog2.layoutListener, 5000);
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Builds a fresh instance bound to the given continuation and runs its body at once,
        // returning Unit. The scope argument is not used.
        FindBandUiCoroutine findBandUiCoroutine = new FindBandUiCoroutine(this.owner, continuation);
        Unit unit = Unit.INSTANCE;
        findBandUiCoroutine.invokeSuspend(unit);
        return unit;
    }
}
