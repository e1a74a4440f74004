package app.settings;

import android.content.Context;

import com.titan.smartworld.R;

import app.chart.ChartStyler;
import app.core.model.UserProfile;
import app.dashboard.data.ReflexPreferences;
import app.sync2.ToastAndListUtils;
import app.watch.Result;

/**
 * UI follow-up for a Status reply from UnitSystemAlertCallback. $result must be a Result.Status,
 * because q casts it without a check.
 */
@vm.e_2(c = "caldabex.reflex.alert.UnitSystemAlert$performOperation$4$onResult$1", f = "UnitSystemAlert.kt", l = {}, m = "invokeSuspend")
public final class UnitSystemSyncCoroutine extends vm.h_2 implements an.p_2 {
    public final Result<UserProfile> $result;
    public final UnitSystemDialog this$0;

    public UnitSystemSyncCoroutine(Result<UserProfile> result, UnitSystemDialog unitSystemDialog, tm.d_2<? super UnitSystemSyncCoroutine> continuation) {
        super(2, (tm.d_2) continuation);
        this.$result = result;
        this.this$0 = unitSystemDialog;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object value, tm.d_2<?> completion) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new UnitSystemSyncCoroutine(this.$result, this.this$0, (tm.d_2) completion);
    }

    @Override
    public final Object t(Object coroutineScope, Object continuation) {
        return ((UnitSystemSyncCoroutine) n(coroutineScope, (tm.d_2) continuation)).q(qm.n_2.a);
    }

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        // Only a true status flips useMetric and the stored preference. A false status leaves both
        // alone, but the toast, message refresh, hideLoading and dismiss below still run.
        if (((Result.Status) this.$result).status) {
            UnitSystemDialog unitSystemDialog = this.this$0;
            boolean z = !unitSystemDialog.useMetric;
            unitSystemDialog.useMetric = z;
            ReflexPreferences.INSTANCE.setUnitsPreference(z);
        }
        Context context = this.this$0.context;
        ToastAndListUtils.showToast(context, R.string.settings_successfully_updated, context, 0);
        // Runs after the flip, so the messages reflect the new unit.
        this.this$0.updateMessages();
        this.this$0.hideLoading();
        this.this$0.onOperationComplete();
        this.this$0.dismiss();
        return qm.n_2.a;
    }
}
