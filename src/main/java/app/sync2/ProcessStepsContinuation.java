/*
 * Carries the state of DailyOptimizerHelper.buildStepMinutes across suspensions; each resume
 * stores the incoming value in result and re-enters the function, which reads label to find where
 * it stopped.
 */
package app.sync2;

import api.request.DailyOptimizer;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "caldabex.reflex.DailyOptimizerHelper", f = "DailyOptimizerHelper.kt", l = 238, m = "processSteps")
public final class ProcessStepsContinuation extends ContinuationImpl {
    /**
     * Only two locals survive a suspension here: a Date in L$1 and a DailyOptimizer in L$2.
     */
    public Date L$1;
    public DailyOptimizer L$2;
    public Object result;
    public final DailyOptimizerHelper this$0;
    public int label;

    public ProcessStepsContinuation(DailyOptimizerHelper dailyOptimizerHelper, Continuation<? super ProcessStepsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = dailyOptimizerHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume with this continuation, so the null
        // arguments are ignored in favour of the saved slots.
        this.label |= Integer.MIN_VALUE;
        return DailyOptimizerHelper.buildStepMinutes(this.this$0, null, null, this);
    }
}
