/*
 * Runs once per points answer as a suspend lambda. invoke copies it through create and starts the
 * copy. invokeSuspend steps through two states kept in label, starting the update in state 0 and
 * finishing in state 1 after a suspension.
 */
package app.callbacks;

import app.datasave.Resource;
import caldabex.reflex.api.model.ServerDailyPointsModel;
import caldabex.reflex.fragment.DailyOptimizerFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that the daily optimizer's points observer starts with the points answer: levels
 * and badges are updated from the points (updateLevelsAndBadges) when the answer has data.
 */
public final class DailyPointsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Resource<ServerDailyPointsModel> result;
    public final DailyOptimizerFragment fragment;
    /**
     * 0 until the update call is made, then 1; it tells invokeSuspend whether it is starting or
     * resuming.
     */
    private int label;

    public DailyPointsCoroutine(Resource<ServerDailyPointsModel> result, DailyOptimizerFragment fragment, Continuation<?> continuation) {
        super(2, (Continuation) continuation);
        this.result = result;
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new DailyPointsCoroutine(this.result, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DailyPointsCoroutine) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ResultKt.throwOnFailure(outcome);
            ServerDailyPointsModel points = this.result.data;
            // An answer without data ends the coroutine at once, leaving levels and badges as they
            // are.
            if (points == null) {
                return Unit.INSTANCE;
            }
            // Set before the call so that a resume after suspension takes the else branch rather
            // than repeating the update.
            this.label = 1;
            if (BadgesLevelsUpdateKt.updateLevelsAndBadges(points, this.fragment.getContext(), this) == suspended) {
                return suspended;
            }
        } else {
            // Resumed here with the update's outcome; a failure is rethrown.
            ResultKt.throwOnFailure(outcome);
        }
        return Unit.INSTANCE;
    }
}
