/*
 * Coroutine body that fetches the stored dates from the view model's repository and passes them to
 * setFirstAndLastDates. It holds only the view model, so every run reads the repository afresh.
 */
package caldabex.reflex.sync;

import kotlin.ResultKt;

import caldabex.reflex.viewmodel.MyCycleViewModel;

import java.util.ArrayList;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.viewmodel.MyCycleViewModel$getFirstAndLastDate$1", f = "MyCycleViewModel.kt", l = {}, m = "invokeSuspend")
public final class FirstAndLastDateLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MyCycleViewModel model;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons;
        coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        // The cast requires getDates to return an ArrayList. Any other List type throws
        // ClassCastException.
        this.model.setFirstAndLastDates((ArrayList) this.model.getRepository().getDates());
        // Unit signals completion; the dates reach callers only through the view model.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored; a fresh copy bound to the second runs straight away and
        // its Unit is returned.
        FirstAndLastDateLoader task = new FirstAndLastDateLoader(this.model, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    // Holds no arguments beyond the view model, so create and invoke need only the continuation to
    // rebuild it.
    public FirstAndLastDateLoader(MyCycleViewModel myCycleViewModel, kotlin.coroutines.Continuation<? super FirstAndLastDateLoader> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.model = myCycleViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Returns an unstarted copy; nothing runs until invokeSuspend is called on it.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new FirstAndLastDateLoader(this.model, (kotlin.coroutines.Continuation) continuation);
    }
}
