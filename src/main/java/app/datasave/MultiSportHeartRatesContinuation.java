/*
 * Holds the saved locals of a suspended DataSaveHelper.processMultiSportHeartRates call, such as
 * the DAO, the iterator and the current MultiSport, so the work can continue from the point where
 * it stopped. When resumed, invokeSuspend stores the result and calls the function again with this
 * object.
 */
package app.datasave;

import java.util.Iterator;

import app.storage.EntryDao;

import api.request.MultiSport;

// Continuation state of DataSaveHelper.processMultiSportHeartRates.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.api.DataSaveHelper", f = "DataSaveHelper.kt", l = {615, 619, 622, 648}, m = "processMultiSportHeartRates")
public final class MultiSportHeartRatesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DataSaveHelper helper;
    public EntryDao entryDao;
    public Iterator iterator;
    public MultiSport multiSport;
    public Object resultValue;
    public int label;
    public final DataSaveHelper outerHelper;

    public MultiSportHeartRatesContinuation(DataSaveHelper outerHelper, kotlin.coroutines.Continuation<? super MultiSportHeartRatesContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.outerHelper = outerHelper;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.resultValue = object;
        // Setting the top bit of label is the Kotlin state-machine signal that this is a resumed
        // continuation, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return DataSaveHelper.processMultiSportHeartRates(this.outerHelper, this);
    }

}
