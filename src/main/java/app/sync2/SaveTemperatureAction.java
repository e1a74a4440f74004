/*
 * Uploads temperature readings to the server inside a coroutine. The body drops entries with no
 * readings, turns each remaining Temperature into a SaveServerTemperatureModel keyed by ISO date
 * with per-second readings, and sends the list through ApiClient.service.saveTemperature. The
 * response LiveData is stored in SaveDataToServer.stepsLiveData and watched by its
 * temperatureObserver.
 */
package app.sync2;

import androidx.lifecycle.LiveData;

import api.request.Temperature;

import kotlin.ResultKt;
import app.datasave.ApiClient;
import app.util2.CommonUtils;
import app.viewmodel.MultiActionViewModel;

import caldabex.reflex.api.model.SaveServerTemperatureModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "caldabex.reflex.SaveDataToServer$saveTemperature$2", f = "SaveDataToServer.kt", l = {}, m = "invokeSuspend")
public final class SaveTemperatureAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<Temperature> $data;
    public final SaveDataToServer this$0;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Returns a new instance with the same owner and readings, tied to the given continuation.
        return (Continuation<Unit>) (Continuation) new SaveTemperatureAction(this.this$0, this.$data, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the body at once on a fresh instance and returns Unit; the body never suspends, so
        // nothing is awaited.
        SaveTemperatureAction action = new SaveTemperatureAction(this.this$0, this.$data, (Continuation) continuation);
        action.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public SaveTemperatureAction(SaveDataToServer saveDataToServer, List<Temperature> list, Continuation<? super SaveTemperatureAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = saveDataToServer;
        this.$data = list;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result, before any work starts.
        ResultKt.throwOnFailure(obj);
        SaveDataToServer saveDataToServer = this.this$0;
        MultiActionViewModel multiActionViewModel = saveDataToServer.multiActionViewModel;
        List<Temperature> list = this.$data;
        ArrayList<Temperature> arrayList = new ArrayList<>();
        for (Temperature temperature : list) {
            // A Temperature with an empty details map is skipped; an empty input list still sends
            // the call, with an empty list.
            if (!temperature.details.isEmpty()) {
                arrayList.add(temperature);
            }
        }
        ArrayList<SaveServerTemperatureModel> arrayList2 = new ArrayList<>();
        for (Temperature temperature : arrayList) {
            String format = CommonUtils.isoDateFormat().format(temperature.date);
            Map<Long, Float> details = temperature.details;
            TreeMap treeMap = new TreeMap();
            // Keys are divided by 1000 (milliseconds to seconds).
            for (Map.Entry entry : details.entrySet()) {
                // Equal seconds collapse, e.g. keys 1500 and 1999 both become 1 and the later
                // entry wins; the TreeMap sorts by ascending second.
                treeMap.put(((Number) entry.getKey()).longValue() / 1000, entry.getValue());
            }
            arrayList2.add(new SaveServerTemperatureModel(format, treeMap));
        }
        // Each run overwrites stepsLiveData, so only the latest upload's LiveData is kept.
        saveDataToServer.stepsLiveData = multiActionViewModel.seventhResult.toLiveData(ApiClient.service.saveTemperature(arrayList2));
        LiveData liveData = this.this$0.stepsLiveData;
        if (liveData != null) {
            // observeForever has no lifecycle owner, so temperatureObserver stays registered until
            // removeObserver is called.
            liveData.observeForever(this.this$0.temperatureObserver);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
