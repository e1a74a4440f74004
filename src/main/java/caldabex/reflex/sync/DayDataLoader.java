package caldabex.reflex.sync;

import caldabex.reflex.viewmodel.MyCycleViewModel;

import java.util.Date;

/**
 * Looks up cycle data for one date in the repository and passes it to selectedCycleLiveData.
 */
@vm.e_2(c = "caldabex.reflex.viewmodel.MyCycleViewModel$getDayData$1", f = "MyCycleViewModel.kt", l = {}, m = "invokeSuspend")
public final class DayDataLoader extends vm.h_2 implements an.p_2 {
    public final Date date;
    public final MyCycleViewModel model;

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons;
        coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        this.model.selectedCycleLiveData.j(this.model.repository.getByDate(this.date));
        return qm.n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        // Runs a new copy's body at once with the given continuation. The lookup happens inside
        // that call.
        DayDataLoader task = new DayDataLoader(this.model, this.date, (tm.d_2) obj2);
        qm.n_2 unit = qm.n_2.a;
        task.q(unit);
        return unit;
    }

    public DayDataLoader(MyCycleViewModel myCycleViewModel, Date date, tm.d_2<? super DayDataLoader> continuation) {
        super(2, (tm.d_2) continuation);
        this.model = myCycleViewModel;
        this.date = date;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new DayDataLoader(this.model, this.date, (tm.d_2) continuation);
    }
}
