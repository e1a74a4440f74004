package app.settings;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import an.p_2;
import kn.c0_2;
import qm.n_2;
import tm.d_2;
import um.a_2;
import vm.e_2;
import vm.h_2;

import app.chart.ChartStyler;
import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;

@e_2(c = "caldabex.reflex.alert.HydrationAlert$performOperation$1$onResult$1", f = "HydrationAlert.kt", l = {}, m = "invokeSuspend")
public final class SaveHydrationSettingsCoroutine extends h_2 implements p_2 {

    public final HydrationAlertDialog dialog;

    public SaveHydrationSettingsCoroutine(HydrationAlertDialog dialog, d_2<? super SaveHydrationSettingsCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.dialog = dialog;
    }

    @Override
    public final d_2<n_2> n(Object obj, d_2<?> continuation) {
        return (d_2<n_2>) (d_2) new SaveHydrationSettingsCoroutine(dialog, (d_2) continuation);
    }

    @Override
    public final Object t(Object coroutineScope, Object continuation) {
        c0_2 scope = (c0_2) coroutineScope;
        d_2 typedContinuation = (d_2) continuation;
        SaveHydrationSettingsCoroutine coroutine = new SaveHydrationSettingsCoroutine(dialog, typedContinuation);
        n_2 unit = n_2.a;
        coroutine.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);

        Context context = this.dialog.context;
        JsonObject jsonObject = new JsonObject();

        HydrationAlertDialog hydrationAlertDialog = this.dialog;
        jsonObject.i("drinkWater", new Gson().m(hydrationAlertDialog.hydrationSetting));

        new AccessRequestHandler(context, jsonObject).requestDndAccess();
        Context toastContext = this.dialog.context;
        ToastAndListUtils.showToast(toastContext, R.string.settings_successfully_updated, toastContext, 0);
        this.dialog.hideLoading();
        this.dialog.bindSettings();
        this.dialog.dismissDialog();
        return n_2.a;
    }
}
