package app.datasave;

import java.util.Iterator;

import app.storage.EntryDao;

import api.request.MultiSport;

// Continuation state of DataSaveHelper.processMultiSportHeartRates.
@vm.e_2(c = "caldabex.reflex.api.DataSaveHelper", f = "DataSaveHelper.kt", l = {615, 619, 622, 648}, m = "processMultiSportHeartRates")
public final class MultiSportHeartRatesContinuation extends vm.c_2 {
    // These fields hold locals across suspension points, so the loop can pick up at the same
    // iterator position.
    public DataSaveHelper helper;
    public EntryDao entryDao;
    public Iterator iterator;
    public MultiSport multiSport;
    public Object resultValue;
    public int label;
    public final DataSaveHelper outerHelper;

    public MultiSportHeartRatesContinuation(DataSaveHelper outerHelper, tm.d_2<? super MultiSportHeartRatesContinuation> completion) {
        super((tm.d_2) completion);
        this.outerHelper = outerHelper;
    }

    // Saves the resumed value and sets the sign bit of label. processMultiSportHeartRates then
    // treats the call as a resume, not a new start.
    @Override
    public final Object q(Object object) {
        this.resultValue = object;
        this.label |= Integer.MIN_VALUE;
        return DataSaveHelper.processMultiSportHeartRates(this.outerHelper, this);
    }

}
