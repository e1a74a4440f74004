/*
 * Runs once per points answer as a suspend lambda with two states kept in label. State 0 passes
 * the answer, then the fragment, to retrievePointsCoroutine, and state 1 is the resume after that
 * call suspended. invoke builds a fresh copy through create, so every run starts at state 0.
 */
package app.callbacks;

import app.datasave.Resource;
import caldabex.reflex.api.model.ServerDailyPointsModel;
import caldabex.reflex.fragment.HomeFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that the home screen's points observer starts with the points answer: it runs
 * retrievePointsCoroutine (levels and badges from the points, when the answer has data).
 */
public final class RetrievePointsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Resource<ServerDailyPointsModel> result;
    public final HomeFragment fragment;
    /**
     * 0 until retrievePointsCoroutine is called, 1 afterwards.
     */
    private int label;

    public RetrievePointsCoroutine(Resource<ServerDailyPointsModel> result, HomeFragment fragment, Continuation<?> continuation) {
        super(2, (Continuation) continuation);
        this.result = result;
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The copy keeps this answer and fragment; value is unused.
        return (Continuation) new RetrievePointsCoroutine(this.result, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RetrievePointsCoroutine) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ResultKt.throwOnFailure(outcome);
            // Changed before the call; without it a resumed run would call retrievePointsCoroutine
            // a second time.
            this.label = 1;
            if (RetrievePointsCoroutineKt.retrievePointsCoroutine(this.result, this.fragment, this) == suspended) {
                return suspended;
            }
        } else {
            // A failure carried by the resumed outcome is rethrown here.
            ResultKt.throwOnFailure(outcome);
        }
        return Unit.INSTANCE;
    }
}
