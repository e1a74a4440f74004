package app.settings;

import android.content.Context;

import com.titan.smartworld.R;

import app.chart.ChartStyler;
import app.sync2.ToastAndListUtils;

/**
 * Follow-up for a Status reply from UnitSystemResultCallback. It runs for both true and false
 * statuses, so the "successfully updated" toast shows either way.
 */
@vm.e_2(c = "caldabex.reflex.alert.UnitSystemAlert$performOperation$5$onResult$2", f = "UnitSystemAlert.kt", l = {}, m = "invokeSuspend")
public final class UnitSystemSuccessCoroutine extends vm.h_2 implements an.p_2 {
    public final UnitSystemDialog this$0;

    public UnitSystemSuccessCoroutine(UnitSystemDialog unitSystemDialog, tm.d_2<? super UnitSystemSuccessCoroutine> continuation) {
        super(2, (tm.d_2) continuation);
        this.this$0 = unitSystemDialog;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object value, tm.d_2<?> completion) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new UnitSystemSuccessCoroutine(this.this$0, (tm.d_2) completion);
    }

    @Override
    public final Object t(Object coroutineScope, Object continuation) {
        return ((UnitSystemSuccessCoroutine) n(coroutineScope, (tm.d_2) continuation)).q(qm.n_2.a);
    }

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        Context context = this.this$0.context;
        ToastAndListUtils.showToast(context, R.string.settings_successfully_updated, context, 0);
        // By now the caller has already flipped useMetric, so the messages show the new unit.
        // Loading is hidden before the owner is notified and the dialog dismissed.
        this.this$0.updateMessages();
        this.this$0.hideLoading();
        this.this$0.onOperationComplete();
        this.this$0.dismiss();
        return qm.n_2.a;
    }
}
