/*
 * Coroutine body that looks up the repository entry for one date and posts it to the view model's
 * selected-cycle LiveData. invoke and create each build a fresh copy around a new continuation;
 * only invoke runs the body.
 */
package caldabex.reflex.sync;

import kotlin.ResultKt;

import caldabex.reflex.viewmodel.MyCycleViewModel;

import java.util.Date;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.viewmodel.MyCycleViewModel$getDayData$1", f = "MyCycleViewModel.kt", l = {}, m = "invokeSuspend")
public final class DayDataLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Date date;
    public final MyCycleViewModel model;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons;
        coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure; invoke passes Unit, so nothing is
        // thrown on that path.
        ResultKt.throwOnFailure(obj);
        // postValue lets the lookup run off the main thread; if several posts arrive before the
        // main thread delivers, only the last one is seen.
        this.model.getSelectedCycleLiveData().postValue(this.model.getRepository().getEntryByDate(this.date));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ignores the first argument and runs the new copy's body at once, on the caller's thread,
        // then returns Unit.
        DayDataLoader task = new DayDataLoader(this.model, this.date, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    public DayDataLoader(MyCycleViewModel myCycleViewModel, Date date, kotlin.coroutines.Continuation<? super DayDataLoader> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.model = myCycleViewModel;
        this.date = date;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Builds an unstarted copy bound to the given continuation; the first argument is not
        // used.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DayDataLoader(this.model, this.date, (kotlin.coroutines.Continuation) continuation);
    }
}
