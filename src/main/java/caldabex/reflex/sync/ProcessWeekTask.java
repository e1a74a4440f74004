package caldabex.reflex.sync;

import caldabex.reflex.viewmodel.Spo2ViewModel;

/**
 * Hands one week's data to publishSummary. The body does no other work.
 */
@vm.e_2(c = "caldabex.reflex.viewmodel.Spo2ViewModel$processWeek$3", f = "Spo2ViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProcessWeekTask extends vm.h_2 implements an.p_2 {
    public final Spo2ViewModel model;
    public final Spo2Model2 weekData;

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons;
        coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        this.model.publishSummary(this.weekData);
        return qm.n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        // Runs a new copy's body at once with the given continuation. Nothing suspends.
        ProcessWeekTask task = new ProcessWeekTask(this.model, this.weekData, (tm.d_2) obj2);
        qm.n_2 unit = qm.n_2.a;
        task.q(unit);
        return unit;
    }

    public ProcessWeekTask(Spo2ViewModel spo2ViewModel, Spo2Model2 spo2Model, tm.d_2<? super ProcessWeekTask> continuation) {
        super(2, (tm.d_2) continuation);
        this.model = spo2ViewModel;
        this.weekData = spo2Model;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new ProcessWeekTask(this.model, this.weekData, (tm.d_2) continuation);
    }
}
