/*
 * Keeps the paused state of DailyOptimizerHelper.buildMultiSportMinutes between suspensions and
 * resumes it; label records which suspension point to continue from and result holds the value
 * delivered on resume.
 */
package app.sync2;

import api.request.DailyOptimizer;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "caldabex.reflex.DailyOptimizerHelper", f = "DailyOptimizerHelper.kt", l = 102, m = "processMultiSportData")
public final class ProcessMultiSportDataContinuation extends ContinuationImpl {
    /**
     * L$1 to L$3 keep a Date, a String and a DailyOptimizer alive across a suspension so the
     * function can read them again after resuming.
     */
    public Date L$1;
    public String L$2;
    public DailyOptimizer L$3;
    public Object result;
    public final DailyOptimizerHelper this$0;
    public int label;

    public ProcessMultiSportDataContinuation(DailyOptimizerHelper dailyOptimizerHelper, Continuation<? super ProcessMultiSportDataContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = dailyOptimizerHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags that the function is being resumed with this object, which is why its
        // other arguments can be null.
        this.label |= Integer.MIN_VALUE;
        return DailyOptimizerHelper.buildMultiSportMinutes(this.this$0, null, null, this);
    }
}
