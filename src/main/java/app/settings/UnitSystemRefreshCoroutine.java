package app.settings;

import app.chart.ChartStyler;

/**
 * Follow-up for a Success reply from UnitSystemResultCallback. It calls onOperationComplete, then
 * dismisses, with no toast, message refresh or hideLoading.
 */
@vm.e_2(c = "caldabex.reflex.alert.UnitSystemAlert$performOperation$5$onResult$1", f = "UnitSystemAlert.kt", l = {}, m = "invokeSuspend")
public final class UnitSystemRefreshCoroutine extends vm.h_2 implements an.p_2 {
    public final UnitSystemDialog this$0;

    public UnitSystemRefreshCoroutine(UnitSystemDialog unitSystemDialog, tm.d_2<? super UnitSystemRefreshCoroutine> continuation) {
        super(2, (tm.d_2) continuation);
        this.this$0 = unitSystemDialog;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object value, tm.d_2<?> completion) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new UnitSystemRefreshCoroutine(this.this$0, (tm.d_2) completion);
    }

    @Override
    public final Object t(Object coroutineScope, Object continuation) {
        return ((UnitSystemRefreshCoroutine) n(coroutineScope, (tm.d_2) continuation)).q(qm.n_2.a);
    }

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        // The owner is notified before dismiss, while the dialog is still showing.
        this.this$0.onOperationComplete();
        this.this$0.dismiss();
        return qm.n_2.a;
    }
}
