package caldabex.reflex.sync;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.sync2.LiveDataObserver;
import app.util2.CommonUtils;
import caldabex.reflex.viewmodel.BloodPressureViewModel;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests one month of blood pressure data for the given date and hands the result to a
 * LiveDataObserver for the same model and date.
 */
@vm.e_2(c = "caldabex.reflex.viewmodel.BloodPressureViewModel$getMonthlyBloodPressure$1$1", f = "BloodPressureViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchMonthlyBloodPressure extends vm.h_2 implements an.p_2 {
    public final Date date;
    public final BloodPressureViewModel model;

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons;
        coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        // Set before the request is built, so lastSyncDate moves to this month even if the call
        // later fails.
        this.model.lastSyncDate = CommonUtils.startOfMonth(this.date);
        Map<String, String> params = new HashMap<>();
        params.put("scope", "MONTH");
        // The date is sent as given, not the stored month start.
        String string = CommonUtils.isoDateFormat().format(this.date);
        params.put("date", string);
        ApiClient apiClient = ApiClient.INSTANCE;
        vo.b_2<com.google.gson.e_2> call = ApiClient.api.getBloodPressureData(params);
        ResourceCall.ResourceCallback resourceCallback = new ResourceCall.ResourceCallback();
        // The LOADING resource is created before the call is made, ahead of any result.
        resourceCallback.liveData.m(new Resource(Resource.Status.LOADING, null, null, null, null));
        call.I_2().k0(resourceCallback);
        resourceCallback.liveData.g(new LiveDataObserver(this.model, this.date, 17));
        return qm.n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        // Builds a fresh task from the same model and date and runs its body at once.
        FetchMonthlyBloodPressure task = new FetchMonthlyBloodPressure(this.model, this.date, (tm.d_2) obj2);
        qm.n_2 unit = qm.n_2.a;
        task.q(unit);
        return unit;
    }

    public FetchMonthlyBloodPressure(BloodPressureViewModel bloodPressureViewModel, Date date, tm.d_2<? super FetchMonthlyBloodPressure> continuation) {
        super(2, (tm.d_2) continuation);
        this.model = bloodPressureViewModel;
        this.date = date;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new FetchMonthlyBloodPressure(this.model, this.date, (tm.d_2) continuation);
    }
}
