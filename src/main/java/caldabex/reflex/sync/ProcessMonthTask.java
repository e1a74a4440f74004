package caldabex.reflex.sync;

import caldabex.reflex.viewmodel.Spo2ViewModel;

/**
 * Hands one month's data to publishSummary. The body does no other work.
 */
@vm.e_2(c = "caldabex.reflex.viewmodel.Spo2ViewModel$processMonth$2", f = "Spo2ViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProcessMonthTask extends vm.h_2 implements an.p_2 {
    public final Spo2ViewModel model;
    public final Spo2Model2 monthData;

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons;
        coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        this.model.publishSummary(this.monthData);
        return qm.n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        // Runs a new copy's body at once with the given continuation. Nothing suspends.
        ProcessMonthTask task = new ProcessMonthTask(this.model, this.monthData, (tm.d_2) obj2);
        qm.n_2 unit = qm.n_2.a;
        task.q(unit);
        return unit;
    }

    public ProcessMonthTask(Spo2ViewModel spo2ViewModel, Spo2Model2 spo2Model, tm.d_2<? super ProcessMonthTask> continuation) {
        super(2, (tm.d_2) continuation);
        this.model = spo2ViewModel;
        this.monthData = spo2Model;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new ProcessMonthTask(this.model, this.monthData, (tm.d_2) continuation);
    }
}
