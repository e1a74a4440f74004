package caldabex.reflex.sync;

import caldabex.reflex.viewmodel.MyCycleViewModel;

import java.util.ArrayList;

@vm.e_2(c = "caldabex.reflex.viewmodel.MyCycleViewModel$getFirstAndLastDate$1", f = "MyCycleViewModel.kt", l = {}, m = "invokeSuspend")
public final class FirstAndLastDateLoader extends vm.h_2 implements an.p_2 {
    public final MyCycleViewModel model;

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons;
        coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        // The cast requires getFirstAndLastDates to return an ArrayList. Any other List type
        // throws ClassCastException.
        this.model.firstAndLastDates = (ArrayList) this.model.repository.getFirstAndLastDates();
        return qm.n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        // Runs a new copy's body at once with the given continuation.
        FirstAndLastDateLoader task = new FirstAndLastDateLoader(this.model, (tm.d_2) obj2);
        qm.n_2 unit = qm.n_2.a;
        task.q(unit);
        return unit;
    }

    public FirstAndLastDateLoader(MyCycleViewModel myCycleViewModel, tm.d_2<? super FirstAndLastDateLoader> continuation) {
        super(2, (tm.d_2) continuation);
        this.model = myCycleViewModel;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new FirstAndLastDateLoader(this.model, (tm.d_2) continuation);
    }
}
